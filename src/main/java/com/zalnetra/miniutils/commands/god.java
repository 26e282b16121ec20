/*
 * Toggles invulnerability for the sender or for a named online player. onCommand checks, in order,
 * that the sender is a player, that the "god" config switch is true and that the sender holds
 * miniutils.god; each failure sends one error line and returns. With one argument it also needs
 * miniutils.god.other, finds the target and flips its flag, telling both players; with no
 * arguments it flips the sender's own flag.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class god implements CommandExecutor {

	/**
	 * Read on each call, so a config reload takes effect at the next command.
	 */
	private Main plugin;

	public god(Main pl) {

		this.plugin = pl;

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
			return false;
		}
		
		Player player = (Player) sender;
		
		// getBoolean reads a key missing from the config and its defaults as false, so an absent
		// "god" entry also disables the command.
		if (plugin.getConfig().getBoolean("god") == false) {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
    		return false;
    	}
		
		if (!player.hasPermission("miniutils.god")) {
			player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}

		// No return here; with two or more arguments neither branch below matches, so no flag
		// changes.
		if (args.length > 1) {
			player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
			player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/god [player]");
		}
		if (args.length == 1) {
			if (!player.hasPermission("miniutils.god.other")) {
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to toggle god mode for other players!");
				return false;
			}
			
			// getPlayer matches an online player by name and returns null when none matches.
			Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
				return false;
			}
		    // Toggle: a vulnerable target becomes invulnerable and the reverse, e.g.
		    // isInvulnerable false leads to setInvulnerable(true) and both players see "enabled".
		    if (!target.isInvulnerable()) {        
		        target.setInvulnerable(true);
		        target.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "God mode was " + ChatColor.GREEN + "enabled " + ChatColor.WHITE + "by " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName());
		        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "God mode was " + ChatColor.GREEN + "enabled " + ChatColor.WHITE + "for " + ChatColor.YELLOW + ChatColor.ITALIC + target.getDisplayName());
		    } else {
		        target.setInvulnerable(false);
            	target.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "God mode was " + ChatColor.RED + "disabled " + ChatColor.WHITE + "by " + ChatColor.YELLOW + ChatColor.ITALIC + player.getDisplayName());
    		    player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "God mode was " + ChatColor.RED + "disabled " + ChatColor.WHITE + "for " + ChatColor.YELLOW + ChatColor.ITALIC+ target.getDisplayName());
		    }
		}
		if (args.length == 0) {
			// Same toggle on the sender, with no confirmation in this branch.
			if(!player.isInvulnerable()) {
				player.setInvulnerable(true);
			} else {
				player.setInvulnerable(false);
			}
		}
		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Kicked " + ChatColor.YELLOW + ChatColor.ITALIC + "ALL" + " (" + Bukkit.getOnlinePlayers().size() + " players");
		return false;
	}

}
