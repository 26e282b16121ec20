/*
 * Cancels every block burn event while safeworld-noblockburn is true. The flag is read on each
 * event, so a change to the loaded config takes effect without re-registering the listener.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;

public class safeworld_antiblockburn implements Listener {
	
	private Main plugin;
	 
	public safeworld_antiblockburn(Main pl) {
	        this.plugin = pl;
	    }	
	
	@EventHandler()
    
	public void anti_block_burn(BlockBurnEvent e) {
    	
    	
    	if (plugin.getConfig().getBoolean("safeworld-noblockburn") == true) {
    		e.setCancelled(true);
    	}
    	
    			
		
    	
    }
	
	
	
}
