// Stand-in for Flywheel's TransformStack: chained transforms on a PoseStack.
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;

public class TransformStack {

	private final PoseStack poseStack;

	private TransformStack(PoseStack poseStack) {
		this.poseStack = poseStack;
	}

	public static TransformStack of(PoseStack poseStack) {
		return new TransformStack(poseStack);
	}

	public TransformStack translate(double x, double y, double z) {
		poseStack.translate(x, y, z);
		return this;
	}

	public TransformStack translate(BlockPos offset) {
		return translate(offset.x(), offset.y(), offset.z());
	}

	/** Moves the origin to the block's centre. */
	public TransformStack center() {
		return translate(0.5, 0.5, 0.5);
	}

	public TransformStack uncenter() {
		return translate(-0.5, -0.5, -0.5);
	}

	public TransformStack rotateYDegrees(float degrees) {
		// Turns only the pose matrix and leaves the normal matrix as it was, while Flywheel's
		// rotation turns both.
		poseStack.last().pose().rotateY((float) Math.toRadians(degrees));
		return this;
	}
}
