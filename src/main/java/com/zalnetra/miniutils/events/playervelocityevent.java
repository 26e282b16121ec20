/*
 * While the player-ignore-velocity flag is on, cancels velocity changes applied to players who
 * hold the configured node. Other players, and all players when the flag is off, are left alone.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;

public class playervelocityevent implements Listener {
 
	private Main plugin;
	  
	public playervelocityevent(Main pl) {
	        this.plugin = pl;
	    }
 
	@EventHandler
	
	public void playervelevent(PlayerVelocityEvent e) {
		
		if (plugin.getConfig().getBoolean("player-ignore-velocity")==true) {
   	    
			String perm = plugin.getConfig().getString("player-ignore-velocity-permission-node");
			
    	    Player player = e.getPlayer();
	       
    	    // The node is read from config again on each event.
    	    if (player.hasPermission(perm)) {
    		e.setCancelled(true);
     		return;    	
    		}
   
       } else {
     	return;
       }
		
	}
	
	
	
}
