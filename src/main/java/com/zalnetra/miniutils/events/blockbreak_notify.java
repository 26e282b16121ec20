/*
 * Reports each block broken to online players who hold the configured spy permission. Nothing is
 * sent if the feature is off or the breaker holds the bypass node. The handler reads the toggle
 * and both permission nodes from the plugin config on every event rather than caching them, so
 * config changes apply to the next break.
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
import org.bukkit.event.block.BlockBreakEvent;

public class blockbreak_notify implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public blockbreak_notify(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void block_break_notify(BlockBreakEvent event)
	{
		if (plugin.getConfig().getBoolean("block-break-notify"))
		{
			// The bypass check comes before the broadcast loop, so a bypassing player's breaks
			// send nothing to anyone, themselves included.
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
				// The material prints as its enum name, such as STONE, and the position as the
				// block's integer X Y Z, such as "12 64 -30".
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(BlockSpy) " + ChatColor.WHITE + "Block " +
				ChatColor.YELLOW + ChatColor.ITALIC + blocktype + ChatColor.WHITE + " was broken at " + ChatColor.YELLOW + ChatColor.ITALIC + blocklocation.getBlockX() + " " + blocklocation.getBlockY() + " " + blocklocation.getBlockZ());
			}
		}
	}
	}
