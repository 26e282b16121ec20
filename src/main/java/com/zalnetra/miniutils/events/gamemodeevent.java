/*
 * Tells online players who hold the gamemode spy node whenever a player's game mode changes. The
 * message shows the old and new modes in lowercase. The toggle and node are read from config on
 * each change.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

public class gamemodeevent implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public gamemodeevent(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void gmchangeevent(PlayerGameModeChangeEvent event)
	{
		if (plugin.getConfig().getBoolean("gamemode-spy"))
		{
			Player player = event.getPlayer();
			GameMode gm = event.getNewGameMode();
			// The node is fetched once before the loop rather than once per recipient.
			String perm = plugin.getConfig().getString("gamemode-spy-permission-node");
			for (Player p: Bukkit.getOnlinePlayers())
			{
				if (p.hasPermission(perm))
				{
					// The event fires before the new mode is applied, so getGameMode still returns
					// the old one, giving output such as "Steve changed gamemode from survival to
					// creative".
					p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(GMSpy) " + ChatColor.YELLOW +ChatColor.ITALIC +  player.getName() +  ChatColor.WHITE + " changed gamemode from "  + ChatColor.YELLOW + ChatColor.ITALIC + player.getGameMode().toString().toLowerCase() + ChatColor.WHITE + " to " + ChatColor.YELLOW + ChatColor.ITALIC + gm.toString().toLowerCase() );
				}
			}
		}
	}
}
