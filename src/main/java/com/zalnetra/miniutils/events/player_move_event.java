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
			
			// The one radius sets the search box on all three axes. The push is forcefield-velocity
			// on each axis, with X and Z signed away from the player, e.g. (-1, 1, 1) on the
			// negative X side, or Y 2 with add-1-to-velocity-Y.
			double rad = plugin.getConfig().getDouble("forcefield-radius");
	
			double vel = plugin.getConfig().getDouble("forcefield-velocity");
	
			boolean addy = plugin.getConfig().getBoolean("add-1-to-velocity-Y");
			
			List<Entity>nearentities =  P.getNearbyEntities(rad, rad, rad);
			
			for (Entity e2:new ArrayList<>(nearentities)) {
				
				if (e2  instanceof Player && plugin.getConfig().getBoolean("forcefield-ignore-players") == true) {
					nearentities.remove(e2);
				}
				
				if (nearentities.contains(e2)) {
					double awayX = e2.getLocation().getX() < P.getLocation().getX() ? -vel : vel;
					double awayZ = e2.getLocation().getZ() < P.getLocation().getZ() ? -vel : vel;
					if (addy)
					e2.setVelocity(new Vector(awayX, vel +1,awayZ));
		            else
		            e2.setVelocity(new Vector(awayX, vel , awayZ));	
				}
				
			}
			
			
				
			
		}
		
	}
	
	
}
