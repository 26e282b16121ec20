// Stand-in for the Bukkit API (stubs/): the base of a plugin's main class, set up by the
// stand-in server with its data folder, its config and its plugin.yml commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File dataFolder;
	private URL defaultConfig;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server once, before the plugin is enabled. */
	public void init(Server server, String name, File dataFolder, URL defaultConfig) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.defaultConfig = defaultConfig;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Runs onEnable or onDisable when the state changes. */
	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	/** The command of that name or alias from this plugin's plugin.yml, or null. */
	public PluginCommand getCommand(String command) {
		PluginCommand found = server.getPluginCommand(command);
		return found != null && found.getPlugin() == this ? found : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Rereads config.yml from the data folder, over the defaults bundled beside plugin.yml. */
	@Override
	public void reloadConfig() {
		config = new FileConfiguration();
		try (InputStream in = defaultConfig.openStream()) {
			config.setDefaults(in);
		} catch (IOException noDefaults) {
			// a plugin without a bundled config.yml has no defaults
		}
		File file = new File(dataFolder, "config.yml");
		try {
			if (file.exists()) {
				config.load(file);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
