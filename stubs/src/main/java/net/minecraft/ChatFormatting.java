// Stand-in for Minecraft's ChatFormatting: the colours the mod styles text with (the launcher prints plain text).
package net.minecraft;

public enum ChatFormatting {
	WHITE, GRAY, DARK_GRAY, GOLD, YELLOW, LIGHT_PURPLE, AQUA, GREEN
}
