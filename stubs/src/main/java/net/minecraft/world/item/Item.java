// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Item {

	public Item(Properties properties) {
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public String getDescriptionId() {
		ResourceLocation id = Registry.getKey(this);
		return "item." + id.namespace() + "." + id.path();
	}

	/** Stack size and the like; nothing here reads them. */
	public static class Properties {
	}
}
