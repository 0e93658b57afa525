package fr.pelrarix.disabledpotions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Enables the plug-in from the built classes on the stand-in server, in a fresh plugins folder. */
public abstract class StandInServerTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	protected JavaPlugin plugin;

	protected void start() throws Exception {
		server = new Server(plugins.getRoot(), new PrintStream(output, true, "UTF-8"));
		plugin = server.load(new File("target/classes"));
	}

	/** Feeds the lines to the server as its standard input does and returns what it printed. */
	protected String run(String... lines) throws IOException {
		output.reset();
		for (String line : lines)
			server.handle(line);
		return output.toString("UTF-8");
	}

	protected File dataFile(String name) {
		return new File(plugins.getRoot(), "DisabledPotions/" + name);
	}

	protected YamlConfiguration read(String name) {
		return YamlConfiguration.loadConfiguration(dataFile(name));
	}

	protected void write(String name, String text) throws IOException {
		dataFile(name).getParentFile().mkdirs();
		Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
