/*
 * Inserts extra tooltip lines directly below the item name. A blue series line is added when a
 * translation exists for series.namespace.path, followed by an aqua line for upgraded gear and a
 * light-purple line for ascended gear.
 */
package net.fenvaria.core.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.fenvaria.core.gear.GearTier;

/** Adds a blue series line (translation keyed after the item's namespace and path)
 * and tier lines for upgraded and ascended gear. */
@EventBusSubscriber(modid = "zonis_core", value = Dist.CLIENT)
public final class Tooltips {
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        List<Component> lines = event.getToolTip();
        // Insertion point just after the name line, or 0 if the tooltip is empty.
        int at = Math.min(1, lines.size());
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        String series = "series." + key.getNamespace() + "." + key.getPath();
        if (I18n.exists(series)) {
            // The index advances so that tier lines land below the series line.
            lines.add(at++, Component.translatable(series).withStyle(ChatFormatting.BLUE));
        }
        if (GearTier.has(event.getItemStack(), GearTier.UPGRADED)) {
            lines.add(at, Component.translatable("tier.zonis_core.upgraded").withStyle(ChatFormatting.AQUA));
        }
        if (GearTier.has(event.getItemStack(), GearTier.ASCENDED)) {
            // Both tier lines insert at the same index, so when a stack has both, ascended ends up
            // above upgraded.
            lines.add(at, Component.translatable("tier.zonis_core.ascended").withStyle(ChatFormatting.LIGHT_PURPLE));
        }
    }

    private Tooltips() {
    }
}
