// Stand-in for Minecraft's RegistryFriendlyByteBuf: a plain byte buffer with var-ints and longs.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {

	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private byte[] bytes;
	private int readIndex;

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			written.write(value & 0x7F | 0x80);
			value >>>= 7;
		}
		written.write(value);
	}

	public int readVarInt() {
		int value = 0;
		// There is no five-byte limit here, while Minecraft rejects a var-int longer than five
		// bytes.
		for (int shift = 0; ; shift += 7) {
			byte b = next();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	public void writeLong(long value) {
		for (int shift = 56; shift >= 0; shift -= 8)
			written.write((int) (value >>> shift));
	}

	public long readLong() {
		long value = 0;
		for (int i = 0; i < 8; i++)
			value = value << 8 | next() & 0xFF;
		return value;
	}

	private byte next() {
		if (bytes == null || bytes.length != written.size())
			bytes = written.toByteArray();
		return bytes[readIndex++];
	}
}
