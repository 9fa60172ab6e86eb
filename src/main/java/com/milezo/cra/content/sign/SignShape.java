package com.milezo.cra.content.sign;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * The plate's outline. The legend is sized and offset per shape.
 */
public enum SignShape implements StringRepresentable {

	/**
	 * The arguments are name, width, height, legend offset Y and legend scale. The triangle's
	 * width of 14 spans 1..15 once centred.
	 */
	SQUARE("square",10, 10, 0f, 0.0230f),
	TRIANGLE("triangle",14, 12, 3f, 0.0270f);

	/**
	 * Serialized names are the values of the block codec's "shape" field; renaming one breaks
	 * decoding.
	 */
	public static final Codec<SignShape> CODEC = StringRepresentable.fromEnum(SignShape::values);

	private final String serializedName;
	/** Plate bounds, in block-pixels, before rotation. */
	private final int width;
	private final int height;
	/** Upwards shift of the legend, in block-pixels, before rotation. */
	private final float legendOffsetY;
	private final float legendScale;

	SignShape(String serializedName, int width, int height, float legendOffsetY, float legendScale) {
		this.serializedName = serializedName;
		this.width = width;
		this.height = height;
		this.legendOffsetY = legendOffsetY;
		this.legendScale = legendScale;
	}

	public float getLegendScale() {
		return legendScale;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The upwards shift of the legend, un-rotated, in block-pixels. */
	public float getLegendOffsetY() {
		return legendOffsetY;
	}

	@Override
	public String getSerializedName() {
		return serializedName;
	}
}
