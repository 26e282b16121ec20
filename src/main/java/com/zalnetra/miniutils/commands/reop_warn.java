/*
 * Answers a permitted in-game player with a two-line warning that names /reop-ok as the confirming
 * command; the class itself changes no one's operator status. The checks run in a fixed order:
 * sender type, then the "reop" config flag, then the "miniutils.reop" permission. The first check
 * that fails ends the call with its own error.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reop_warn implements CommandExecutor {
    /**
     * Used only to read the plugin config on each call; the "reop" flag is looked up every time,
     * not stored when the executor is built.
     */
    private Main plugin;
    public reop_warn(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;

        if (!plugin.getConfig().getBoolean("reop")) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
            return false;
        }

        if (!player.hasPermission("miniutils.reop")) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GOLD + "Warning: " + ChatColor.RED + "This will deop all online opped players (you too), and reop you");
        player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "If you want to do this, please execute /reop-ok");
        // Returns false even after the warning, so Bukkit follows it with the command's registered
        // usage text.
        return false;
    }
}
