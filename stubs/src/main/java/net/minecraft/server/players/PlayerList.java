// Stand-in for Minecraft's PlayerList: the players online.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

	private final Map<UUID, ServerPlayer> players = new HashMap<>();

	public void addPlayer(ServerPlayer player) {
		players.put(player.getUUID(), player);
	}

	public ServerPlayer getPlayer(UUID id) {
		return players.get(id);
	}
}
