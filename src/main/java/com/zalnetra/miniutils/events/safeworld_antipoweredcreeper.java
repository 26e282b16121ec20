/*
 * Cancels creeper power events while safeworld-nopoweredcreeper is true, so the creeper's power
 * change does not happen. The flag is read on each event.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreeperPowerEvent;

public class safeworld_antipoweredcreeper implements Listener {
	
	private Main plugin;
	 
	public safeworld_antipoweredcreeper(Main pl) {
	        this.plugin = pl;
	    }
	
	@EventHandler
	
	public void anti_powered_creeper(CreeperPowerEvent e) {
     	
		if (plugin.getConfig().getBoolean("safeworld-nopoweredcreeper") == true) {
    		e.setCancelled(true);
    	}
		
	
	}
 	
	
	
	
}
