/*
 * Lets a player enable, disable, restart or reload the config of another plugin through the Bukkit
 * plugin manager. onCommand checks that the sender is a player, that the "plugincontrol" switch is
 * true and that the sender holds miniutils.plugin, then expects exactly two arguments: an action
 * and a plugin name. The name is looked up once to confirm it exists, and each matching action
 * looks it up again before acting. Any other argument count sends an error, and zero arguments
 * also print usage.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class plugin implements CommandExecutor 
{
	private Main plugin;

    public plugin(Main pl) {

        this.plugin = pl;
        
    }
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
    {
        if (!(sender instanceof Player)) 
        {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;
        
        if (plugin.getConfig().getBoolean("plugincontrol") == false) 
        {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
    		return false;
    	}
        
                
        if (!player.hasPermission("miniutils.plugin")) 
        {
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        if (args.length == 2) 
        {	
        	// getPlugin looks up the name a plugin declares and returns null if none matches; this
        	// runs before the action is read, so an unknown plugin is reported even when the
        	// action is unknown.
        	if (Bukkit.getPluginManager().getPlugin(args[1]) == null) 
        	{
        		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Plugin not found!");
        		return false;
        	}
        	// The four action checks are separate ifs, not else-if. contentEquals is
        	// case-sensitive, so an action that matches none of them sends nothing.
        	if (args[0].contentEquals("enable")) 
        	{
            	Plugin targetplugin = Bukkit.getPluginManager().getPlugin(args[1]);
            	Bukkit.getPluginManager().enablePlugin(targetplugin);
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Plugin " + ChatColor.YELLOW + ChatColor.ITALIC + targetplugin.getName() + ChatColor.WHITE + " was" + ChatColor.GREEN + " enabled");
            }
        	if (args[0].contentEquals("disable")) 
        	{
        		Plugin targetplugin = Bukkit.getPluginManager().getPlugin(args[1]);
            	Bukkit.getPluginManager().disablePlugin(targetplugin);
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Plugin " + ChatColor.YELLOW + ChatColor.ITALIC + targetplugin.getName() + ChatColor.WHITE + " was" + ChatColor.RED + " disabled");
        	}
        	
        	if (args[0].contentEquals("reloadconfig")) 
        	{
        		Plugin targetplugin = Bukkit.getPluginManager().getPlugin(args[1]);
        		// Rereads only that plugin's config; the plugin stays enabled.
        		targetplugin.reloadConfig();
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + ChatColor.ITALIC + targetplugin.getName() + ChatColor.WHITE + "'s config was" + ChatColor.GREEN + " reloaded");
        	}
        	if (args[0].contentEquals("reload")) 
        	{
        		Plugin targetplugin = Bukkit.getPluginManager().getPlugin(args[1]);
        		// Disabling and then enabling in this order restarts the plugin within one call,
        		// using the same plugin object rather than loading it again from its jar.
        		Bukkit.getPluginManager().disablePlugin(targetplugin);
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Plugin " + ChatColor.YELLOW + ChatColor.ITALIC + targetplugin.getName() + ChatColor.WHITE + " was" + ChatColor.RED + " disabled");
            	Bukkit.getPluginManager().enablePlugin(targetplugin);
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Plugin " + ChatColor.YELLOW + ChatColor.ITALIC + targetplugin.getName() + ChatColor.WHITE + " was" + ChatColor.GREEN + " enabled");
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Plugin " + ChatColor.YELLOW + ChatColor.ITALIC + targetplugin.getName() + ChatColor.WHITE + " was" + ChatColor.GREEN + " reloaded");
        	}
        	
        }
        else
        {
        	// Reached for every count other than two, so zero arguments get this line and the
        	// usage below.
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
        }
        if (args.length == 0) 
        {
    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage:");
    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "/plugin [enable|disable|reload|reloadconfig] [PluginName]");
        }
        
		return false;
                
    }
}
