/*
 * Makes the sender visible again to one chosen online player, undoing per-viewer hiding. It uses
 * Bukkit's player visibility calls rather than potion effects, so it leaves any invisibility set
 * by /vanish in place. It shares the "vanishfrom" config flag and "miniutils.vanishfrom"
 * permission with the hiding command, so both are enabled and granted together. Only one argument,
 * the viewer's name, is accepted.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unvanishfrom implements CommandExecutor {
    private Main plugin;
    public unvanishfrom(Main pl) {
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

        // Argument errors don't return here; they fall through to the final return false, and
        // Bukkit adds the registered usage after these lines.
        if (args.length > 1) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Too many arguments!");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/unvanishfrom [player]");
        }

        if (args.length == 0) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "No arguments!");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/unvanishfrom [player]");
        }

        if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }

            // The target is asked whether it sees the sender. The direction matters: the sender's
            // own view of the target is not touched.
            if (target.canSee(player)) {
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getName() + "" + ChatColor.RED + " can see you already!");
                return false;
            } else {
                // Reverses target.hidePlayer(player) from /vanishfrom for this one viewer only;
                // other players who still have the sender hidden are unaffected.
                target.showPlayer(player);
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getName() + "" + ChatColor.WHITE + " now can see you!");
                return true;
            }

        }

        return false;
    }
}
