// Stand-in for Minecraft's Level: block states and block entities by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {

	private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};

	public final boolean isClientSide;
	private final Map<BlockPos, BlockState> blocks;
	private final Map<BlockPos, BlockEntity> blockEntities;

	public Level(boolean isClientSide) {
		this(isClientSide, new HashMap<>(), new HashMap<>());
	}

	/** The client's view of a server level: the same blocks and block entities. */
	public Level(Level server) {
		this(true, server.blocks, server.blockEntities);
	}

	private Level(boolean isClientSide, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {
		this.isClientSide = isClientSide;
		this.blocks = blocks;
		this.blockEntities = blockEntities;
	}

	/** The server running this world; null on the client. */
	public MinecraftServer getServer() {
		return null;
	}

	public HolderLookup.Provider registryAccess() {
		return REGISTRIES;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public Map<BlockPos, BlockEntity> getBlockEntities() {
		return blockEntities;
	}

	public boolean isLoaded(BlockPos pos) {
		return true;
	}

	/** Replaces the block: the old one hears it is removed, and a block with a block entity gets a new one. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (state.getBlock() == Blocks.AIR)
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		old.onRemove(this, pos, state, false);
		BlockEntity kept = getBlockEntity(pos);
		if (kept != null)
			kept.setBlockState(state);
		else if (state.getBlock() instanceof EntityBlock block)
			setBlockEntity(block.newBlockEntity(pos, state));
		return true;
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public void removeBlockEntity(BlockPos pos) {
		blockEntities.remove(pos);
	}
}
