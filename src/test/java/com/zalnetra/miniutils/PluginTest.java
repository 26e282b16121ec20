package com.zalnetra.miniutils;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server the way a server starts the plugin: plugin.yml, then Main, then
 * onEnable, with ActionBarAPI loaded first unless a test leaves it out.
 */
abstract class PluginTest {
	@TempDir
	File root;
	Server server;
	Main plugin;

	/** Starts with ActionBarAPI; each line is written to plugins/MiniUtils/config.yml first. */
	Main start(String... configLines) throws Exception {
		return start(true, configLines);
	}

	Main start(boolean withActionBar, String... configLines) throws Exception {
		File config = new File(root, "plugins/MiniUtils/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), List.of(configLines));
		server = new Server(root);
		List<URL> descriptors = Collections.list(getClass().getClassLoader().getResources("plugin.yml"));
		descriptors.sort((a, b) -> Boolean.compare(!a.toString().contains("ActionBarAPI"), !b.toString().contains("ActionBarAPI")));
		for (URL descriptor : descriptors) {
			if (withActionBar || !descriptor.toString().contains("ActionBarAPI")) {
				server.loadPlugin(descriptor, getClass().getClassLoader());
			}
		}
		server.enablePlugins();
		plugin = (Main) server.getPluginManager().getPlugin("MiniUtils");
		return plugin;
	}

	/** Edits plugins/MiniUtils/config.yml on disk, as an admin would. */
	void editConfig(String from, String to) throws Exception {
		File config = new File(root, "plugins/MiniUtils/config.yml");
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
	}

	Player op(String name) {
		Player player = server.join(name);
		player.setOp(true);
		return player;
	}

	/** Puts an entity into the world at x, 64, z; a player who joined is there already. */
	<T extends Entity> T place(T entity, double x, double z) {
		entity.setLocation(new Location(server.getWorld(), x, 64, z));
		if (!server.getWorld().getEntities().contains(entity)) {
			server.getWorld().getEntities().add(entity);
		}
		return entity;
	}

	/** What the entity was sent, colour codes stripped, and forgets it. */
	static List<String> said(Entity entity) {
		List<String> lines = new ArrayList<>();
		entity.getMessages().forEach(message -> lines.add(ChatColor.stripColor(message)));
		entity.getMessages().clear();
		return lines;
	}
}
