package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

//This simply prints a list of banned players
//Ensures this command can only be executed as a player
//Disables command if a setting is false
//Ensures the player has permission to execute this command

public class banlist implements CommandExecutor{
	
	private Main plugin;
	
	public banlist(Main pl) {
		this.plugin = pl;
	}

	/**
	 * Every path but the list returns false, so Bukkit also shows the registered usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		// A missing "banlist" key reads as false and disables the command.
		if (!this.plugin.getConfig().getBoolean("banlist")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (!p.hasPermission("miniutils.banlist")) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}
		
		p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "==========BAN LIST==========");
		// The names of the banned players are printed on one line, e.g. "[Bob, Carl]", not one name
		// per line.
		p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + "" + Bukkit.getBannedPlayers().stream().map(OfflinePlayer::getName).toList());
		return true;
	}

}
