/*
 * Hooks client registrations onto the mod event bus: screen factories for the ascension and
 * recycling menus, the renderer for the ascension table block entity, a bag_type item property for
 * the weapon bag, and the floating cube as an extra model to bake. Each handler is static and
 * fires once during its matching startup event.
 */
package net.fenvaria.core.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.fenvaria.core.ModContent;
import net.fenvaria.core.bag.WeaponBagItem;

/** Screen, renderer, item-property and model registrations — client-side, mod-bus. */
@EventBusSubscriber(modid = "zonis_core", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent event) {
        event.register(ModContent.ASCENSION_MENU.get(),
                (menu, inventory, title) -> new AscensionScreen(menu, inventory, title));
        event.register(ModContent.RECYCLING_MENU.get(),
                (menu, inventory, title) -> new RecyclingStationScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModContent.ASCENSION_TABLE_ENTITY.get(), AscensionTableRenderer::new);
    }

    @SubscribeEvent
    public static void itemProperties(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread rather than the parallel setup
        // thread.
        event.enqueueWork(() -> ItemProperties.register(ModContent.WEAPON_BAG.get(),
                ResourceLocation.fromNamespaceAndPath("zonis_core", "bag_type"),
                (stack, level, entity, seed) -> (WeaponBagItem.TYPES.indexOf(stack.getOrDefault(ModContent.BAG_TYPE.get(), "")) + 1) / 100F));
    }

    @SubscribeEvent
    public static void models(ModelEvent.RegisterAdditional event) {
        // Asks the model manager to bake the standalone cube that AscensionTableRenderer fetches
        // by this location.
        event.register(AscensionTableRenderer.CUBE);
    }

    private ClientSetup() {
    }
}
