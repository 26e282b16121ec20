/*
 * When the feature flag is on, stops players who have the invisibility effect from picking up
 * items. The pickup is cancelled and an error message is sent, unless the player holds the
 * configured bypass node.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.potion.PotionEffectType;

public class playeritempickup implements Listener {

	
		 
	    private Main plugin;
	     
	    public playeritempickup(Main pl) {
	        this.plugin = pl;
	    }
	 
	    @EventHandler()
	    	    
	    public void player_item_pickup(PlayerPickupItemEvent e) {

	     if (plugin.getConfig().getBoolean("players-with-invisibility-cannot-pick-up-items")==true) {
	   	   
	  	   Player player = e.getPlayer();
	  	   
	  	 
		   		   
	  	   if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
	  		 
	  		   
	 	    	// The bypass node is read from config on each pickup, and players holding it pick
	 	    	// up items as normal with no message.
	 	    	if (player.hasPermission(plugin.getConfig().getString("players-with-invisibility-cannot-pick-up-items-bypass-permission-node"))) {
			      return;
	 	    	}
		    
	  		   // Cancelling leaves the item where it is, and the error message is sent again on
	  		   // each blocked attempt.
	  		   e.setCancelled(true);
	  		   
	  		   player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not allowed to pick up items while you have invisibility!");
			    
	  	   }
	 
	  	   
	  	   
	     }
	     
	    
	    
	    }
	    
}
