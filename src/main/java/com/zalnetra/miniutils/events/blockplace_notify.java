/*
 * Reports each block placed to online players who hold the configured spy permission. Nothing is
 * sent if the feature is off or the placer holds the bypass node. The toggle and both nodes are
 * reread from the plugin config on every event, so config edits take effect on the next placement.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class blockplace_notify implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public blockplace_notify(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void block_place_notify(BlockPlaceEvent event)
	{
		if (plugin.getConfig().getBoolean("block-place-notify"))
		{
			// This uses the same bypass key as the break listener, so one node exempts a player
			// from both kinds of alert.
			if (event.getPlayer().hasPermission(plugin.getConfig().getString("block-spy-bypass-permission-node")))
			{
				return;
			}
			Material blocktype = event.getBlock().getType();
			Location blocklocation = event.getBlock().getLocation();
			for (Player player: Bukkit.getOnlinePlayers())
			{
				// only players with the spy permission get the alert
				if (!player.hasPermission(plugin.getConfig().getString("block-spy-permission-node")))
				{
					continue;
				}
				// Coordinates are whole block positions, such as "12 64 -30", not the fractional
				// location.
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(BlockSpy) " + ChatColor.WHITE + "Block " +
				ChatColor.YELLOW + ChatColor.ITALIC + blocktype + ChatColor.WHITE + " was placed at " + ChatColor.YELLOW + ChatColor.ITALIC + blocklocation.getBlockX() + " " + blocklocation.getBlockY() + " " + blocklocation.getBlockZ());
			}
		}
	}
	}
