/*
 * Applies a levitation effect to one named online player, with an optional exemption set in the
 * config. onCommand checks that the sender is a player, that the "lkill" switch is true and that
 * the sender holds miniutils.lkill. Zero or several arguments only print usage; exactly one
 * argument resolves the target. When "lkill-bypassing-system" is true, targets holding the node
 * named by "lkill-bypass-permission-node" are refused; otherwise each target that is found gets
 * the effect.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class lkill implements CommandExecutor 
{
	private Main plugin;

    public lkill(Main pl) {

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
        
        if (plugin.getConfig().getBoolean("lkill") == false) {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
    		return false;
    	}
                
        if (!player.hasPermission("miniutils.lkill")) 
        {
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // Usage errors don't return, but the one-argument block below can't match, so the call
        // ends at the final return false.
        if (args.length == 0) 
        {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/lkill [player]");
        }
        
        if (args.length > 1) 
        {
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/lkill [player]");
        }
        
        if (args.length == 1) 
        {
        	// Same name lookup as Bukkit.getPlayer; null means no online player matched.
        	Player target = Bukkit.getServer().getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }
            // Check for the bypass system in lkill and if it's on
            if (plugin.getConfig().getBoolean("lkill-bypassing-system")) 
            {
                // Check if the target is not bypassed
                if (!target.hasPermission(plugin.getConfig().getString("lkill-bypass-permission-node"))) 
                {
                    // Arguments are type, duration, amplifier, ambient and particles: 100 ticks is
                    // five seconds at 20 ticks per second, and particles are hidden. Amplifier 0
                    // is level I, so a config value of 2 gives level III.
                    target.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 100, plugin.getConfig().getInt("lkill-levitation-speed"), true, false));
                    player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Killing " + ChatColor.YELLOW + ChatColor.ITALIC + target.getDisplayName());
                    return false;
                }
                // ...otherwise the target is bypassed
                else 
                {
                    // An exempt target gets no effect, and only the sender sees this message.
                    player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + ChatColor.ITALIC + target.getDisplayName() + ChatColor.RED + " cannot be killed using this command!");
                }
            } 
            else 
            {
                // With the bypass system off, the permission is never checked, so any target that
                // is found is lifted.
                target.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 100, plugin.getConfig().getInt("lkill-levitation-speed"), true, false));
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Killing " + ChatColor.YELLOW + ChatColor.ITALIC + target.getDisplayName());
            }
        }
        return false;
    }
}
