/*
 * Stops monsters from targeting players who hold the configured no-target node while the no-target
 * toggle is on. Targets that are not players, and entities that are not monsters, pass through
 * unchanged.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class entitytargetentityevent implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public entitytargetentityevent(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void entity_target(EntityTargetEvent event)
	{
		if (plugin.getConfig().getBoolean("no-target"))
		{
			Entity entity = event.getEntity();
			Entity target = event.getTarget();
			if (entity instanceof Monster)
			{
				if (target instanceof Player)
				{
					Player ptarget = (Player) target;
					if (ptarget.hasPermission(plugin.getConfig().getString("no-target-permission-node")))
					{
						// The target is cleared as well as the event cancelled, so if a later
						// handler uncancels the event, the monster still ends up with a null
						// target.
						event.setTarget(null);
						event.setCancelled(true);
					}
				}
			}
		}
		
		
	}
}
