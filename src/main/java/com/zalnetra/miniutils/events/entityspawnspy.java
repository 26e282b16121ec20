/*
 * Sends a coordinate alert for each creature spawn to online players who hold the entity spy node.
 * An optional config filter drops armor stands before any message is built.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class entityspawnspy implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public entityspawnspy(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void entity_spawn_spy(CreatureSpawnEvent event)
	{
		if (plugin.getConfig().getBoolean("entity-spawn-notifications"))
		{
			Location entitylocation = event.getLocation();
			EntityType entitytype = event.getEntityType();
			// Both conditions must hold. With the ignore flag off, armor stands are reported like
			// any other entity.
			if (plugin.getConfig().getBoolean("entity-spawn-notifications-ignore-armorstands") && entitytype == EntityType.ARMOR_STAND)
			{
				return;
			}
			for (Player player: Bukkit.getOnlinePlayers())
			{
				// only players with the spy permission get the alert
				if (!player.hasPermission(plugin.getConfig().getString("entity-spy-permission-node")))
				{
					continue;
				}
				// A spawn at block 100 70 -5 reads "Entity COW spawned at 100 70 -5".
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(EntitySpy) " + ChatColor.WHITE + "Entity " +
				ChatColor.YELLOW +ChatColor.ITALIC + entitytype + ChatColor.WHITE + " spawned at " + ChatColor.YELLOW + ChatColor.ITALIC + entitylocation.getBlockX() + " " + entitylocation.getBlockY() + " " + entitylocation.getBlockZ());
			}
		}
	}
}
