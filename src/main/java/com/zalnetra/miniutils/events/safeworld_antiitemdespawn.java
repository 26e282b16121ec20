/*
 * Cancels item despawn while safeworld-noitemdespawn is true, so dropped items stay in the world.
 * The flag is checked each time an item would despawn.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemDespawnEvent;

public class safeworld_antiitemdespawn implements Listener {
	
	private Main plugin;
	 
	public safeworld_antiitemdespawn(Main pl) {
	        this.plugin = pl;
	    }
	
	
	@EventHandler
	
	public void anti_item_despawn(ItemDespawnEvent e) {
		
		
		if (plugin.getConfig().getBoolean("safeworld-noitemdespawn") == true) {
    		e.setCancelled(true);
    	}
		
		
	
		
	}
	
	
}
