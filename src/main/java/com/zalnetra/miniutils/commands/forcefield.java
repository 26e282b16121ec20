package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

//Create a forcefield with set radius and velocity for all entities within the set radius
//Nearby entities get the configured velocity and, if enabled by settings, a warning message
//Add Y axis velocity only if enabled by settings, else don't add any Y velocity besides the configured value
//Disables command if a setting is false
//Ensures the player has permission to execute this command
//Ensures this cannot be executed in console

public class forcefield implements CommandExecutor{
	
	private Main plugin;
	
	public forcefield(Main pl) {
		this.plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " +  ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		if (!this.plugin.getConfig().getBoolean("forcefield")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (!p.hasPermission("miniutils.forcefield")) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " +  ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}
		
		//Collect settings from config.yml
		double radius = this.plugin.getConfig().getDouble("forcefield-radius");
		// getNearbyEntities takes half-sizes, so a radius of 5 searches a 10-block box centred on
		// the player, not a sphere.
		// All three axes get the same value. X and Z take the sign of the entity's side of the
		// player, so it is pushed away; velocity 2 gives (-2,2,2) on the negative X side, or Y 3
		// with the Y option on.
		double velocity = this.plugin.getConfig().getDouble("forcefield-velocity");
		String bypassperm = this.plugin.getConfig().getString("forcefield-bypass-permission-node");
		boolean addy = this.plugin.getConfig().getBoolean("forcefield-add-1-to-velocity-Y");

		List<Entity> nearentities = p.getNearbyEntities(radius, radius, radius);
	
		//Iterate over a copy so entities can be removed from the list inside the loop
		for(Entity e : new ArrayList<>(nearentities)) {
		if (e.hasPermission(bypassperm)){
			nearentities.remove(e);
		}
		if (e instanceof Player && this.plugin.getConfig().getBoolean("forcefield-ignore-players")) {
			nearentities.remove(e);
		}
		// Only entities still in the list are warned and pushed, once each.
		if (nearentities.contains(e)) {
			double awayx = e.getLocation().getX() < p.getLocation().getX() ? -velocity : velocity;
			double awayz = e.getLocation().getZ() < p.getLocation().getZ() ? -velocity : velocity;
			if (addy == true) {
				if (this.plugin.getConfig().getBoolean("forcefield-warn-player") ) {
					// '&' codes become colour codes, e.g. "&cBack off" shows in red.
					String msg = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("forcefield-warn-message"));
					e.sendMessage(msg);
				}
				e.setVelocity(new Vector(awayx,velocity+1,awayz));
			}
			else {
				if (this.plugin.getConfig().getBoolean("forcefield-warn-player")) {
					String msg = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("forcefield-warn-message"));
					e.sendMessage(msg);
				
				}
			e.setVelocity(new Vector(awayx,velocity,awayz));
			}
		}
		}
		return true;
	}
	
}
