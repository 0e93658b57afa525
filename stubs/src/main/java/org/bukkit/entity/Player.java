// Stand-in for the Bukkit server API: a player, who holds every permission when named op and none else.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private ItemStack itemInHand = new ItemStack(0, 0);

	public Player(String name, PrintStream out) {
		super(name, out);
	}

	public boolean hasPermission(String permission) {
		return getName().equals("op");
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
