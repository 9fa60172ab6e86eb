// Stand-in for Create's AllBlocks: the train controls, whose item is the schedule instruction's icon.
package com.simibubi.create;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AllBlocks {

	public static final Entry TRAIN_CONTROLS = new Entry(new Item(new Item.Properties()));

	public record Entry(Item item) {
		public ItemStack asStack() {
			return new ItemStack(item);
		}
	}
}
