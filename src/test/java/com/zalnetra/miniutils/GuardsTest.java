/*
 * Checks the refusals the commands and listeners share. These are: the console, a player without
 * permission, a switched-off command, wrong argument counts, operators hidden from spies, unknown
 * names, and listeners that keep an earlier cancel. Each test calls start() first and reads a
 * player's replies through run().
 */
package com.zalnetra.miniutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The error paths the commands and listeners rest on: guards, argument counts, bypass nodes and switches off. */
class GuardsTest extends PluginTest {
	/** Each guarded command with the config switch that turns it on. */
	private static final Map<String, String> SWITCHES = Map.ofEntries(Map.entry("fly", "fly"), Map.entry("deathprotect", "deathprotect"),
			Map.entry("kickall", "kickall"), Map.entry("reop-ok", "reop"), Map.entry("reop", "reop"), Map.entry("freeze", "freeze-unfreeze"),
			Map.entry("unfreeze", "freeze-unfreeze"), Map.entry("afk", "afk"), Map.entry("lkill", "lkill"), Map.entry("banlist", "banlist"),
			Map.entry("vanish", "vanish"), Map.entry("plugin", "plugincontrol"), Map.entry("pinfo", "playerinfo"), Map.entry("console", "console"),
			Map.entry("forcefield", "forcefield"), Map.entry("vanishfrom", "vanishfrom"), Map.entry("unvanishfrom", "vanishfrom"), Map.entry("sudo", "sudo"));

	/**
	 * Sends the line as the player's chat and returns what said() collects afterwards, so each
	 * call sees only that command's replies.
	 */
	private List<String> run(Player player, String line) {
		player.chat(line);
		return said(player);
	}

	/**
	 * For each entry, the console gets the not-a-player error, non-operator Alex gets a permission
	 * error, and operator Steve gets the disabled error while the switch is false. The console
	 * messages are cleared and each switch is set back to true before the next entry. Because of
	 * that, the map's unordered iteration does not matter, and commands that share one switch stay
	 * independent.
	 */
	@Test
	void everyCommandRefusesTheConsoleAPlayerWithoutItsNodeAndItsSwitchOff() throws Exception {
		start();
		Player alex = server.join("Alex");
		Player steve = op("Steve");
		for (Map.Entry<String, String> command : SWITCHES.entrySet()) {
			server.dispatchCommand(server.getConsoleSender(), command.getKey());
			assertEquals("[MiniUtils] Error: You are not a player!", ChatColor.stripColor(server.getConsoleSender().getMessages().get(0)), command.getKey());
			server.getConsoleSender().getMessages().clear();
			assertTrue(run(alex, "/" + command.getKey()).get(0).startsWith("[MiniUtils] Error: You do not have permission to "), command.getKey());
			plugin.getConfig().set(command.getValue(), false);
			assertEquals("[MiniUtils] Error: This command is disabled!", run(steve, "/" + command.getKey()).get(0), command.getKey());
			plugin.getConfig().set(command.getValue(), true);
		}
		assertEquals("[MiniUtils] Error: You do not have permission to execute this command!", run(alex, "/miniutils reload").get(0));
		// Being refused /fly on another player must leave Steve's flight unchanged.
		assertEquals("[MiniUtils] Error: You do not have permission to toggle flight for other players!", run(alex, "/fly Steve").get(0));
		assertFalse(steve.getAllowFlight());
	}

	/**
	 * /vanishfrom and /unvanishfrom add a Usage line before the bare usage. /vanish and /plugin go
	 * straight to the bare usage. /fly with two names prints only the bare usage.
	 */
	@Test
	void wrongArgumentCountsGetTheErrorAndUsage() throws Exception {
		start();
		Player steve = op("Steve");
		server.join("Alex");
		for (String line : List.of("/lkill", "/lkill Alex Steve", "/pinfo", "/pinfo Alex Steve", "/unfreeze Alex Steve")) {
			assertEquals("[MiniUtils] Error: Incorrect number of arguments", run(steve, line).get(0), line);
		}
		for (String line : List.of("/console", "/console say hi")) {
			assertEquals("[MiniUtils] Error: Incorrect number of arguments, use _ instead of spacebar!", run(steve, line).get(0), line);
		}
		// /sudo needs exactly two arguments and words its error by the count given: none, one or
		// three.
		assertEquals(List.of("[MiniUtils] Error: No arguments! Please use _ instead of spacebar! Also, do not use / !"), run(steve, "/sudo").subList(0, 1));
		assertEquals(List.of("[MiniUtils] Error: Missing argument! Please use _ instead of spacebar! Also, do not use / !"), run(steve, "/sudo Alex").subList(0, 1));
		assertEquals(List.of("[MiniUtils] Error: Too many arguments! Please use _ instead of spacebar! Also, do not use / !"), run(steve, "/sudo Alex a b").subList(0, 1));
		assertEquals(List.of("[MiniUtils] Error: No arguments", "[MiniUtils] Usage: /vanishfrom [player]", "/vanishfrom [player]"), run(steve, "/vanishfrom"));
		assertEquals(List.of("[MiniUtils] Error: Too many arguments!", "[MiniUtils] Usage: /unvanishfrom [player]", "/unvanishfrom [player]"), run(steve, "/unvanishfrom a b"));
		assertEquals(List.of("[MiniUtils] Error: Incorrect number of arguments", "/vanish [player]"), run(steve, "/vanish Alex Steve"));
		assertEquals(List.of("[MiniUtils] Error: Incorrect number of arguments", "/plugin [enable|disable|reload|reloadconfig] [PluginName]"), run(steve, "/plugin enable"));
		assertEquals(List.of("/fly [player]"), run(steve, "/fly Alex Steve"));
	}

	/**
	 * Steve is an operator, so neither his craft nor his placed block reaches the spy, even with
	 * both spies on.
	 */
	@Test
	void spiesSkipWhatBypassHoldersDo() throws Exception {
		start("craftspy: true", "block-place-notify: true");
		Player steve = op("Steve");
		Player spy = op("Spy");
		server.getPluginManager().callEvent(new CraftItemEvent(steve, new ItemStack(Material.TNT)));
		server.getPluginManager().callEvent(new BlockPlaceEvent(new Block(Material.TNT, new Location(server.getWorld(), 0, 64, 0)), steve));
		assertEquals(List.of(), said(spy));
	}

	/**
	 * Every command that takes a name gives the same not-found error for an unknown player.
	 * /plugin does the same for an unknown plugin.
	 */
	@Test
	void unknownPlayersAndPluginsAreNotFound() throws Exception {
		start();
		Player steve = op("Steve");
		for (String line : List.of("/lkill Nobody", "/sudo Nobody hi", "/unfreeze Nobody", "/vanishfrom Nobody", "/unvanishfrom Nobody", "/pinfo Nobody", "/vanish Nobody")) {
			assertEquals("[MiniUtils] Error: Player not found!", run(steve, line).get(0), line);
		}
		assertEquals("[MiniUtils] Error: Plugin not found!", run(steve, "/plugin enable Nobody").get(0));
	}

	/**
	 * Here start() gets no config lines. Each event is cancelled before dispatch, so the assertion
	 * fails if any listener clears the cancel.
	 */
	@Test
	void listenersSwitchedOffKeepAnEarlierCancel() throws Exception {
		start();
		Player alex = server.join("Alex");
		Block block = new Block(Material.DIRT, alex.getLocation());
		List<Event> events = List.of(new AsyncPlayerChatEvent(true, alex, "noob"), new CreatureSpawnEvent(new Monster(EntityType.ZOMBIE, alex.getLocation())),
				new BlockBurnEvent(block), new BlockExplodeEvent(block), new BlockIgniteEvent(block), new ItemDespawnEvent(new Entity(EntityType.DROPPED_ITEM, alex.getLocation())));
		for (Event event : events) {
			event.setCancelled(true);
			server.getPluginManager().callEvent(event);
			assertTrue(event.isCancelled(), event.getClass().getSimpleName());
		}
	}
}
