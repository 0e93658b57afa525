// Stand-in for the Bukkit server API: a dispenser is about to fire an item.
package org.bukkit.event.block;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockDispenseEvent extends Event {
	private final ItemStack item;

	public BlockDispenseEvent(ItemStack item) {
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
