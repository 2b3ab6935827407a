// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Types live in a static registry filled at class load, whereas Minecraft's DamageSources is
     * built from a world's RegistryAccess.
     */
    private static final Holder<DamageType> PLAYER_ATTACK = register("player");
    private static final Holder<DamageType> MOB_ATTACK = register("mob");
    private static final Holder<DamageType> GENERIC = register("generic");
    private static final Holder<DamageType> GENERIC_KILL = register("generic_kill");
    private static final Holder<DamageType> OUT_OF_WORLD = register("out_of_world");

    static {
        BuiltInRegistries.DAMAGE_TYPE.bindTags(Map.of(DamageTypeTags.BYPASSES_INVULNERABILITY,
                List.of(GENERIC_KILL.value(), OUT_OF_WORLD.value())));
    }

    private static Holder<DamageType> register(String name) {
        return BuiltInRegistries.DAMAGE_TYPE.registerForHolder(ResourceLocation.withDefaultNamespace(name),
                new DamageType(name));
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    public DamageSource genericKill() {
        return new DamageSource(GENERIC_KILL, null, null);
    }
}
