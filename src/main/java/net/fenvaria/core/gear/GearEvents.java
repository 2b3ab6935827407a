package net.fenvaria.core.gear;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.fenvaria.core.ModContent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Applies tier state to melee weapons: the upgraded/ascended attack damage modifier, the
 * attack-speed modifier while ascended, and the wither effect of ascended weapons.
 */
@EventBusSubscriber(modid = "zonis_core")
public final class GearEvents {
    private static final double UPGRADED_DAMAGE = 1.0;
    private static final double ASCENDED_DAMAGE = 14.0;
    private static final double ASCENDED_ATTACK_SPEED = 0.4;

    private GearEvents() {
    }

    @SubscribeEvent
    public static void onAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // Only tiered stacks in the melee tag get modifiers. onDamage has no such tag check, so an
        // ascended item outside the tag still withers its targets.
        if (GearTier.get(stack) == 0 || !stack.is(GearTier.MELEE_WEAPONS)) {
            return;
        }
        // Items that don't implement TieredGear use the class defaults below.
        TieredGear weapon = stack.getItem() instanceof TieredGear tiered ? tiered : null;
        boolean ascended = GearTier.has(stack, GearTier.ASCENDED);
        // Ascended replaces the upgraded value rather than adding to it. A stack carrying both
        // bits gets 14.0 by default, not 15.0.
        double damage = ascended
                ? (weapon != null ? weapon.ascendedDamage() : ASCENDED_DAMAGE)
                : (weapon != null ? weapon.upgradedDamage() : UPGRADED_DAMAGE);
        event.addModifier(Attributes.ATTACK_DAMAGE, modifier("tier_damage", damage),
                EquipmentSlotGroup.MAINHAND);

        double speed = ascended ? (weapon != null ? weapon.ascendedAttackSpeed(stack) : ASCENDED_ATTACK_SPEED) : 0.0;
        // Speed is 0 unless the stack is ascended, or when a weapon returns 0. No speed modifier
        // is added in either case.
        if (speed != 0.0) {
            event.addModifier(Attributes.ATTACK_SPEED, modifier("tier_speed", speed),
                    EquipmentSlotGroup.MAINHAND);
        }
    }

    /** Ascended weapons wither their targets on hit. */
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Post event) {
        ItemStack weapon = event.getSource().getWeaponItem();
        if (weapon == null || !GearTier.has(weapon, GearTier.ASCENDED)) {
            return;
        }
        if (!event.getEntity().level().isClientSide) {
            // Wither is only applied on the server: 30 ticks (1.5 seconds) at amplifier 1, which
            // is level II.
            event.getEntity().addEffect(new MobEffectInstance(MobEffects.WITHER, 30, 1));
        }
    }

    /**
     * Duct tape on a damaged item of the repairable tag gives back a quarter of its durability, for one tape and one
     * level. The quarter is max - max * 3 / 4, so a fully broken item comes out at max * 3 / 4 as JEI shows it.
     */
    @SubscribeEvent
    public static void onAnvil(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        if (!left.is(GearTier.DUCT_TAPE_REPAIRABLE) || !left.isDamageableItem() || left.getDamageValue() <= 0
                || !event.getRight().is(ModContent.DUCT_TAPE.get())) {
            return;
        }
        ItemStack repaired = left.copy();
        int quarter = left.getMaxDamage() - left.getMaxDamage() * 3 / 4;
        repaired.setDamageValue(left.getDamageValue() - quarter);
        event.setOutput(repaired);
        event.setCost(1);
        event.setMaterialCost(1);
    }

    /**
     * Each name gives a fixed zonis_core id. ADD_VALUE adds the amount flat to the attribute.
     */
    private static AttributeModifier modifier(String name, double amount) {
        return new AttributeModifier(ResourceLocation.fromNamespaceAndPath("zonis_core", name),
                amount, AttributeModifier.Operation.ADD_VALUE);
    }
}
