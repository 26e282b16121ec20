/*
 * Toggles whether a player may fly, either the sender or one named online player. onCommand first
 * requires a player sender and the "fly" config setting, then branches on argument count: none
 * needs miniutils.fly and flips the sender's own allow-flight flag, while one needs
 * miniutils.fly.other, looks up the target, flips its flag and tells both players. Any other count
 * returns false.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

//Enable/Disable flying survival mode flying
//Ensures this cannot be executed in console
//Disables command if a setting is false
//Ensures the player has permission to execute this command
//If no arguments are included, it targets the sender
//If 1 arguments, takes the player name and targets that player
//If neither of the arguments above are met, execute command fails

public class fly_toggle implements CommandExecutor{
	
	/**
	 * Used only to read the config, which is looked up again on every command, so a changed "fly"
	 * setting applies to the next call.
	 */
	private Main plugin;
	
	public fly_toggle(Main pl) {
		this.plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " +  ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		if (!this.plugin.getConfig().getBoolean("fly")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " +  ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (args.length == 0) {
			
		if (p.hasPermission("miniutils.fly")) {
		
			// Exactly one of these two checks matches, so with the permission this branch always
			// returns and never falls through to the one-argument check.
			if (p.getAllowFlight()) {
				p.setAllowFlight(false);
				p.sendMessage(ChatColor.BLUE + "[MiniUtils] " +  ChatColor.WHITE + "Flight was " + ChatColor.RED + "disabled");
				return true;
			}
			if (!p.getAllowFlight()) {
				p.setAllowFlight(true);
				p.sendMessage(ChatColor.BLUE + "[MiniUtils] " +  ChatColor.WHITE + "Flight was " + ChatColor.GREEN + "enabled");
				return true;
			}
		} else {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to use this command!");
			return false;
		}
		}
		// Reached only with one or more arguments, because the zero-argument branch above always
		// returns.
		if (args.length == 1) {
			
			if (p.hasPermission("miniutils.fly.other")) {
				
				// Returns null when no online player matches the name, so offline players get the
				// not-found error.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null) {
					p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
					return false;
				}
				// The target can be the sender itself, in which case both the "by" and the "for"
				// message go to the same player.
				if (target.getAllowFlight()) {
					target.setAllowFlight(false);
					target.sendMessage(ChatColor.BLUE + "[MiniUtils] " +   ChatColor.WHITE + "Flight was " + ChatColor.RED + "disabled " + ChatColor.WHITE + "by " + ChatColor.YELLOW + ChatColor.ITALIC + p.getDisplayName());
					p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Flight was " + ChatColor.RED + "disabled " + ChatColor.WHITE + "for " + ChatColor.YELLOW + ChatColor.ITALIC + target.getDisplayName());
					return true;
				}
				if (!target.getAllowFlight()) {
					target.setAllowFlight(true);
					target.sendMessage(ChatColor.BLUE + "[MiniUtils] " +  ChatColor.WHITE + "Flight was " + ChatColor.GREEN + "enabled " + ChatColor.WHITE + "by " + ChatColor.YELLOW + ChatColor.ITALIC + p.getDisplayName());
					p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Flight was " + ChatColor.GREEN + "enabled " + ChatColor.WHITE + "for " + ChatColor.YELLOW + ChatColor.ITALIC + target.getDisplayName());
					return true;
				}
			} else {
				p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to toggle flight for other players!");
				return false;
			}
		}
		// Two or more arguments end here, and returning false makes Bukkit show the registered
		// usage text.
		return false;
		}
}
