/*
 * Handles every player teleport in two independent stages, each gated by its own config flag. The
 * blocking stage cancels the teleport for players holding the block node and tells them the
 * destination block coordinates. The spy stage then reports the teleport to every online player
 * holding the spy node. Both stages read config on each event, and the spy stage runs even when
 * the first stage has just cancelled the teleport.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class player_teleport_event implements Listener {
 
    private Main plugin;
     
    public player_teleport_event(Main pl) {
        this.plugin = pl;
    }
 
    @EventHandler()
    	    
    public void player_teleport(PlayerTeleportEvent e) {
    	
    	 if (plugin.getConfig().getBoolean("player-teleport-blocking")==true) {
    		 
    		 String permnode = plugin.getConfig().getString("tp-block-permission-node");
    	     Player player = e.getPlayer();
    	     Location loc = e.getTo();
    		 // Block coordinates are the floored destination, e.g. a target X of -3.4 is reported
    		 // as -4.
    		 int locx = loc.getBlockX();
    		 int locy = loc.getBlockY();
    		 int locz = loc.getBlockZ();
    		 
    		 // Only players holding the node have their teleport cancelled.
    		 if (player.hasPermission(permnode)) {
    		    	
    	     e.setCancelled(true);
    	     player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Teleport to " + ChatColor.YELLOW + ChatColor.ITALIC + "X:" + locx + " Y:" + locy + " Z:" + locz + ChatColor.WHITE + " was " + ChatColor.RED +"cancelled");
    		    	
    		    }
    	 
    	 
    	
    	 }
    	 
    	 
    	 
    	  if (plugin.getConfig().getBoolean("tp-spy")==true) {
    		  
    	      
    		  
    		  // Teleports with an UNKNOWN cause produce no spy notice at all.
    		  if (e.getCause() == PlayerTeleportEvent.TeleportCause.UNKNOWN) {
    			return;
    		  }
    		  
       	   String permnode = plugin.getConfig().getString("tp-spy-permission-node");
       	   String bpermnode = plugin.getConfig().getString("tp-spy-bypass-permission-node");
    	   Player player = e.getPlayer();
    	   Location loc = e.getTo();
		   int locx = loc.getBlockX();
		   int locy = loc.getBlockY();
		   int locz = loc.getBlockZ();
		  
    	   // A player holding the bypass node is hidden from every spy, since this returns before
    	   // any message is sent.
    	   if (player.hasPermission(bpermnode)) {
   	    	
    		 return;
    		  
    	   }
    	   
    	   
    	
          		   
    	   // The teleporting player is among the online players, so a player holding the spy node
    	   // also gets a notice about their own teleport.
    	   for (Player p : Bukkit.getOnlinePlayers()) {
    		 if (p.hasPermission(permnode)) {
    			 
    			 if (plugin.getConfig().getBoolean("tp-spy-incude-teleport-cause-in-notification") == true) {
            		  // The cause is shown as its enum name in lower case, e.g. ender_pearl.
            		  p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(TPSpy) " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.WHITE + " teleported to " + ChatColor.YELLOW + ChatColor.ITALIC +  locx + " " + locy + " " + locz + ChatColor.WHITE + " Reason: " + ChatColor.YELLOW + ChatColor.ITALIC + e.getCause().toString().toLowerCase());
     
    			 } else {

           	      p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(TPSpy) " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.WHITE + " teleported to " + ChatColor.YELLOW + ChatColor.ITALIC +  locx + " " + locy + " " + locz);
         	      
    		      }
    		}
    		
    		
    	   }
    	  
    	  
      
       return;
    	   
       } 
        
        
        
        
        
        
    
        	 
    	  
    
 }
 
    
    
    
}
