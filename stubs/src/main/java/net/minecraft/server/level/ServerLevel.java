// Stand-in for Minecraft's ServerLevel: the server's world with its saved data.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {

	private final MinecraftServer server;
	/**
	 * Held in memory by the level itself, unlike the game, where it comes from the chunk source
	 * and is backed by save files.
	 */
	private final DimensionDataStorage dataStorage = new DimensionDataStorage(registryAccess());

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}
}
