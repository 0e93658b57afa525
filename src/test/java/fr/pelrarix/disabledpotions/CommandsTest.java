/*
 * Checks the /dpotions sub-commands end to end: each test enables the plug-in on a fresh server,
 * feeds command lines through run and compares what players were sent. Player "op" passes every
 * permission check and "bob" passes none, so the same lines test both the granted and the refused
 * paths.
 */
package fr.pelrarix.disabledpotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;

public class CommandsTest extends StandInServerTest {
	/**
	 * The lang.yml prefix after its & codes have been turned into § codes, as every command reply
	 * starts with it.
	 */
	private static final String TITLE = "§4--- [§bDisabledPotions§4] ---";

	@Before
	public void enable() throws Exception {
		// The TemporaryFolder rule gives each test an empty plugins folder, so enabling writes the
		// default files again and no edits carry over between tests.
		start();
	}

	@Test
	public void helpListsTheSubCommands() throws Exception {
		// With no sub-command, /dpotions answers with the help list.
		assertEquals("[op] " + TITLE + "\n[op] §cPlugin by ExampleAuthor\n[op] §6Commands:\n"
				+ "[op] §c/dpotions reload\n[op] §c/dpotions info\n[op] §c/dpotions version\n", run("op /dpotions"));
	}

	@Test
	public void versionGivesPluginAndConfigVersions() throws Exception {
		assertEquals("[op] " + TITLE + "\n[op] §6Version Plugin 1.0\n[op] §6Version Config 0.3\n", run("op /dpotions version"));
	}

	@Test
	public void infoGivesTheFlagsAsConfigHoldsThem() throws Exception {
		String info = run("op /dpotions info");
		assertTrue(info.contains("[op] §6WEAKNESS: \n[op] §aNiveau I: true\n[op] §aNiveau II: true\n"));
		assertTrue(info.contains("[op] §aReplaceItem Active: false\n[op] §aReplaceItem Item: 374\n"));
	}

	@Test
	public void reloadAppliesTheFileEditedOnDisk() throws Exception {
		// Written after start, so only the reload below can make the plug-in see Level1 false and
		// ReplaceItem active.
		write("config.yml", "version_config: 0.3\nPotions:\n  SPEED:\n    Level1: false\nReplaceItem:\n  Active: true\n  Item: 374\n");
		assertEquals("[op] " + TITLE + "\n[op] §aConfig reloaded !\n", run("op /dpotions reload"));
		assertTrue(run("op /dpotions info").contains("[op] §6SPEED: \n[op] §aNiveau I: false\n"));
		// Both lines go in one run, so the output ends with the click's outcome; 373:2 decodes to
		// SPEED level 1, which the reloaded file switches off.
		assertTrue(run("op hold 373:2", "op click RIGHT_CLICK_AIR").endsWith(": cancelled, hand holds 1 x 374:0\n"));
		assertEquals("Disabled", Main.getBoolean("Potions.SPEED.Level1"));
	}

	@Test
	public void getBooleanAnswersLangText() {
		assertEquals("Enabled", Main.getBoolean("Potions.HEAL.Level1"));
		// A path missing from the config reads as false, so it gives the disabled text.
		assertEquals("Disabled", Main.getBoolean("Potions.NONE.Level1"));
	}

	@Test
	public void withoutPermissionOrFromConsoleTheCommandIsRefused() throws Exception {
		for (String sub : Arrays.asList("version", "info", "reload"))
			assertEquals("[bob] " + TITLE + "\n[bob] §cYou don't have permission for that!\n", run("bob /dpotions " + sub));

		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// Console replies reach the "Minecraft" logger, not the output stream, so a handler
		// collects them; the finally block removes it even when the assertion fails.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			// A console line has no leading slash, and nothing is printed to the stream.
			assertEquals("", run("console dpotions version"));
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		assertEquals(Arrays.asList(TITLE, "§cYou should be a player!"), logged);
	}
}
