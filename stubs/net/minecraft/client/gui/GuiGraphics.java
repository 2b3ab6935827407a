// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// No renderer: each call is recorded as one line of `log`.
public class GuiGraphics {
    public final List<String> log = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        log.add("fill " + x1 + "," + y1 + "," + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    /**
     * Does nothing, so drawing is never clipped; Minecraft limits rendering to this rectangle.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
    }

    public void disableScissor() {
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        log.add("text " + text + " " + x + "," + y);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        log.add("item " + (stack.isEmpty() ? "empty" : BuiltInRegistries.ITEM.getKey(stack.getItem())) + " " + x + "," + y);
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        log.add("tooltip " + stack.getHoverName().getString() + " " + x + "," + y);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // Throws on a missing texture file, whereas Minecraft draws its missing-texture pattern.
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        log.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height);
    }
}
