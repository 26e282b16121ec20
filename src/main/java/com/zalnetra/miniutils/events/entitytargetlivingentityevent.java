/*
 * Applies the no-target rule to the living-entity targeting event. When the toggle is on and a
 * monster aims at a player who holds the configured node, the target is cleared and the event is
 * cancelled.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;

public class entitytargetlivingentityevent implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public entitytargetlivingentityevent(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void entity_target_living_entity(EntityTargetLivingEntityEvent event)
	{
		if (plugin.getConfig().getBoolean("no-target"))
		{
			Entity entity = event.getEntity();
			LivingEntity target = event.getTarget();
			// Only Monster subtypes are filtered; mobs that are not monsters keep targeting
			// players normally.
			if (entity instanceof Monster)
			{
				if (target instanceof Player)
				{
					Player ptarget = (Player) target;
					if (ptarget.hasPermission(plugin.getConfig().getString("no-target-permission-node")))
					{
						// Nulling the target before cancelling means an uncancel by a later
						// handler still leaves no target.
						event.setTarget(null);
						event.setCancelled(true);
					}
				}
			}
		}
		
		
	}
}
