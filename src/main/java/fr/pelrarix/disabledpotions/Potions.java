/*
 * Blocks the use of potions whose effect type and level are switched off in the plugin
 * configuration. It acts both when a player right-clicks with one in hand and when a dispenser
 * tries to eject one. Each handler rereads a pair of booleans per effect, Potions.<TYPE>.Level1
 * and Level2, from the shared configuration on every event, so configuration changes apply from
 * the next event onward. The player path cancels the event, sends a message and may swap the held
 * item, while the dispenser path only cancels. The two handlers share no state other than the
 * plugin reference.
 */
package fr.pelrarix.disabledpotions;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffectType;

public class Potions implements Listener  {

	/**
	 * Owning plugin, used on every event to fetch the current configuration. It is dereferenced
	 * without a null check, so the constructor must be given a non-null instance.
	 */
	public Main plugin;

	public Potions(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Handles player interactions by reading one replacement flag and 26 per-level flags, then
	 * applying them to the held potion. Bukkit's getBoolean returns false for a missing key, so
	 * any effect level absent from the configuration is treated as disabled and gets blocked.
	 */
	@EventHandler
	public void onDrink(PlayerInteractEvent e) {

		/* ----------
		 * CONFIG
		 */

		Boolean replaceitem = plugin.getConfig().getBoolean("ReplaceItem.Active");

		// A true flag means that level is allowed; the checks below act only when a flag is false.
		Boolean increase_damage1 = plugin.getConfig().getBoolean("Potions.INCREASE_DAMAGE.Level1");
		Boolean increase_damage2 = plugin.getConfig().getBoolean("Potions.INCREASE_DAMAGE.Level2");

		Boolean fire_resistance1 = plugin.getConfig().getBoolean("Potions.FIRE_RESISTANCE.Level1");
		Boolean fire_resistance2 = plugin.getConfig().getBoolean("Potions.FIRE_RESISTANCE.Level2");

		Boolean harm1 = plugin.getConfig().getBoolean("Potions.HARM.Level1");
		Boolean harm2 = plugin.getConfig().getBoolean("Potions.HARM.Level2");

		Boolean heal1 = plugin.getConfig().getBoolean("Potions.HEAL.Level1");
		Boolean heal2 = plugin.getConfig().getBoolean("Potions.HEAL.Level2");

		Boolean invisibility1 = plugin.getConfig().getBoolean("Potions.INVISIBILITY.Level1");
		Boolean invisibility2 = plugin.getConfig().getBoolean("Potions.INVISIBILITY.Level2");

		Boolean jump1 = plugin.getConfig().getBoolean("Potions.JUMP.Level1");
		Boolean jump2 = plugin.getConfig().getBoolean("Potions.JUMP.Level2");

		Boolean night_vision1 = plugin.getConfig().getBoolean("Potions.NIGHT_VISION.Level1");
		Boolean night_vision2 = plugin.getConfig().getBoolean("Potions.NIGHT_VISION.Level2");

		Boolean poison1 = plugin.getConfig().getBoolean("Potions.POISON.Level1");
		Boolean poison2 = plugin.getConfig().getBoolean("Potions.POISON.Level2");

		Boolean regeneration1 = plugin.getConfig().getBoolean("Potions.REGENERATION.Level1");
		Boolean regeneration2 = plugin.getConfig().getBoolean("Potions.REGENERATION.Level2");

		Boolean slow1 = plugin.getConfig().getBoolean("Potions.SLOW.Level1");
		Boolean slow2 = plugin.getConfig().getBoolean("Potions.SLOW.Level2");

		Boolean speed1 = plugin.getConfig().getBoolean("Potions.SPEED.Level1");
		Boolean speed2 = plugin.getConfig().getBoolean("Potions.SPEED.Level2");

		Boolean water_breathing1 = plugin.getConfig().getBoolean("Potions.WATER_BREATHING.Level1");
		Boolean water_breathing2 = plugin.getConfig().getBoolean("Potions.WATER_BREATHING.Level2");

		Boolean weakness1 = plugin.getConfig().getBoolean("Potions.WEAKNESS.Level1");
		Boolean weakness2 = plugin.getConfig().getBoolean("Potions.WEAKNESS.Level2");

		/* ------------------------
		 * Là où tout se passe
		 */

		Action action = e.getAction();
		Player p = e.getPlayer();


		// Only right clicks, in the air or against a block, are inspected. Left clicks and
		// physical actions return here and leave the event untouched.
		if (!(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK))             
			return;

		 ItemStack it = p.getItemInHand();

		// Any other held item leaves the event as it is; only Material.POTION stacks are checked.
		if(it.getType() == Material.POTION) {

			// Decodes the held stack into its potion type and level. The effect type of that
			// potion type selects which pair of flags applies below; a base potion (awkward, thick,
			// mundane) has no type, so no effect type, and is allowed.
			Potion potion = Potion.fromItemStack(it);
			PotionEffectType effecttype = potion.getType() == null ? null : potion.getType().getEffectType();

			// Each effect block tests level 1 and level 2 separately, and a potion has one level,
			// so at most one branch fires. Levels other than 1 and 2 never match and are always
			// allowed, as are effect types not listed here. For example, a level-2 INCREASE_DAMAGE
			// potion with Potions.INCREASE_DAMAGE.Level2 false and ReplaceItem.Active true is
			// cancelled, the player gets the message, and the hand becomes one item of the
			// configured id.
			if(effecttype == PotionEffectType.INCREASE_DAMAGE) {
				if(potion.getLevel() == 1 && !increase_damage1) {
					// Cancelling the interaction stops the held potion from being used; the
					// message text comes from the plugin's Lang entry.
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					// ReplaceItem.Item is read only at this point, not with the other settings,
					// and is passed as a numeric item id with amount 1. setItemInHand overwrites
					// the whole held stack with that single item.
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !increase_damage2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			// Same pattern as the block above, using the FIRE_RESISTANCE flags. Every block below
			// differs only in effect type and the pair of flags it reads. Supporting another
			// effect therefore needs a new config pair, a block here and a matching block in
			// onDispense.
			if(effecttype == PotionEffectType.FIRE_RESISTANCE) {
				if(potion.getLevel() == 1 && !fire_resistance1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !fire_resistance2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}

			}

			// Only the effect and level are tested, not whether the potion is a splash one, so
			// drinkable and thrown HARM potions are blocked alike.
			if(effecttype == PotionEffectType.HARM) {
				if(potion.getLevel() == 1 && !harm1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !harm2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			// Blocking HEAL at either level also removes the item if ReplaceItem.Active is true,
			// exactly as for harmful effects; this handler treats beneficial and harmful effects
			// the same way.
			if(effecttype == PotionEffectType.HEAL) {
				if(potion.getLevel() == 1 && !heal1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !heal2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.INVISIBILITY) {
				if(potion.getLevel() == 1 && !invisibility1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !invisibility2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.JUMP) {
				if(potion.getLevel() == 1 && !jump1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !jump2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.NIGHT_VISION) {
				if(potion.getLevel() == 1 && !night_vision1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !night_vision2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.POISON) {
				if(potion.getLevel() == 1 && !poison1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !poison2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.REGENERATION) {
				if(potion.getLevel() == 1 && !regeneration1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !regeneration2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			// A level-1 SLOW potion with Potions.SLOW.Level1 true passes through both checks with
			// the event left uncancelled.
			if(effecttype == PotionEffectType.SLOW) {
				if(potion.getLevel() == 1 && !slow1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !slow2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.SPEED) {
				if(potion.getLevel() == 1 && !speed1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !speed2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			if(effecttype == PotionEffectType.WATER_BREATHING) {
				if(potion.getLevel() == 1 && !water_breathing1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !water_breathing2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}

			// Last effect checked. After this block the handler ends without further action, so
			// allowed potions are used normally.
			if(effecttype == PotionEffectType.WEAKNESS) {
				if(potion.getLevel() == 1 && !weakness1) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
				if(potion.getLevel() == 2 && !weakness2) {
					e.setCancelled(true);
					p.sendMessage(Main.Lang.Message_Potion.toString());
					if(replaceitem)
						p.setItemInHand(new ItemStack(plugin.getConfig().getInt("ReplaceItem.Item"),1));
				}
			}
		}
	}

	/**
	 * Applies the same 26 flags to items leaving dispensers, so a disabled potion cannot be fired
	 * from one. No message is sent and the ReplaceItem settings are not read, because no player is
	 * involved. Cancelling stops the dispense.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDispense(BlockDispenseEvent e) {

		// Read again on every dispense with the same keys as onDrink. A key missing from the
		// configuration again reads as false and blocks that level.
		Boolean increase_damage1 = plugin.getConfig().getBoolean("Potions.INCREASE_DAMAGE.Level1");
		Boolean increase_damage2 = plugin.getConfig().getBoolean("Potions.INCREASE_DAMAGE.Level2");
		
		Boolean fire_resistance1 = plugin.getConfig().getBoolean("Potions.FIRE_RESISTANCE.Level1");
		Boolean fire_resistance2 = plugin.getConfig().getBoolean("Potions.FIRE_RESISTANCE.Level2");
		
		Boolean harm1 = plugin.getConfig().getBoolean("Potions.HARM.Level1");
		Boolean harm2 = plugin.getConfig().getBoolean("Potions.HARM.Level2");
		
		Boolean heal1 = plugin.getConfig().getBoolean("Potions.HEAL.Level1");
		Boolean heal2 = plugin.getConfig().getBoolean("Potions.HEAL.Level2");
		
		Boolean invisibility1 = plugin.getConfig().getBoolean("Potions.INVISIBILITY.Level1");
		Boolean invisibility2 = plugin.getConfig().getBoolean("Potions.INVISIBILITY.Level2");
		
		Boolean jump1 = plugin.getConfig().getBoolean("Potions.JUMP.Level1");
		Boolean jump2 = plugin.getConfig().getBoolean("Potions.JUMP.Level2");
		
		Boolean night_vision1 = plugin.getConfig().getBoolean("Potions.NIGHT_VISION.Level1");
		Boolean night_vision2 = plugin.getConfig().getBoolean("Potions.NIGHT_VISION.Level2");
		
		Boolean poison1 = plugin.getConfig().getBoolean("Potions.POISON.Level1");
		Boolean poison2 = plugin.getConfig().getBoolean("Potions.POISON.Level2");
		
		Boolean regeneration1 = plugin.getConfig().getBoolean("Potions.REGENERATION.Level1");
		Boolean regeneration2 = plugin.getConfig().getBoolean("Potions.REGENERATION.Level2");
		
		Boolean slow1 = plugin.getConfig().getBoolean("Potions.SLOW.Level1");
		Boolean slow2 = plugin.getConfig().getBoolean("Potions.SLOW.Level2");
		
		Boolean speed1 = plugin.getConfig().getBoolean("Potions.SPEED.Level1");
		Boolean speed2 = plugin.getConfig().getBoolean("Potions.SPEED.Level2");
		
		Boolean water_breathing1 = plugin.getConfig().getBoolean("Potions.WATER_BREATHING.Level1");
		Boolean water_breathing2 = plugin.getConfig().getBoolean("Potions.WATER_BREATHING.Level2");
		
		Boolean weakness1 = plugin.getConfig().getBoolean("Potions.WEAKNESS.Level1");
		Boolean weakness2 = plugin.getConfig().getBoolean("Potions.WEAKNESS.Level2");

		// The dispensed stack, checked by material only. There is no action filter, because every
		// dispense goes through this handler.
		ItemStack it = e.getItem();
		Material mat = it.getType();

		if(mat == Material.POTION) {

			Potion potion = Potion.fromItemStack(it);
			// Same decoding as in onDrink; only the effect type and level decide the outcome.
			PotionEffectType effecttype = potion.getType() == null ? null : potion.getType().getEffectType();

			// Each block cancels when the potion's level is 1 or 2 and that level's flag is false.
			// Any other level, or an effect type not listed, leaves the event unchanged.
			if(effecttype == PotionEffectType.INCREASE_DAMAGE) {
				if(potion.getLevel() == 1 && !increase_damage1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !increase_damage2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.FIRE_RESISTANCE) {
				if(potion.getLevel() == 1 && !fire_resistance1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !fire_resistance2) {
					e.setCancelled(true);
				}

			}

			if(effecttype == PotionEffectType.HARM) {
				if(potion.getLevel() == 1 && !harm1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !harm2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.HEAL) {
				if(potion.getLevel() == 1 && !heal1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !heal2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.INVISIBILITY) {
				if(potion.getLevel() == 1 && !invisibility1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !invisibility2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.JUMP) {
				if(potion.getLevel() == 1 && !jump1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !jump2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.NIGHT_VISION) {
				if(potion.getLevel() == 1 && !night_vision1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !night_vision2) {
					e.setCancelled(true);
				}
			}

			// For example, a level-1 POISON potion with Potions.POISON.Level1 false stops the
			// dispense, while a level-2 POISON potion with Level2 true is dispensed.
			if(effecttype == PotionEffectType.POISON) {
				if(potion.getLevel() == 1 && !poison1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !poison2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.REGENERATION) {
				if(potion.getLevel() == 1 && !regeneration1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !regeneration2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.SLOW) {
				if(potion.getLevel() == 1 && !slow1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !slow2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.SPEED) {
				if(potion.getLevel() == 1 && !speed1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !speed2) {
					e.setCancelled(true);
				}
			}

			if(effecttype == PotionEffectType.WATER_BREATHING) {
				if(potion.getLevel() == 1 && !water_breathing1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !water_breathing2) {
					e.setCancelled(true);
				}
			}

			// Final effect checked. Unlisted effect types and levels fall through with the event
			// left as it was received.
			if(effecttype == PotionEffectType.WEAKNESS) {
				if(potion.getLevel() == 1 && !weakness1) {
					e.setCancelled(true);
				}
				if(potion.getLevel() == 2 && !weakness2) {
					e.setCancelled(true);
				}
			}
		}

	}
}
