/*
 * Runs a Bukkit plugin that handles potion-related events through a separate listener and offers a
 * /dpotions command for help, version, settings and reload. On enable it registers that listener
 * and starts the updater. It then writes the default config.yml and loads lang.yml, filling any
 * missing message keys with built-in defaults. The loaded config is cached in the static config
 * field, which getBoolean and onCommand read. The Lang enum turns message keys into colour-coded
 * text, and its static YAML must be set by loadLang before any message is read.
 */
package fr.pelrarix.disabledpotions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Each constant pairs a key in lang.yml with a fallback text; the fallback is used whenever
	 * the loaded file lacks that key.
	 */
	public static enum Lang {     

        TITLE("prefix", "&4--- [&bDisabledPotions&4] ---"),
        NO_PERMS("no-permissions", "&cYou don't have permission for that!"),
        Should_be_player("should_be_player", "&cYou should be a player!"),
        Message_Potion("message_potion", "&cYou can't use this potion!"),
        Enabled("enabled", "Enabled"),
        Disabled("disabled", "Disabled");

        private String path;
        private String def;
        /**
         * Shared by every constant and stays null until setFile runs, so reading any message
         * before loadLang fails.
         */
        private static YamlConfiguration LANG;

        Lang(String path, String def) {
            this.path = path;
            this.def = def;
        }

        public static void setFile(YamlConfiguration config) {
            LANG = config;
        }

        /**
         * Every constant resolves the same way: it looks up its own path in the shared YAML, falls
         * back to its default, then turns '&' codes into chat colours, so "&cYou" becomes red
         * "You".
         */
        @Override
        public String toString() {
            if (this == TITLE)
                return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
            if (this == Should_be_player)
                return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
            if (this == NO_PERMS)
            return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
            if (this == Message_Potion)
        	return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
            if (this == Enabled)
        	return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
            if (this == Disabled)
        	return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
            return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
        }

        public String getDefault() {
            return this.def;
        }

        public String getPath() {
            return this.path;
        }
    }

	/**
	 * Writes to the server's shared "Minecraft" logger rather than the plugin's own logger, which
	 * is why each message carries a manual prefix.
	 */
	private Logger log = Logger.getLogger("Minecraft");
	public static YamlConfiguration LANG;
    public static File LANG_FILE;

    /**
     * Ensures lang.yml exists, holds every Lang key, and is the source Lang reads from; onEnable
     * calls it once after the default config is saved.
     */
    public void loadLang() {
        File lang = new File(getDataFolder(), "lang.yml");
            // On first run the data folder and an empty file are created, and the bundled lang.yml
            // is copied in if the jar contains one.
            if (!lang.exists()) {
            try {
                getDataFolder().mkdir();
                lang.createNewFile();
                InputStream defConfigStream = this.getResource("lang.yml");
                if (defConfigStream != null) {
                    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                    defConfig.save(lang);
                    Lang.setFile(defConfig);
                }
            } catch(IOException e) {
                e.printStackTrace();
                log.log(Level.INFO, "[DisabledPotions] EN:");
                log.severe("[JumpPad] Couldn't create language file.");
                log.severe("[JumpPad] This is a fatal error. Now disabling");
                log.log(Level.INFO, "[DisabledPotions] FR:");
                log.severe("[JumpPad] Erreur a la creation du fichier de langue.");
                log.severe("[JumpPad] Erreur fatal. Desactivation");
                // The plugin disables itself only when it cannot create the file; the steps after
                // this block still run.
                this.setEnabled(false);
            }
        } 
        YamlConfiguration conf = YamlConfiguration.loadConfiguration(lang);
	// Adds only absent keys, so user edits survive. A file holding just "prefix" gains the other
	// five keys with their default texts.
	for(Lang item : Lang.values()) {
            if (conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        Lang.setFile(conf);
        this.LANG = conf;
        // LANG_FILE must be assigned before the save below, because getLangFile reads this field.
        this.LANG_FILE = lang;
	try {
            // Writes the filled-in keys back so that users can see and edit every message.
            conf.save(getLangFile());
        } catch(IOException e) {
            log.log(Level.INFO, "[DisabledPotions] EN:");
            log.log(Level.WARNING, "[DisabledPotions] Failed to save lang.yml.");
            log.log(Level.WARNING, "[DisabledPotions] Report this stack trace to ExampleAuthor.");
            log.log(Level.INFO, "[DisabledPotions] FR:");
            log.log(Level.WARNING, "[DisabledPotions] Impossible de sauvegarder lang.yml.");
            log.log(Level.WARNING, "[DisabledPotions] Merci de report ce bug a ExampleAuthor.");
	e.printStackTrace();
        }
    }

    public YamlConfiguration getLang() {
        return LANG;
    }

    public File getLangFile() {
        return LANG_FILE;
     }
	public void onEnable() {

		log.info("[DisabledPotions] Plugin load");
		
		PluginManager pm = getServer().getPluginManager();
		// The listener receives this plugin instance, so it can reach the plugin's configuration
		// and messages.
		pm.registerEvents(new Potions(this), this);
		
		new Updater(this, 93696, getFile(), Updater.UpdateType.DEFAULT, false);
		
		// Copies the bundled config.yml only when none exists yet; an existing file is left
		// untouched.
		saveDefaultConfig();
		
        loadLang();
		
        // Replace the config file with the default one when its version doesn't match
        File configFile = new File(getDataFolder(), "config.yml");
		// A missing key reads as 0.0, so a config without version_config, or with a value such as
		// 0.2, is deleted and replaced by the bundled default.
		if(!(getConfig().getDouble("version_config") == 0.3)) {
			configFile.delete();

			saveDefaultConfig();
			// Reloading makes getConfig return the freshly written defaults instead of the old
			// values held in memory.
			reloadConfig();
		}
		// Cached for the static helpers and command handling; it stays null until this point.
		config = getConfig();
	}
	
    /**
     * Shared by getBoolean and onCommand and reassigned on reload, so readers always see the most
     * recently loaded configuration object.
     */
    static FileConfiguration config;

	public void onDisable() {
		reloadConfig();
		
		log.info("[DisabledPotions] Plugin unload");
	}

	/**
	 * Converts a config flag into the localized "Enabled"/"Disabled" text; a missing path reads as
	 * false and yields "Disabled".
	 */
	public static String getBoolean(String path){
		if(config.getBoolean(path) == true){
			return Lang.Enabled.toString();
	}else{
		return Lang.Disabled.toString();
	}
    }

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Console and command-block senders get the title and error written to the server log,
		// since they cannot receive player chat in the same way.
		if (!(sender instanceof Player)) {
			{
				log.log(Level.SEVERE, Lang.TITLE.toString());
				log.log(Level.SEVERE, Lang.Should_be_player.toString()); 
				return false;
			}
		}
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("dpotions")) {
			// With no arguments the player sees the help list, and no permission is checked.
			if(args.length < 1){
				p.sendMessage(Lang.TITLE.toString());
				p.sendMessage(ChatColor.RED + "Plugin by ExampleAuthor");
				p.sendMessage(ChatColor.GOLD + "Commands:");
				p.sendMessage(ChatColor.RED +"/dpotions reload");
				p.sendMessage(ChatColor.RED +"/dpotions info");
				p.sendMessage(ChatColor.RED +"/dpotions version");
				return false;
			}else
			if (args[0].equalsIgnoreCase("version")) {
				if(!p.hasPermission("disabledpotions.version")) {
					p.sendMessage(Lang.TITLE.toString());
					p.sendMessage(Lang.NO_PERMS.toString());
				} else{
					p.sendMessage(Lang.TITLE.toString());
					p.sendMessage(ChatColor.GOLD + "Version Plugin " + getDescription().getVersion());
					// The raw version_config value is shown as stored in the cached config.
					p.sendMessage(ChatColor.GOLD + "Version Config " + config.getString("version_config"));
				}
			}
			// Unlike getBoolean, these lines print raw true/false values, not the localized
			// Enabled/Disabled text.
			if (args[0].equalsIgnoreCase("info")) {
				if(!p.hasPermission("disabledpotions.info")) {
					p.sendMessage(Lang.TITLE.toString());
					p.sendMessage(Lang.NO_PERMS.toString());
				}else{
					p.sendMessage(Lang.TITLE.toString());
			    // Lists Level1 and Level2 flags for thirteen potion types, always in the same
			    // order, from the cached config.
			    p.sendMessage(ChatColor.GOLD + "INCREASE_DAMAGE: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.INCREASE_DAMAGE.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.INCREASE_DAMAGE.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "FIRE_RESISTANCE: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.FIRE_RESISTANCE.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.FIRE_RESISTANCE.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "HARM: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.HARM.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.HARM.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "HEAL: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.HEAL.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.HEAL.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "INVISIBILITY: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.INVISIBILITY.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.INVISIBILITY.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "JUMP: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.JUMP.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.JUMP.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "NIGHT_VISION: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.NIGHT_VISION.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.NIGHT_VISION.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "POISON: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.POISON.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.POISON.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "REGENERATION: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.REGENERATION.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.REGENERATION.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "SLOW: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.SLOW.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.SLOW.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "SPEED: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.SPEED.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.SPEED.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "WATER_BREATHING: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.WATER_BREATHING.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.WATER_BREATHING.Level2"));
			    
			    p.sendMessage(ChatColor.GOLD + "WEAKNESS: ");
			    p.sendMessage(ChatColor.GREEN + "Niveau I: " + config.getBoolean("Potions.WEAKNESS.Level1"));
			    p.sendMessage(ChatColor.GREEN + "Niveau II: " + config.getBoolean("Potions.WEAKNESS.Level2"));
				
			    p.sendMessage("");
			    p.sendMessage(ChatColor.GREEN + "ReplaceItem Active: " + config.getBoolean("ReplaceItem.Active"));
			    // A missing ReplaceItem.Item key reads as 0.
			    p.sendMessage(ChatColor.GREEN + "ReplaceItem Item: " + config.getInt("ReplaceItem.Item"));
				}
			}
			if (args[0].equalsIgnoreCase("reload")) {
			if(p.hasPermission("disabledpotions.reload")){
				// The config is reloaded from disk and the static field is reassigned, so later
				// reads use the new file rather than the object cached at enable time.
				reloadConfig();
				config = getConfig();
			
				p.sendMessage(Lang.TITLE.toString());
				p.sendMessage(ChatColor.GREEN + "Config reloaded !");
				}
				else {
					  p.sendMessage(Lang.TITLE.toString());
					  p.sendMessage(Lang.NO_PERMS.toString());
					  }
				}
			// Every path through the command handler returns false.
			return false;
			}
		return false;
		}
		}
