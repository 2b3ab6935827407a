// Stand-in for Minecraft's ModelBlockRenderer.
package net.minecraft.client.renderer.block;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import org.joml.Vector3f;

public class ModelBlockRenderer {
    public final List<String> log = new ArrayList<>();

    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
            float red, float green, float blue, int light, int overlay, ModelData data, RenderType type) {
        // Emits no vertices, unlike Minecraft; it only logs the model id and transformed block
        // centre.
        Vector3f centre = pose.pose().transformPosition(new Vector3f(0.5F, 0.5F, 0.5F));
        log.add(String.format("model %s at %.2f,%.2f,%.2f", model.id(), centre.x, centre.y, centre.z));
    }
}
