/*
 * Handles the plugin's info command. With no arguments it sends fixed version lines to any sender,
 * the console included. With the single argument "reload" it rereads the plugin config if the
 * sender holds miniutils.config.reload. No config switch gates it.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class miniutils implements CommandExecutor {
	
	private Main plugin;

    public miniutils(Main pl) {

        this.plugin = pl;
        
    }
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
        	// contentEquals is case-sensitive, so "Reload" does nothing; any other single
        	// argument, or two or more arguments, also does nothing.
        	if (args[0].contentEquals("reload")) {
        	    if (!sender.hasPermission("miniutils.config.reload")) {
        	    	sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
        	    } else {
        	    	plugin.reloadConfig();
        	    	sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "The config was " + ChatColor.GREEN + "reloaded");
        	    }
        	}
        } else if (args.length == 0) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Version: 20.1");
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Version type: " + ChatColor.GREEN + "Normal + Bugfix");
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Beta version: " + ChatColor.GREEN + "No");
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Plugin made by: SampleMaker");
            return false;
        }
		return false;
	}
}
