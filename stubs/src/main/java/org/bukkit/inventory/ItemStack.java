// Stand-in for the Bukkit server API: a stack of items by numeric id and data value.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private final int amount;
	private final short durability;

	public ItemStack(int type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(int type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public short getDurability() {
		return durability;
	}

	@Override
	public String toString() {
		return amount + " x " + type + ":" + durability;
	}
}
