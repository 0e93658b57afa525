// Stand-in for the Minecraft server: loads one plug-in jar, feeds it the commands and events read
// from standard input, one a line, and prints what players are sent and each event's outcome.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final File pluginsFolder;
	private final PrintStream out;
	private JavaPlugin plugin;

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Takes a plug-in jar (or a folder of built classes), creates its main class and enables it.
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, file, loader, description, new File(pluginsFolder, description.getName()));
		plugin.setEnabled(true);
		return plugin;
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("console")) {
			dispatch(new CommandSender("console", out), words[1], Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("dispense")) {
			BlockDispenseEvent event = new BlockDispenseEvent(item(words[1]));
			pluginManager.callEvent(event);
			out.println("dispense " + words[1] + ": " + (event.isCancelled() ? "cancelled" : "dispensed"));
		} else {
			Player player = players.get(words[0]);
			if (player == null)
				players.put(words[0], player = new Player(words[0], out));
			if (words[1].startsWith("/")) {
				dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (words[1].equals("hold")) {
				player.setItemInHand(item(words[2]));
			} else if (words[1].equals("click")) {
				PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(words[2]));
				pluginManager.callEvent(event);
				out.println(words[0] + " " + words[2] + ": " + (event.isCancelled() ? "cancelled" : "not cancelled") + ", hand holds " + player.getItemInHand());
			} else {
				out.println("Unknown input: " + line);
			}
		}
	}

	private void dispatch(CommandSender sender, String name, String[] args) {
		// Only the exact name that plugin.yml lists reaches the plug-in; aliases and other letter
		// cases, which Bukkit's command map accepts, print Unknown command in this stub.
		if (plugin.isEnabled() && plugin.getDescription().hasCommand(name))
			plugin.onCommand(sender, new Command(name), name, args);
		else
			out.println("Unknown command: " + name);
	}

	private static ItemStack item(String text) {
		String[] parts = text.split(":");
		return new ItemStack(Integer.parseInt(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (line.trim().isEmpty())
				continue;
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.plugin.setEnabled(false);
	}
}
