/*
 * Lifts a freeze from a named online player, where "frozen" means having both the levitation and
 * slowness potion effects at once. After the sender, "freeze-unfreeze" config flag and
 * "miniutils.freeze" permission checks, exactly one argument is required and resolved to an online
 * player. Both effects are removed only when both are present, and then the sender and the target
 * each get a message.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class unfreeze implements CommandExecutor {
    private Main plugin;
    public unfreeze(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;

        if (!plugin.getConfig().getBoolean("freeze-unfreeze")) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
            return false;
        }

        // The node checked is "miniutils.freeze", not an unfreeze-specific one, so a single grant
        // covers this command.
        if (!player.hasPermission("miniutils.freeze")) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // Covers both zero arguments and two or more in one branch.
        if (args.length != 1) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/unfreeze [player]");
        } else {
            Player target = Bukkit.getServer().getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }

            // Both effects must be present. A player with only one of them, such as plain
            // slowness, is reported as not frozen and keeps that effect.
            if (target.hasPotionEffect(PotionEffectType.LEVITATION) && target.hasPotionEffect(PotionEffectType.SLOW)) {
                // Each effect is removed outright, whatever its remaining duration or level.
                target.removePotionEffect(PotionEffectType.SLOW);
                target.removePotionEffect(PotionEffectType.LEVITATION);
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Unfroze " + target.getDisplayName());
                target.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You was unfrozen by " + ChatColor.YELLOW + "" + ChatColor.ITALIC + player.getDisplayName());
                return true;
            } else {
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + target.getDisplayName() + " is not frozen!");
            }
        }
        // Every path but a successful unfreeze returns false, so Bukkit also shows the command's
        // registered usage after these messages.
        return false;
    }
}
