// Stand-in for Minecraft's ItemStack: one item in an inventory slot.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {

	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	public Component getHoverName() {
		return Component.translatable(item.getDescriptionId());
	}
}
