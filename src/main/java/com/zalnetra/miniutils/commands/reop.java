/*
 * Removes operator status from every operator known to the server, then gives it to the sender.
 * onCommand checks that the sender is a player, that the "reop" config switch is true and that the
 * sender holds miniutils.reop. It then reports the operator count, clears each operator in one
 * pass and ops the sender last, so the sender ends as an operator whether or not they were one
 * before.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reop implements CommandExecutor 
{
	private Main plugin;

    public reop(Main pl) {

        this.plugin = pl;
        
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		
        if (!(sender instanceof Player)) 
        {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;
        
        if (plugin.getConfig().getBoolean("reop") == false) 
        {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
    		return false;
    	}
                
        if (!player.hasPermission("miniutils.reop")) 
        {
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // The count is taken once, before the loop empties the list, and both messages print it.
        int operators = Bukkit.getOperators().size();
        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Deoping " + ChatColor.YELLOW + ChatColor.ITALIC +"ALL" + " (" + operators + " players");
        // getOperators returns OfflinePlayer entries, so operators who are offline are cleared
        // too; a sender who was an operator is cleared here and restored below.
        for (OfflinePlayer offline_player : Bukkit.getOperators()) 
        {
        	offline_player.setOp(false);
        }
        	
        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Deopped " + ChatColor.YELLOW + ChatColor.ITALIC +"ALL" + " (" + operators + " players");	
        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Opping " + ChatColor.YELLOW + ChatColor.ITALIC + "you");
        // Runs after the loop so the sender isn't cleared again; sender and player are the same
        // object.
        sender.setOp(true);
        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Reopping was " + ChatColor.GREEN + "completed");
		return true;
	}
}
