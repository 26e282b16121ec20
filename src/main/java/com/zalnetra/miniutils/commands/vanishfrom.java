/*
 * Hides the sender from one chosen online player using Bukkit's per-viewer visibility, leaving
 * every other player's view unchanged. After the sender, "vanishfrom" config flag and
 * "miniutils.vanishfrom" permission checks, exactly one argument names the viewer. Hiding happens
 * only if that viewer can currently see the sender, and /unvanishfrom reverses it.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class vanishfrom implements CommandExecutor {
    private Main plugin;
    public vanishfrom(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;

        if (!plugin.getConfig().getBoolean("vanishfrom")) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
            return false;
        }

        if (!player.hasPermission("miniutils.vanishfrom")) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // Argument errors don't return; they drop to the final return false, and Bukkit appends
        // the registered usage after these messages.
        if (args.length > 1) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Too many arguments!");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/vanishfrom [player]");
        }

        if (args.length == 0) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "No arguments");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/vanishfrom [player]");
        }

        if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }

            // The target is asked whether it sees the sender. hidePlayer then removes the sender
            // from that target's view only, and the sender can still see the target.
            if (target.canSee(player)) {
                target.hidePlayer(player);
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getName() + "" + ChatColor.WHITE + " now cannot see you!");
                return true;
            } else {
                // Being already hidden counts as an error and returns false, so Bukkit's usage
                // text follows this message.
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getName() + "" + ChatColor.RED + " cannot see you already!");
                return false;
            }

        }

        return false;
    }
}
