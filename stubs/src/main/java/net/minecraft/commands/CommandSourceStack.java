// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and where its output goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {

	private final MinecraftServer server;
	private final int permissionLevel;
	private final ServerPlayer player;

	/** A null player is the server console. */
	public CommandSourceStack(MinecraftServer server, int permissionLevel, ServerPlayer player) {
		this.server = server;
		this.permissionLevel = permissionLevel;
		this.player = player;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null)
			throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
		System.out.println(message.get().getString());
	}
}
