// Stand-in for Minecraft's ServerPlayer: the server's side of the player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {

	public ServerPlayer(Level level, Vec3 position) {
		super(level, position);
	}
}
