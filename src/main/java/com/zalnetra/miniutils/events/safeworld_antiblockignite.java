/*
 * Cancels every block ignite event, whatever its cause, while safeworld-noblockignite is true. The
 * flag is read on each event, so changes take effect without re-registering.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockIgniteEvent;

public class safeworld_antiblockignite implements Listener {
	
	private Main plugin;
	 
	public safeworld_antiblockignite(Main pl) {
	        this.plugin = pl;
	    }	
	
	@EventHandler()
    
	public void anti_block_ignite(BlockIgniteEvent e) {
    	
    	
    	if (plugin.getConfig().getBoolean("safeworld-noblockignite") == true) {
    		e.setCancelled(true);
    	}
    	
    			
		
    	
    }
	
	
	
}
