/*
 * When the feature flag is on, reports each login attempt to online players who hold the
 * configured notification node. For each such player it compares the event's result with five
 * login results. ALLOWED gets a green success line, and each tested kick result gets a red failure
 * line naming the reason. A result matching none of the tested values sends nothing.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class playerloginnotify implements Listener {
	
	  
    private Main plugin;
     
    public playerloginnotify(Main pl) {
        this.plugin = pl;
    }
 
    @EventHandler
    
    public void loginspy(PlayerLoginEvent e) {
    	
        if (plugin.getConfig().getBoolean("player-login-attempt-notifications")==true) {
        	
        	// The node is read once per event, before the loop, and checked against each online
        	// player.
        	String perm = plugin.getConfig().getString("player-login-attempt-notifications-permission-node");
        
        	  Player player = e.getPlayer();
        	
        	  for (Player p : Bukkit.getOnlinePlayers()) {
        	   if (p.hasPermission(perm)) {
        	   
        		   
        		   
        	// The result is read as it stands when this handler runs. Each check is a separate if,
        	// so at most one message is sent to each notified player.
        	if (e.getResult() == PlayerLoginEvent.Result.ALLOWED) {
        		
        		
        	p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.WHITE + " logged in " + ChatColor.GREEN + "successfully");
        		
        		
        	}
        		   
        	if (e.getResult() == PlayerLoginEvent.Result.KICK_BANNED) {
            		
            		
        	p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.RED + " failed " + ChatColor.WHITE + "to log in " + "(" + ChatColor.RED + "banned" + ChatColor.WHITE + ")");
            		
            		
            	}	
        	
        	
        	   if (e.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
           		
       		
           	p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.RED + " failed " + ChatColor.WHITE + "to log in " + "(" + ChatColor.RED + "Server Full" + ChatColor.WHITE + ")");
           		
           		
           	}	
        	   // KICK_OTHER is reported simply as kicked, whatever the underlying reason.
        	   if (e.getResult() == PlayerLoginEvent.Result.KICK_OTHER) {
        	   		
        	       		
        	   	p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.RED + " failed " + ChatColor.WHITE + "to log in " + "(" + ChatColor.RED + "kicked" + ChatColor.WHITE + ")");
        	           		
        	           		
        	   }	
        		   
        	   // Whitelist refusals are labelled non-whitelisted.
        	   if (e.getResult() == PlayerLoginEvent.Result.KICK_WHITELIST) {
       	   		
     	       		
     	   	p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName() + ChatColor.RED + " failed " + ChatColor.WHITE + "to log in " + "(" + ChatColor.RED + "non-whitelisted" + ChatColor.WHITE + ")");
     	           		
     	           		
     	   }	
        		   
        	
           }
        	 }
        
        }
        
    }	
	
}
