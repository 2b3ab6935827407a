/*
 * Draws a small cube model floating above the table, placed and rotated from the block entity's
 * animation fields, each blended by the partial tick so motion stays smooth between ticks. The
 * render bounding box is stretched upward so the cube is still drawn when only the space above the
 * block is in view.
 */
package net.fenvaria.core.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.fenvaria.core.table.AscensionTableBlockEntity;

/** Draws the spinning ascension cube floating above the table. */
public class AscensionTableRenderer implements BlockEntityRenderer<AscensionTableBlockEntity> {
    /**
     * ClientSetup registers this location as an extra model so the model manager bakes it and
     * getModel can find it here.
     */
    public static final ModelResourceLocation CUBE = ModelResourceLocation.standalone(
            ResourceLocation.fromNamespaceAndPath("zonis_core", "block/ascension_cube"));

    /**
     * Edge length of the cube as a fraction of a full block.
     */
    private static final float SIZE = 0.35F;

    private final BlockEntityRendererProvider.Context context;

    public AscensionTableRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
    }

    @Override
    public void render(AscensionTableBlockEntity table, float partial, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        float time = table.time + partial;
        float spin = Mth.lerp(partial, table.oldSpin, table.spin);
        float excitement = Mth.lerp(partial, table.oldExcited, table.excited);
        // Sine of time times 0.1 gives a bob of plus or minus 0.04 blocks, with a period of about
        // 63 ticks (2π / 0.1).
        float bob = Mth.sin(time * 0.1F) * 0.04F;

        BakedModel model = Minecraft.getInstance().getModelManager().getModel(CUBE);
        pose.pushPose();
        // Puts the pivot at the block's horizontal centre, 1.08 above its base, raised by up to
        // 0.06 more as excitement rises toward 1.
        pose.translate(0.5F, 1.08F + excitement * 0.06F + bob, 0.5F);
        // Pose transforms apply to vertices in reverse order, so the cube is tilted onto a corner
        // by the Z and X turns and then spun about the vertical axis.
        pose.mulPose(Axis.YP.rotationDegrees(spin));
        pose.mulPose(Axis.XP.rotationDegrees(35F));
        pose.mulPose(Axis.ZP.rotationDegrees(45F));
        pose.scale(SIZE, SIZE, SIZE);
        // Recentres the unit-cube model on the origin so the scale and rotations pivot about its
        // middle rather than a corner.
        pose.translate(-0.5F, -0.5F, -0.5F);
        context.getBlockRenderDispatcher().getModelRenderer().renderModel(
                pose.last(), buffers.getBuffer(RenderType.solid()), null, model,
                1F, 1F, 1F, light, overlay, ModelData.EMPTY, RenderType.solid());
        pose.popPose();
    }

    @Override
    public AABB getRenderBoundingBox(AscensionTableBlockEntity table) {
        // One block box grown 0.6 upward, covering up to 1.6 above the base.
        return new AABB(table.getBlockPos()).expandTowards(0, 0.6, 0);
    }
}
