/*
 * Registers the mod's mob effects in their own deferred register, attached from
 * ModContent.register. Plain effects have no behaviour; CombatEffects and ProtectiveBubble look
 * them up on entities during damage events. Boost effects add one attribute modifier scaled by
 * level, resolving the attribute id at apply time, so ids from other mods have no effect when
 * those attributes are absent. Taunt periodically pulls nearby monsters' targets away from
 * players, summons and companions onto its holder.
 */
package net.fenvaria.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "zonis_core");

    /**
     * The int is an 0xRRGGBB colour, so 0xA0D9 below equals 0x00A0D9.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BROKEN_CLAM =
            effect("broken_clam", MobEffectCategory.HARMFUL, 0x99A5FF);
    public static final DeferredHolder<MobEffect, MobEffect> BUBBLE_COOLDOWN =
            effect("bubble_cooldown", MobEffectCategory.HARMFUL, 0xA0D9);
    public static final DeferredHolder<MobEffect, MobEffect> PROTECTIVE_BUBBLE =
            effect("protective_bubble", MobEffectCategory.BENEFICIAL, 0x68A6);
    public static final DeferredHolder<MobEffect, MobEffect> LIFE_STEAL =
            effect("life_steal", MobEffectCategory.BENEFICIAL, 0x990000);
    public static final DeferredHolder<MobEffect, MobEffect> ABLAZE =
            effect("ablaze", MobEffectCategory.BENEFICIAL, 0xCC6600);
    public static final DeferredHolder<MobEffect, MobEffect> FRAGILITY =
            effect("fragility", MobEffectCategory.HARMFUL, 0x330000);
    public static final DeferredHolder<MobEffect, MobEffect> TAUNT =
            EFFECTS.register("taunt", Taunt::new);

    /**
     * Each boost adds perLevel times level to one attribute: frenzy III adds 0.9 attack speed.
     */
    public static final DeferredHolder<MobEffect, MobEffect> FRENZY =
            boost("frenzy", 0xFFFF00, "minecraft:generic.attack_speed", 0.3,
                    AttributeModifier.Operation.ADD_VALUE);
    public static final DeferredHolder<MobEffect, MobEffect> SPELL_BOOST =
            boost("spell_boost", 0x3399FF, "irons_spellbooks:spell_power", 0.3,
                    AttributeModifier.Operation.ADD_VALUE);
    public static final DeferredHolder<MobEffect, MobEffect> CRITICAL_CHANCE =
            boost("critical_chance", 0xFFFF00, "apothic_attributes:crit_chance", 0.3,
                    AttributeModifier.Operation.ADD_VALUE);
    public static final DeferredHolder<MobEffect, MobEffect> CRITICAL_DAMAGE =
            boost("critical_damage", 0xFF6600, "apothic_attributes:crit_damage", 0.6,
                    AttributeModifier.Operation.ADD_VALUE);
    public static final DeferredHolder<MobEffect, MobEffect> ARMOR_SHRED =
            boost("armor_shred", 0x669900, "apothic_attributes:armor_shred", 0.3,
                    AttributeModifier.Operation.ADD_VALUE);
    /**
     * ADD_MULTIPLIED_BASE scales the base value, so killing tally III adds 30% of base bullet
     * damage.
     */
    public static final DeferredHolder<MobEffect, MobEffect> KILLING_TALLY =
            boost("killing_tally", 0x666666, "gunsmithlib:bullet_damage", 0.1,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

    private static DeferredHolder<MobEffect, MobEffect> boost(String name, int color, String attribute,
            double perLevel, AttributeModifier.Operation operation) {
        // The modifier id zonis_core:effect.<name> is distinct per effect, so removal touches only
        // that effect's own modifier. A malformed attribute string throws when the supplier runs.
        return EFFECTS.register(name, () -> new Boost(color, ResourceLocation.parse(attribute),
                ResourceLocation.fromNamespaceAndPath("zonis_core", "effect." + name), perLevel, operation));
    }

    private static final class Boost extends MobEffect {
        private final ResourceLocation attribute;
        private final ResourceLocation modifier;
        private final double perLevel;
        private final AttributeModifier.Operation operation;

        private Boost(int color, ResourceLocation attribute, ResourceLocation modifier, double perLevel,
                AttributeModifier.Operation operation) {
            super(MobEffectCategory.BENEFICIAL, color);
            this.attribute = attribute;
            this.modifier = modifier;
            this.perLevel = perLevel;
            this.operation = operation;
        }

        /**
         * Returns null when the attribute id is not registered or the entity's attribute map lacks
         * that attribute.
         */
        private AttributeInstance instance(AttributeMap map) {
            return BuiltInRegistries.ATTRIBUTE.getHolder(attribute).map(map::getInstance).orElse(null);
        }

        @Override
        public void addAttributeModifiers(AttributeMap map, int amplifier) {
            super.addAttributeModifiers(map, amplifier);
            AttributeInstance instance = instance(map);
            if (instance != null) {
                // Removing first lets a reapplication at a new amplifier replace the old modifier,
                // since adding a second modifier with the same id fails.
                instance.removeModifier(modifier);
                // The amount is perLevel * (amplifier + 1), so critical damage at amplifier 1
                // gives 0.6 * 2 = 1.2.
                instance.addPermanentModifier(new AttributeModifier(modifier, perLevel * (amplifier + 1), operation));
            }
        }

        @Override
        public void removeAttributeModifiers(AttributeMap map) {
            super.removeAttributeModifiers(map);
            AttributeInstance instance = instance(map);
            if (instance != null) {
                instance.removeModifier(modifier);
            }
        }
    }

    private static DeferredHolder<MobEffect, MobEffect> effect(String name, MobEffectCategory category, int color) {
        return EFFECTS.register(name, () -> new Plain(category, color));
    }

    private static final class Plain extends MobEffect {
        private Plain(MobEffectCategory category, int color) {
            super(category, color);
        }
    }

    private static final class Taunt extends MobEffect {
        /**
         * Entity types in this tag count as companions whose attackers the taunt redirects.
         */
        private static final TagKey<EntityType<?>> COMPANIONS =
                TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("zoni:companion"));

        private Taunt() {
            super(MobEffectCategory.BENEFICIAL, 0x666666);
        }

        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            // The tick runs only when the remaining duration is a multiple of 5, so once every 5
            // ticks.
            return duration % 5 == 0;
        }

        @Override
        public boolean applyEffectTick(LivingEntity holder, int amplifier) {
            // Searches a box inflated by 6 blocks on every side of the holder.
            for (Monster monster : holder.level().getEntitiesOfClass(Monster.class, holder.getBoundingBox().inflate(6))) {
                LivingEntity target = monster.getTarget();
                // A monster is pulled only if it is not the holder, is not a summon itself, and
                // already targets someone else: a player, a summon, or a companion-tagged entity.
                if (monster != holder && target != null && target != holder && !isSummon(monster)
                        && (target instanceof Player || isSummon(target) || target.getType().is(COMPANIONS))) {
                    monster.setTarget(holder);
                }
            }
            // Returning true keeps the effect active.
            return true;
        }

        private static boolean isSummon(Entity entity) {
            // Matches any namespace whose entity type path contains "summoned_".
            return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath().contains("summoned_");
        }
    }

    private ModEffects() {
    }
}
