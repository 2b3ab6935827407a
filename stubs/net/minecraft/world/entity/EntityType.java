// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Zombie, blaze and cow are created as plain Monster or Animal, and wolf as TamableAnimal,
     * rather than as Minecraft's own mob classes.
     */
    public static final EntityType<Monster> ZOMBIE = register("zombie", Monster::new, false, 0.6F, 1.95F);
    public static final EntityType<Monster> BLAZE = register("blaze", Monster::new, true, 0.6F, 1.8F);
    public static final EntityType<Animal> COW = register("cow", Animal::new, false, 0.9F, 1.4F);
    public static final EntityType<TamableAnimal> WOLF = register("wolf", TamableAnimal::new, false, 0.6F, 0.85F);
    public static final EntityType<ItemEntity> ITEM = register("item",
            (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), false, 0.25F, 0.25F);
    /**
     * With a null factory, create on this type throws NullPointerException here, whereas
     * Minecraft's player type has a factory that returns null.
     */
    public static final EntityType<Player> PLAYER = register("player", null, false, 0.6F, 1.8F);
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new, false, 0.5F, 0.5F);

    private final EntityFactory<T> factory;
    private final boolean fireImmune;
    final float width;
    final float height;

    public EntityType(EntityFactory<T> factory, boolean fireImmune, float width, float height) {
        this.factory = factory;
        this.fireImmune = fireImmune;
        this.width = width;
        this.height = height;
    }

    public static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, boolean fireImmune,
            float width, float height) {
        EntityType<T> type = new EntityType<>(factory, fireImmune, width, height);
        BuiltInRegistries.ENTITY_TYPE.registerForHolder(ResourceLocation.parse(id), type);
        return type;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        Holder<EntityType<?>> holder = BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this);
        return holder != null && holder.is(tag);
    }

    public Component getDescription() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable(id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath());
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
