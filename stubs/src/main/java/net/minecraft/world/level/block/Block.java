// Stand-in for Minecraft's Block: a block type with its block states.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class Block extends BlockBehaviour {

	private BlockState defaultState;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		createBlockStateDefinition(builder);
		Map<EnumProperty<?>, Object> values = new LinkedHashMap<>();
		builder.properties().forEach(property -> values.put(property, property.getPossibleValues().get(0)));
		// Only the default state is built here, unlike the game, which creates every combination
		// of property values up front.
		defaultState = new BlockState(this, values);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		defaultState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultState;
	}

	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState();
	}

	public String getDescriptionId() {
		ResourceLocation id = Registry.getKey(this);
		return "block." + id.namespace() + "." + id.path();
	}
}
