// Stand-in for Minecraft's ServerPlayer: the server's side of the player; messages to it are printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {

	public ServerPlayer(Level level, Vec3 position) {
		super(level, position);
	}

	/** With overlay true the line goes to the action bar, otherwise to chat. */
	public void displayClientMessage(Component message, boolean overlay) {
		System.out.println((overlay ? "[action bar] " : "") + message.getString());
	}
}
