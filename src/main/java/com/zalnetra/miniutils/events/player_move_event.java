package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

/**
 * Pushes entities near a moving player while forcefield-auto-toggle-on-playermoveevent is true.
 * The config is read on every move event.
 */
public class player_move_event implements Listener{
		 
	private Main plugin;
	 
	public player_move_event(Main pl) {
			this.plugin = pl;
		}
	
	@EventHandler()
	
	public void player_move(PlayerMoveEvent e) {
		
		if (plugin.getConfig().getBoolean("forcefield-auto-toggle-on-playermoveevent") == true) {
			
			
			Player P=e.getPlayer();
			
			// The one radius sets the search box on all three axes and also each velocity
			// component. For example, a radius of 3 gives (3, 3, 3), or (3, 4, 3) with
			// add-1-to-velocity-Y.
			double rad = (double) plugin.getConfig().getDouble("forcefield-radius");
	
			double X = rad;
			double Y = rad;
			double Z = rad;
	
			boolean addy = plugin.getConfig().getBoolean("add-1-to-velocity-Y");
			
			List<Entity>nearentities =  P.getNearbyEntities(X, Y, Z);
			
			for (Entity e2:new ArrayList<>(nearentities)) {
				
				if (e2  instanceof Player || (boolean) plugin.getConfig().getBoolean("forcefield-ignore-players") == true) {
					nearentities.remove(e2);
				}
				
				if (e2 instanceof  Player || (boolean) plugin.getConfig().getBoolean("forcefield-ignore-players") == false) {
					if (addy)
					e2.setVelocity(new Vector(X, Y +1,Z));
		            else
		            e2.setVelocity(new Vector(X, Y , Z));	
				}
				
				
				
				  if (addy)
                      e2.setVelocity(new Vector(X, Y +1,Z));
	                 else
                      e2.setVelocity(new Vector(X, Y , Z));
				
				
				
			}
			
			
				
			
		}
		
	}
	
	
}
