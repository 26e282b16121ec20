package com.zalnetra.miniutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Enabling, the plugin switch, and ActionBarAPI missing. */
class StartTest extends PluginTest {
	private final Logger logger = Logger.getLogger("MiniUtils");
	private final List<String> log = new ArrayList<>();
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			// Only the raw message is kept, not a formatted line, so assertions must match the
			// text exactly as it was logged.
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeEach
	void listen() {
		logger.addHandler(handler);
	}

	@AfterEach
	void stopListening() {
		// Logger.getLogger returns the same logger to every test, so without this removal earlier
		// handlers would keep collecting into stale lists.
		logger.removeHandler(handler);
	}

	@Test
	void enableRegistersCommandsConfigListenersAndTasks() throws Exception {
		start("forcefield-auto: true", "indicate-player-damage: true", "safeworld-noblockburn: true");
		assertTrue(plugin.isEnabled());
		for (String name : List.of("fly", "deathprotect", "kickall", "reop-ok", "reop", "freeze", "unfreeze", "afk", "lkill", "banlist",
				"miniutils", "vanish", "plugin", "pinfo", "console", "forcefield", "vanishfrom", "unvanishfrom", "sudo")) {
			assertNotNull(plugin.getCommand(name).getExecutor(), name);
		}
		String written = Files.readString(new File(root, "plugins/MiniUtils/config.yml").toPath());
		// The second key was not among the lines written before start, so finding it shows that
		// defaults were saved into the file.
		assertTrue(written.contains("forcefield-auto: true") && written.contains("kickall-bypass-permission-node: miniutils.kickall.bypass"));
		BlockBurnEvent burn = new BlockBurnEvent(new Block(Material.DIRT, null));
		server.getPluginManager().callEvent(burn);
		assertTrue(burn.isCancelled());
		Player steve = op("Steve");
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, place(new Monster(EntityType.ZOMBIE, null), 9, 9), 4));
		assertEquals("[MiniUtils] (HIT) ZOMBIE health left: 16.0", ChatColor.stripColor(steve.getActionBar()));
		Monster near = place(new Monster(EntityType.ZOMBIE, null), 1, 1);
		// The forcefield task first runs on tick 25, as TasksTest confirms by seeing nothing move
		// at 24, and that run pushes the zombie at 1, 1.
		server.tick(25);
		assertEquals(1.0, near.getVelocity().getX());
		// Stop disables plugins in reverse load order, so MiniUtils is disabled before
		// ActionBarAPI and logs its message.
		server.stop();
		assertTrue(log.contains("-> Disabled MiniUtils"));
	}

	@Test
	void pluginSwitchOffDisablesItself() throws Exception {
		start("plugin: false", "safeworld-noblockburn: true");
		assertFalse(plugin.isEnabled());
		assertTrue(log.contains("-> This plugin is disabled in the config, disabling MiniUtils..."));
		BlockBurnEvent burn = new BlockBurnEvent(new Block(Material.DIRT, null));
		server.getPluginManager().callEvent(burn);
		// The burn stays uncancelled, so no block-burn rule acts while the switch is off.
		assertFalse(burn.isCancelled());
	}

	@Test
	void missingActionBarApiWarnsAndDisables() throws Exception {
		start(false, "safeworld-noblockburn: true");
		assertNull(server.getPluginManager().getPlugin("ActionBarAPI"));
		assertFalse(plugin.isEnabled());
		assertTrue(log.contains("-> ActionBarAPI is not installed and it is needed! Disabling MiniUtils..."));
		Player steve = op("Steve");
		// With MiniUtils disabled the server refuses its commands, so flight stays off.
		steve.chat("/fly");
		assertFalse(steve.getAllowFlight());
	}
}
