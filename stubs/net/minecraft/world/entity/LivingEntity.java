// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    public float yHeadRot;
    public float yBodyRot;
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create();
    private ItemStack lastMainHand = ItemStack.EMPTY;
    private List<ItemAttributeModifiers.Entry> equipped = List.of();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Only these three attributes exist here, so getAttribute gives null for any other and
        // getAttributeValue then throws NullPointerException; Minecraft's living entities register
        // many more.
        for (Holder<Attribute> attribute : List.of(Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED)) {
            attributes.add(attribute, attribute.value().getDefaultValue());
        }
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public RandomSource getRandom() {
        return random;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No invulnerability window, armor or effect reduction is applied here, unlike Minecraft,
        // where damage passes through those before health is lowered.
        if (level().isClientSide || !isAlive()) {
            return false;
        }
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) {
            return false;
        }
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, incoming.getAmount())).getNewDamage();
        setHealth(health - damage);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, incoming.getAmount(), damage));
        if (health <= 0) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (!NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            // Discards the entity at once; Minecraft instead marks it dead and removes it after
            // its death animation.
            discard();
        }
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return List.copyOf(activeEffects.values());
    }

    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        if (old != null) {
            if (instance.getAmplifier() < old.getAmplifier()
                    || instance.getAmplifier() == old.getAmplifier() && instance.getDuration() <= old.getDuration()) {
                return false;
            }
            effect.removeAttributeModifiers(attributes);
        }
        activeEffects.put(effect, instance);
        effect.addAttributeModifiers(attributes, instance.getAmplifier());
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed != null) {
            effect.value().removeAttributeModifiers(attributes);
        }
        return removed != null;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // Always empty for every hand here; Minecraft reads the entity's equipment slots.
        return ItemStack.EMPTY;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    @Override
    public ItemStack getWeaponItem() {
        return getMainHandItem();
    }

    /**
     * Only the main hand is tracked here, while Minecraft compares every equipment slot.
     */
    protected void detectEquipmentUpdates() {
        ItemStack current = getMainHandItem();
        if (ItemStack.isSameItemSameComponents(current, lastMainHand)) {
            return;
        }
        equipped.forEach(entry -> getAttribute(entry.attribute()).removeModifier(entry.modifier().id()));
        List<ItemAttributeModifiers.Entry> next = new ArrayList<>();
        if (!current.isEmpty()) {
            ItemAttributeModifierEvent event = NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(current,
                    current.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)));
            for (ItemAttributeModifiers.Entry entry : event.getModifiers().modifiers()) {
                AttributeInstance instance = getAttribute(entry.attribute());
                if (entry.slot() == EquipmentSlotGroup.MAINHAND && instance != null) {
                    instance.addTransientModifier(entry.modifier());
                    next.add(entry);
                }
            }
        }
        equipped = next;
        lastMainHand = current.copy();
    }

    @Override
    public void tick() {
        super.tick();
        detectEquipmentUpdates();
        for (MobEffectInstance instance : getActiveEffects()) {
            if (!instance.tick(this)) {
                removeEffect(instance.getEffect());
            }
        }
    }
}
