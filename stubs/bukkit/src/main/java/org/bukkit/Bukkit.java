// Stand-in for the Bukkit API (stubs/): static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Replaces any earlier server, so a test can start twice; the real Bukkit throws once a server
	 * is already set.
	 */
	public static void setServer(Server running) {
		server = running;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Set<OfflinePlayer> getOperators() {
		return server.getOperators();
	}

	public static Set<OfflinePlayer> getBannedPlayers() {
		return server.getBannedPlayers();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
}
