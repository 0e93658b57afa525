package fr.pelrarix.disabledpotions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Each test enables the plug-in, switches one flag off in the in-memory config, then sends hold
 * and click or dispense lines and compares the printed outcome. The data value after the colon
 * decodes as the Potion stub does: low four bits give the type, bit 0x20 gives level 2.
 */
public class PotionsTest extends StandInServerTest {

	/**
	 * Only the in-memory config changes, not config.yml on disk, so these tests rely on the
	 * plug-in reading getConfig when the event fires.
	 */
	private void startWith(String path, boolean value) throws Exception {
		start();
		plugin.getConfig().set(path, value);
	}

	@Test
	public void switchedOffPotionIsRefusedAndReplaced() throws Exception {
		startWith("Potions.SPEED.Level1", false);
		plugin.getConfig().set("ReplaceItem.Active", true);
		// 373:2 has type bits 2 (SPEED) and no 0x20 bit, so SPEED level 1; with ReplaceItem active
		// the hand is swapped for 1 x 374:0.
		assertEquals("[op] §cYou can't use this potion!\nop RIGHT_CLICK_BLOCK: cancelled, hand holds 1 x 374:0\n",
				run("op hold 373:2", "op click RIGHT_CLICK_BLOCK"));
	}

	@Test
	public void dispenserRefusesSwitchedOffPotion() throws Exception {
		startWith("Potions.SPEED.Level1", false);
		// 16386 is 0x4002: type bits 2 give SPEED level 1 and the splash bit changes nothing, so
		// it is cancelled; 9 is STRENGTH, and 16 has type bits 0, so no type and nothing to
		// refuse.
		assertEquals("dispense 373:16386: cancelled\ndispense 373:9: dispensed\ndispense 373:16: dispensed\n",
				run("dispense 373:16386", "dispense 373:9", "dispense 373:16"));
	}

	@Test
	public void langMessageIsSentAndPotionKeptWhenReplaceItemIsOff() throws Exception {
		// Written before start, and the plug-in keeps this lang.yml, so its message and &e colour
		// (sent as §e) are used.
		write("lang.yml", "message_potion: '&eNo potion here'\n");
		startWith("Potions.HARM.Level1", false);
		// Data 12 is INSTANT_DAMAGE, whose effect is HARM, so the config is keyed by effect name,
		// not type name.
		assertEquals("[op] §eNo potion here\nop RIGHT_CLICK_AIR: cancelled, hand holds 1 x 373:12\n",
				run("op hold 373:12", "op click RIGHT_CLICK_AIR"));
	}

	@Test
	public void onlyTheSwitchedOffLevelIsRefused() throws Exception {
		startWith("Potions.SPEED.Level2", false);
		// 373:2 is level 1, whose flag is still true, so the click passes.
		assertEquals("op RIGHT_CLICK_AIR: not cancelled, hand holds 1 x 373:2\n", run("op hold 373:2", "op click RIGHT_CLICK_AIR"));
		// 34 is 0x22: type bits 2 give SPEED and bit 0x20 gives level 2.
		assertEquals("[op] §cYou can't use this potion!\nop RIGHT_CLICK_AIR: cancelled, hand holds 1 x 373:34\n",
				run("op hold 373:34", "op click RIGHT_CLICK_AIR"));
	}

	@Test
	public void leftClickAndOtherItemsAreLeftAlone() throws Exception {
		startWith("Potions.SPEED.Level1", false);
		// Left clicks are never checked, even with a switched-off potion.
		assertEquals("op LEFT_CLICK_AIR: not cancelled, hand holds 1 x 373:2\n", run("op hold 373:2", "op click LEFT_CLICK_AIR"));
		// Id 374 is not POTION, so data 2 is not read as SPEED.
		assertEquals("op RIGHT_CLICK_AIR: not cancelled, hand holds 1 x 374:2\n", run("op hold 374:2", "op click RIGHT_CLICK_AIR"));
		// Data 16 has type bits 0, so no potion type and no flag applies.
		assertEquals("op RIGHT_CLICK_AIR: not cancelled, hand holds 1 x 373:16\n", run("op hold 373:16", "op click RIGHT_CLICK_AIR"));
	}
}
