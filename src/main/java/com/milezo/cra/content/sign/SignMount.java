package com.milezo.cra.content.sign;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * How the sign plate attaches: post signs stand on a pole; wall and girder
 * signs sit against the block they face. Offsets are in block-pixels, in the
 * south-facing orientation.
 */
public enum SignMount implements StringRepresentable {

	/**
	 * The arguments are plate bottom Y, plate back Z and pole. POST's plate back at 12 meets the
	 * pole's front face at 12. GIRDER's back at -4 reaches 4 pixels into the supporting block, to
	 * meet a surface set back from its edge.
	 */
	POST("post", 3, 12, true),
	WALL("wall", 3, 0, false),
	GIRDER("girder", 3, -4, false);

	/** Plate thickness, in block-pixels. */
	public static final int PLATE_DEPTH = 1;

	/** Bounds of the pole of a post-mounted sign, in block-pixels. */
	private static final double[] POLE = { 4.0, 0, 4.0, 12.0, 16.0, 12.0 };

	private final String serializedName;
	private final int plateBottomY;
	private final int plateBackZ;
	private final boolean pole;

	SignMount(String serializedName, int plateBottomY, int plateBackZ, boolean pole) {
		this.serializedName = serializedName;
		this.plateBottomY = plateBottomY;
		this.plateBackZ = plateBackZ;
		this.pole = pole;
	}

	/** Plate band bottom, in block-pixels within the sign block. */
	public int getPlateBottomY() {
		return plateBottomY;
	}

	/** Plate back face, in block-pixels; the front face is one in front. */
	public int getPlateBackZ() {
		return plateBackZ;
	}

	public float getPlateCentreY(SignShape shape) {
		// For example, a post-mounted triangle has its centre at 3 + 12 / 2 = 9.
		return plateBottomY + shape.getHeight() / 2f;
	}

	public float getPlateFrontZ() {
		return plateBackZ + PLATE_DEPTH;
	}

	@Override
	public String getSerializedName() {
		return serializedName;
	}

	/** The interactive (click/render) volume for a plate of this shape. */
	public VoxelShape getShape(Direction facing, SignShape plate) {
		// The plate is centred on x = 8. A 10-wide square spans 3..13.
		double half = plate.getWidth() / 2d;
		VoxelShape shape = rotate(facing, 8 - half, plateBottomY, plateBackZ, 8 + half,
			plateBottomY + plate.getHeight(), plateBackZ + PLATE_DEPTH);
		if (pole)
			shape = Shapes.or(shape, rotate(facing, POLE[0], POLE[1], POLE[2], POLE[3], POLE[4], POLE[5]));
		return shape;
	}

	private static VoxelShape rotate(Direction facing, double x1, double y1, double z1, double x2, double y2, double z2) {
		return switch (facing) {
			// Each case mirrors the south-facing box. NORTH flips both x and z, so a z of 12..13
			// becomes 3..4. FACING is horizontal, so the default case only ever serves SOUTH.
			case NORTH -> box(16 - x2, y1, 16 - z2, 16 - x1, y2, 16 - z1);
			case WEST -> box(16 - z2, y1, x1, 16 - z1, y2, x2);
			case EAST -> box(z1, y1, 16 - x2, z2, y2, 16 - x1);
			default -> box(x1, y1, z1, x2, y2, z2);
		};
	}

	private static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Shapes.box takes fractions of a block, so pixel values are divided by 16.
		return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

}
