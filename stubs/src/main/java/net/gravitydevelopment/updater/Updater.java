// Stand-in for the updater library: no update service can be reached here, so it only logs the
// check it was asked for and changes nothing.
package net.gravitydevelopment.updater;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater {

	public enum UpdateType {
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		Logger.getLogger("Minecraft").info("[Updater] No update service here: asked to check project " + id + " for " + file.getName() + " (" + type + ")");
	}
}
