package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

//This allows you to execute commands as the console
//Ensures this cannot be executed in console
//Disables command if a setting is false
//Ensures the player has permission to execute this command
//Checks if the arguments are correct
//If only one argument, it replaces any underlines with spaces and executes through console

public class console implements CommandExecutor{
	
	private Main plugin;
	
	public console(Main pl) {
		this.plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		if (!this.plugin.getConfig().getBoolean("console")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (!p.hasPermission("miniutils.console")) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}
		
		// A wrong argument count only sends the usage; there is no return, so execution falls
		// through to the final return false.
		if (args.length == 0) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments, use _ instead of spacebar!");
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/console [command]");
		}
		if (args.length > 1) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments, use _ instead of spacebar!");
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/console [command]");
		}
		// Only exactly one argument reaches dispatch, so the whole console command must be one
		// underscore-joined word.
		if (args.length == 1) {
			// From here the command runs with console rights, while p still points at the player
			// for the reply.
			sender = Bukkit.getConsoleSender();
			// Example: "say_hello_all" is dispatched as "say hello all", and "list" as "list".
			String convertedcmd = args[0].replaceAll("_", " ");
			Bukkit.getServer().dispatchCommand(sender, convertedcmd);
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE	 + "Command was executed by the console!");
			return true;
		}
		return false;
	}

}
