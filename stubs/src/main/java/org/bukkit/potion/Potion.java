// Stand-in for the Bukkit server API: a potion decoded from an item's data value as the game does.
package org.bukkit.potion;

import org.bukkit.inventory.ItemStack;

public class Potion {
	private final PotionType type;
	private final int level;

	private Potion(PotionType type, int level) {
		this.type = type;
		this.level = level;
	}

	// Low four bits: the type (none for a base potion); bit 0x20: level 2; bit 0x4000 (a splash potion) changes neither.
	public static Potion fromItemStack(ItemStack item) {
		int data = item.getDurability();
		return new Potion(PotionType.getByDamageValue(data & 0xF), (data & 0x20) != 0 ? 2 : 1);
	}

	public PotionType getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}
}
