/*
 * Responds to each living entity's death with two independent config-gated effects: a lightning
 * visual at the death spot, and a coordinate alert to online players who hold the entity spy node.
 * The two toggles are checked separately, so for one death either, both or neither may run.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class entitydiespy implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public entitydiespy(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void entity_die_spy(EntityDeathEvent event)
	{
		if (plugin.getConfig().getBoolean("entity-death-lightning"))
		{
			
			LivingEntity entity = event.getEntity();
			World world = entity.getWorld();
			Location loc = entity.getLocation();
			// This plays the lightning flash and sound as an effect only, without the damage or
			// fire of a real strike.
			world.strikeLightningEffect(loc);
		}
		if (plugin.getConfig().getBoolean("entity-death-notifications"))
		{
			LivingEntity entity = event.getEntity();
			Location entitylocation = entity.getLocation();
			// The type prints as its enum name, such as ZOMBIE.
			EntityType entitytype = event.getEntityType();
			for (Player player: Bukkit.getOnlinePlayers())
			{
				// only players with the spy permission get the alert
				if (!player.hasPermission(plugin.getConfig().getString("entity-spy-permission-node")))
				{
					continue;
				}
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(EntitySpy) " + ChatColor.WHITE + "Entity " +
				ChatColor.YELLOW +ChatColor.ITALIC + entitytype + ChatColor.WHITE + " died at " + ChatColor.YELLOW + ChatColor.ITALIC + entitylocation.getBlockX() + " " + entitylocation.getBlockY() + " " + entitylocation.getBlockZ());
			}
		}
	}
}
