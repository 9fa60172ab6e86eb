/*
 * Registers one creative tab listing the five sign items, through a deferred register that
 * register attaches to the mod bus. The title is a translation key and the icon is the speed limit
 * sign item. Both the icon and the item list are suppliers, so they run only after the items
 * exist.
 */
package com.milezo.cra;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRACreativeTab {

	public static final DeferredRegister<CreativeModeTab> TABS =
		DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CreateRailwayAdditions.MODID);

	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
		() -> CreativeModeTab.builder()
			.title(Component.translatable("itemGroup.createrailwayadditions"))
			.icon(() -> CRABlocks.SPEED_LIMIT_SIGN_ITEM.get().getDefaultInstance())
			.displayItems((parameters, output) -> {
				// Items appear in the tab in the order they are accepted here, and any new sign
				// item has to be added to this list to show up.
				output.accept(CRABlocks.SPEED_LIMIT_SIGN_ITEM.get());
				output.accept(CRABlocks.TEMPORARY_SPEED_LIMIT_SIGN_ITEM.get());
				output.accept(CRABlocks.TEMPORARY_LIMIT_END_SIGN_ITEM.get());
				output.accept(CRABlocks.WHISTLE_SIGN_ITEM.get());
				output.accept(CRABlocks.ADVANCE_WARNING_SIGN_ITEM.get());
			})
			.build());

	public static void register(IEventBus modEventBus) {
		TABS.register(modEventBus);
	}
}
