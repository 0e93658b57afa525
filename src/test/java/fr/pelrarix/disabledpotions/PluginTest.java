/*
 * Checks the files the plug-in writes when enabled on an empty folder, and that a config.yml whose
 * version_config differs from 0.3 is replaced by the default one.
 */
package fr.pelrarix.disabledpotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class PluginTest extends StandInServerTest {

	@Test
	public void enableWritesConfigAndLang() throws Exception {
		start();
		YamlConfiguration config = read("config.yml");
		assertEquals(0.3, config.getDouble("version_config"), 0);
		assertTrue(config.getBoolean("Potions.WEAKNESS.Level2"));
		assertEquals(374, config.getInt("ReplaceItem.Item"));
		YamlConfiguration lang = read("lang.yml");
		// lang.yml keeps the & codes; they become § codes only when a message is sent.
		assertEquals("&4--- [&bDisabledPotions&4] ---", lang.getString("prefix"));
		assertEquals("&cYou can't use this potion!", lang.getString("message_potion"));
		assertEquals("Disabled", lang.getString("disabled"));
	}

	@Test
	public void configOfAnotherVersionIsReplacedByTheDefault() throws Exception {
		// Written before start, so enabling finds version 0.2 and must overwrite it; SPEED.Level1
		// then reads true again.
		write("config.yml", "version_config: 0.2\nPotions:\n  SPEED:\n    Level1: false\n");
		start();
		assertEquals(0.3, read("config.yml").getDouble("version_config"), 0);
		assertTrue(read("config.yml").getBoolean("Potions.SPEED.Level1"));
		assertTrue(run("op /dpotions version").contains("Version Config 0.3"));
	}
}
