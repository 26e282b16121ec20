/*
 * Cancels every block explode event while safeworld-noblockexplode is true, reading the flag on
 * each event. With the flag false, the explosion goes ahead unchanged.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;

public class safeworld_antiblockexplode implements Listener {
	
	private Main plugin;
	 
	public safeworld_antiblockexplode(Main pl) {
	        this.plugin = pl;
	    }	
	
	@EventHandler()
    
	public void anti_block_explode(BlockExplodeEvent e) {
    	
		if (plugin.getConfig().getBoolean("safeworld-noblockexplode") == true) {
    		e.setCancelled(true);
    	}
		
		
    	
    	
    			
		
    	
    }
	
	
	
}
