/*
 * Kicks every online player who lacks a configurable bypass permission, then tells the sender how
 * many were kicked and how many were exempt. onCommand checks, in order, that the sender is a
 * player, that the "kickall" config switch is true and that the sender holds miniutils.kickall,
 * then reads the kick message and bypass node from the config and walks the online players once.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class kickall implements CommandExecutor {
	
	private Main plugin;

    public kickall(Main pl) {
    	
        this.plugin = pl;
        
    }
	
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

    	if (!(sender instanceof Player)) {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
    		return false;
    	}

    	Player player = (Player) sender;
    	
    	if (plugin.getConfig().getBoolean("kickall") == false) {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
    		return false;
    	}
    	
    	if (!player.hasPermission("miniutils.kickall")) {
    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
    		return false;
    	}
    	
        String kickmsg = plugin.getConfig().getString("kickall-kick-message"); // Get the kick message from the config
        // Colour codes written with '&' in the config, such as "&cBye", become the section-sign
        // codes the client renders as colour.
        String finalkickmsg = ChatColor.translateAlternateColorCodes('&', kickmsg); // Replacing codes
        int kicked = 0; // Players that were kicked
        int notkicked = 0; // Players that weren't kicked (exempt)
        for (Player p : Bukkit.getOnlinePlayers())
        {
            // The node is reread from the config for each player. The sender is in the online list
            // too, so unless they hold the node they are kicked and counted in kicked.
            if (p.hasPermission(plugin.getConfig().getString("kickall-bypass-permission-node"))) // Check for the permission node
            {
                notkicked ++; // Add 1 to the notkicked count
            } 
            else // If player doesn't have the permission
            {
                p.kickPlayer(finalkickmsg); // Kick the player
                kicked ++; // Add 1 to the kicked count
            }
        }
        // Example: with 5 players online and 2 holding the node, this reads "(3 players) Not
        // kicked: 2".
        player.sendMessage("" + ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Kicked " + ChatColor.YELLOW + ChatColor.ITALIC +"all" + " (" + kicked + " players) " + ChatColor.WHITE + "Not kicked: " + ChatColor.YELLOW + ChatColor.ITALIC + notkicked);
        return true;
    }
}
