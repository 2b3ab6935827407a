/*
 * Holds the mod's deferred registers and the entries declared into them: data components, items,
 * blocks, a block entity, menus, and an ascension recipe type and serializer. Each entry is built
 * lazily by its supplier once its register fires on the mod bus, so no holder's get() may run
 * before then. register(modBus) attaches every register, including ModEffects.EFFECTS. It also
 * forces DebugTools to add its tools to ITEMS first.
 */
package net.fenvaria.core;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.gear.BigBerthaItem;
import net.fenvaria.core.recycle.RecyclingStationBlock;
import net.fenvaria.core.recycle.RecyclingStationMenu;
import net.fenvaria.core.table.AscensionMenu;
import net.fenvaria.core.table.AscensionRecipe;
import net.fenvaria.core.table.AscensionTableBlock;
import net.fenvaria.core.table.AscensionTableBlockEntity;

public final class ModContent {

    /**
     * Namespace for every register and id here; ModEffects and the event subscribers use the same
     * string.
     */
    private static final String ID = "zonis_core";

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, ID);
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, ID);
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
        DeferredRegister.create(Registries.RECIPE_SERIALIZER, ID);
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
        DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, ID);
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);

    /**
     * Integer tier stored on item stacks. The save codec only accepts 0 to 3, so a saved 4 fails
     * to decode; clients receive it as a var-int.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TIER =
        COMPONENTS.register("tier",
            () -> DataComponentType.<Integer>builder()
                .persistent(ExtraCodecs.intRange(0, 3))
                .networkSynchronized(ByteBufCodecs.VAR_INT)
                .build());

    /**
     * Free-form string stored on stacks and synced to clients as UTF-8.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> BAG_TYPE =
        COMPONENTS.register("bag_type",
            () -> DataComponentType.<String>builder()
                .persistent(Codec.STRING)
                .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                .build());

    /**
     * These crafting materials are plain items with default properties and no behaviour of their
     * own.
     */
    public static final DeferredItem<Item> UPGRADE_CRYSTAL = ITEMS.registerSimpleItem("upgrade_crystal");
    public static final DeferredItem<Item> ASCENSION_CRYSTAL = ITEMS.registerSimpleItem("ascension_crystal");
    public static final DeferredItem<Item> SCRAP = ITEMS.registerSimpleItem("scrap");
    public static final DeferredItem<Item> ASCENDED_SCRAP = ITEMS.registerSimpleItem("ascended_scrap");
    public static final DeferredItem<Item> ARTIFACT_SCRAP = ITEMS.registerSimpleItem("artifact_scrap");
    public static final DeferredItem<Item> DUCT_TAPE = ITEMS.registerSimpleItem("duct_tape");
    /**
     * Unlike the default, weapon bags are created with an explicit stack size of 64.
     */
    public static final DeferredItem<WeaponBagItem> WEAPON_BAG =
        ITEMS.register("weapon_bag", () -> new WeaponBagItem(new Item.Properties().stacksTo(64)));

    /**
     * noOcclusion stops the table from hiding neighbouring block faces, which matters for a model
     * that does not fill the block.
     */
    public static final DeferredBlock<AscensionTableBlock> ASCENSION_TABLE = BLOCKS.register(
        "ascension_table",
        () -> new AscensionTableBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.METAL)
            .strength(2.5f)
            .sound(SoundType.METAL)
            .noOcclusion()));

    /**
     * The block item takes the same id as its block.
     */
    public static final DeferredItem<BlockItem> ASCENSION_TABLE_ITEM = ITEMS.registerSimpleBlockItem(ASCENSION_TABLE);

    /**
     * The block entity type is valid only on the ascension table. Its supplier reads
     * ASCENSION_TABLE.get(), so it needs the block already registered. build(null) passes no
     * data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AscensionTableBlockEntity>> ASCENSION_TABLE_ENTITY =
        BLOCK_ENTITIES.register(
            "ascension_table",
            () -> BlockEntityType.Builder.<AscensionTableBlockEntity>of(AscensionTableBlockEntity::new, ASCENSION_TABLE.get())
                .build(null));

    /**
     * The client-side factory ignores the buffer and builds the menu from the window id and
     * inventory alone.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AscensionMenu>> ASCENSION_MENU =
        MENUS.register("ascension_table",
            () -> IMenuTypeExtension.create((id, inventory, buffer) -> new AscensionMenu(id, inventory)));

    /**
     * The anonymous recipe type carries no data. Its toString gives "zonis_core:ascension",
     * matching its registry id.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<AscensionRecipe>> ASCENSION_TYPE =
        RECIPE_TYPES.register("ascension", () -> new RecipeType<>() {
            @Override
            public String toString() {
                return ID + ":ascension";
            }
        });

    /**
     * The serializer is created through its constructor reference when SERIALIZERS fires.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AscensionRecipe>> ASCENSION_SERIALIZER =
        SERIALIZERS.register("ascension", AscensionRecipe.Serializer::new);

    /**
     * Without noOcclusion, the station occludes neighbouring faces like a full block.
     */
    public static final DeferredBlock<RecyclingStationBlock> RECYCLING_STATION = BLOCKS.register(
        "recycling_station",
        () -> new RecyclingStationBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.METAL)
            .strength(2.5f)
            .sound(SoundType.METAL)));

    public static final DeferredItem<BlockItem> RECYCLING_STATION_ITEM = ITEMS.registerSimpleBlockItem(RECYCLING_STATION);

    public static final DeferredHolder<MenuType<?>, MenuType<RecyclingStationMenu>> RECYCLING_MENU =
        MENUS.register("recycling_station",
            () -> IMenuTypeExtension.create((id, inventory, buffer) -> new RecyclingStationMenu(id, inventory)));

    /**
     * The constructor reference means BigBerthaItem supplies its own item properties.
     */
    public static final DeferredItem<BigBerthaItem> BIG_BERTHA = ITEMS.register("big_bertha", BigBerthaItem::new);

    /**
     * Each register must be attached exactly once, during mod construction, before the registry
     * events fire.
     */
    static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
        BLOCKS.register(modBus);
        // Must come before ITEMS.register so the debug tools are already in ITEMS.
        DebugTools.load();
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        RECIPE_TYPES.register(modBus);
        SERIALIZERS.register(modBus);
        TABS.register(modBus);
        // ModEffects keeps its own register, but it is attached here alongside the rest.
        ModEffects.EFFECTS.register(modBus);
    }

    private ModContent() {
    }
}
