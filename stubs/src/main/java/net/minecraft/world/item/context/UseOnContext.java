// Stand-in for Minecraft's UseOnContext: a player using something on a face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {

	private final Level level;
	private final Player player;
	private final BlockPos clickedPos;
	private final Direction clickedFace;

	/**
	 * Takes position and face directly; Minecraft's takes a hand and a hit result.
	 */
	public UseOnContext(Level level, Player player, BlockPos clickedPos, Direction clickedFace) {
		this.level = level;
		this.player = player;
		this.clickedPos = clickedPos;
		this.clickedFace = clickedFace;
	}

	public Level getLevel() {
		return level;
	}

	public Player getPlayer() {
		return player;
	}

	public BlockPos getClickedPos() {
		return clickedPos;
	}

	public Direction getClickedFace() {
		return clickedFace;
	}
}
