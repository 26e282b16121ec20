package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;
import com.connorlinfoot.actionbarapi.ActionBarAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

	public class entity_hit_health_indicator implements Listener {
		private Main plugin;

		// this is the constructor where we define our parameters
		public entity_hit_health_indicator(Main pl)
		{
			this.plugin = pl;
		}
		@EventHandler
			public void entity_hit_actionbar_health_indicator(EntityDamageByEntityEvent event)
			{
				// Only player hits are shown; arrows and other projectiles count as their own
				// damager type and are skipped.
				if (event.getDamager().getType() != EntityType.PLAYER)
				{
					return;
				}
				// non-living targets such as boats or item frames have no health
				if (!(event.getEntity() instanceof LivingEntity))
				{
					return;
				}
				// Both casts are safe here because of the two type checks above.
				Player damager = (Player) event.getDamager();
				LivingEntity entity = (LivingEntity) event.getEntity();
				if (plugin.getConfig().getBoolean("indicate-player-damage"))
				{
					// The damage event fires before health is lowered, so this hit's final damage is
					// taken off the target's health, as a double, e.g. 20.0 - 7.5 = 12.5.
					double health = entity.getHealth() - event.getFinalDamage();
					// The hide-prefix option swaps the "[MiniUtils] (HIT)" prefix for a shorter
					// "[HIT]" one with different colours.
					if (plugin.getConfig().getBoolean("indicate-player-damage-hide-prefix"))
					{
						String msgtosend = ChatColor.BLUE + "[HIT] " + ChatColor.YELLOW + ChatColor.ITALIC + entity.getName() + ChatColor.RED + " [Health Left: " + health + "]";
						ActionBarAPI.sendActionBar(damager, msgtosend);
						
					}
					else
					{
						String msgtosend = ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(HIT) " + ChatColor.YELLOW + ChatColor.ITALIC + entity.getName() + ChatColor.GREEN + " health left: " + health;
						ActionBarAPI.sendActionBar(damager, msgtosend);
					}
					// On a killing hit a second action bar sent here replaces the one just shown.
					if (health <= 0)
					{
						String msgtosend = ChatColor.BLUE + "[HIT] " + ChatColor.YELLOW + ChatColor.ITALIC + entity.getName() + ChatColor.RED + " [Health Left: 0]";
						ActionBarAPI.sendActionBar(damager, msgtosend);
					}
				}
		}
	}
