/*
 * Toggles an invisibility potion effect: on the sender when no argument is given, or on a named
 * online player when one is. The toggle depends only on whether the effect is present, so
 * invisibility from any source is removed by the next call. After the usual sender, "vanish"
 * config flag and "miniutils.vanish" permission checks, the argument count picks the branch. The
 * sender and any named target are both told of the change.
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

public class vanish implements CommandExecutor {
    private Main plugin;
    public vanish(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;

        if (!plugin.getConfig().getBoolean("vanish")) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
            return false;
        }

        if (!player.hasPermission("miniutils.vanish")) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // The three count branches are separate ifs with non-overlapping conditions, so only one
        // of them runs per call.
        if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }

            // Any invisibility effect counts, including one from a drunk potion, so this branch
            // can strip an effect this class didn't add.
            if (target.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                target.removePotionEffect(PotionEffectType.INVISIBILITY);

                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.RED + "Unvanished " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getDisplayName());
                target.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You was " + ChatColor.RED + "unvanished " + ChatColor.WHITE + "by " + ChatColor.YELLOW + "" + ChatColor.ITALIC + player.getDisplayName());
            } else {
                // The duration is Integer.MAX_VALUE ticks, about 1243 days at 20 ticks per second.
                // The two flags make the effect ambient and hide its particles.
                target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 180, true, false));

                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "Vanished " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getDisplayName());
                target.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You was " + ChatColor.GREEN + "vanished " + ChatColor.WHITE + "by " +  ChatColor.YELLOW + ""+ ChatColor.ITALIC + player.getDisplayName());
            }
        }

        // Returns false after this single line, so Bukkit's registered usage text follows it.
        if (args.length > 1) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
            return false;
        }

        if (args.length == 0) {
            if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You are now " + ChatColor.RED + "unvanished");
            } else {
                // Uses the same effect settings as the targeted branch, so either path produces an
                // effect the check above will find and remove.
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 180, true, false));
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You are now " + ChatColor.GREEN + "vanished");
            }
        }
        // Only a toggle reaches this, so Bukkit shows no usage text after it.
        return true;
    }
}
