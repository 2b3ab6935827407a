/*
 * Mod entry point that wires everything up at construction. It registers the common config and the
 * mod content, then builds a creative tab whose bag and artifact scrap entries depend on the
 * loaded bag pools. It hooks bag pool loading into data reloads and sends those pools to clients
 * on datapack sync. It also registers the network payloads on the mod bus.
 */
package net.fenvaria.core;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.fenvaria.core.bag.BagContents;
import net.fenvaria.core.bag.BagSyncPayload;
import net.fenvaria.core.bag.WeaponBagItem;

@Mod(ZonisCore.MOD_ID)
public class ZonisCore {

    public static final String MOD_ID = "zonis_core";

    public ZonisCore(IEventBus modBus, ModContainer container) {
        // Common config (config/zoni/zonis_core-common.toml).
        container.registerConfig(ModConfig.Type.COMMON, ZoniConfig.SPEC, ZoniConfig.FILE);

        // The tab below is registered through ModContent.TABS, so content registration runs first.
        ModContent.register(modBus);

        ModContent.TABS.register("main", () -> CreativeModeTab.builder()
                .withSearchBar()
                .title(Component.translatable("itemGroup.zonis_core"))
                .icon(() -> new ItemStack(ModContent.ASCENSION_CRYSTAL.get()))
                .displayItems((params, out) -> {
                    out.accept(ModContent.ASCENSION_TABLE_ITEM.get());
                    out.accept(ModContent.RECYCLING_STATION_ITEM.get());
                    out.accept(ModContent.BIG_BERTHA.get());
                    out.accept(ModContent.UPGRADE_CRYSTAL.get());
                    out.accept(ModContent.ASCENSION_CRYSTAL.get());
                    out.accept(ModContent.SCRAP.get());
                    out.accept(ModContent.ASCENDED_SCRAP.get());
                    // Artifact scrap only shows when the artifact bag has contents.
                    if (BagContents.isFilled(BagContents.ARTIFACT)) {
                        out.accept(ModContent.ARTIFACT_SCRAP.get());
                    }
                    out.accept(ModContent.DUCT_TAPE.get());
                    out.accept(DebugTools.REPEL.get());
                    out.accept(DebugTools.WHIP.get());
                    out.accept(DebugTools.RULER.get());
                    // One bag per type. Bags with nothing inside stay out
                    // of the creative menu.
                    for (String type : WeaponBagItem.TYPES) {
                        // A type shows up only while its pool has entries. "random" counts as
                        // filled if any non-artifact pool has entries.
                        if (BagContents.isFilled(type)) {
                            out.accept(WeaponBagItem.of(type));
                        }
                    }
                })
                .build()
        );

        // A fresh BagContents is added on each reload; its apply swaps in the newly read pools.
        NeoForge.EVENT_BUS.addListener((AddReloadListenerEvent e) ->
                e.addListener(new BagContents()));
        // Datapack sync happens on join and on reload, which pushes the current pools to the
        // affected players.
        NeoForge.EVENT_BUS.addListener(BagSyncPayload::sync);
        modBus.addListener(BagSyncPayload::register);
    }
}
