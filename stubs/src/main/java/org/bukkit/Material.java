// Stand-in for the Bukkit server API: the item types the plug-in tests for, with their numeric ids.
package org.bukkit;

public enum Material {
	POTION(373);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
