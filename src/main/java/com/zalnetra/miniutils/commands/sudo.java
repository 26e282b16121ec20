/*
 * Makes another online player either send a chat line or run a command, as the sender of /sudo
 * chooses. After the player, "sudo" config flag and "miniutils.sudo" permission gates, exactly two
 * arguments are needed: an online player name and a single-word action. A target holding the node
 * named by "sudo-bypass-permission-node" is refused before anything happens. Text starting with
 * the configured chat character goes to chat without that prefix; any other text is dispatched as
 * a command with the target as sender.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class sudo implements CommandExecutor {
    private Main plugin;
    public sudo(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;
        // Read before the enabled check because every usage message below embeds it, showing which
        // prefix marks a chat message.
        String chatchar = plugin.getConfig().getString("sudo-chat-character");

        if (!plugin.getConfig().getBoolean("sudo")) {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
            return false;
        }

        if (!player.hasPermission("miniutils.sudo")) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // These count checks are separate ifs, but their conditions don't overlap, so only one
        // branch runs per call; the error branches don't return and fall through to return true.
        if (args.length > 2) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Too many arguments! Please use _ instead of spacebar! Also, do not use / !");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage:");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "/sudo [player] [command] " + ChatColor.GOLD + "or " + ChatColor.GREEN + "/sudo [player] " + chatchar + "[chat message]");
        }

        if (args.length == 1) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Missing argument! Please use _ instead of spacebar! Also, do not use / !");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage:");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "/sudo [player] [command] " + ChatColor.GOLD + "or " + ChatColor.GREEN + "/sudo [player] " + chatchar + "[chat message]");
        }

        if (args.length == 0) {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "No arguments! Please use _ instead of spacebar! Also, do not use / !");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage:");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "/sudo [player] [command] " + ChatColor.GOLD + "or " + ChatColor.GREEN + "/sudo [player] " + chatchar + "[chat message]");
        }

        if (args.length == 2) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }
            String cmd = args[1];
            // The whole command is one argument, so underscores stand in for spaces
            String convertedcmd = cmd.replaceAll("_", " ");
            // Colour codes are translated before the chat-prefix test, so the prefix is matched
            // against the translated text. Example with a chat character of "!": args[1]
            // "!hi_&aall" becomes "!hi &aall", then "!hi §aall".
            String finalcmd = ChatColor.translateAlternateColorCodes('&', convertedcmd);

            // The bypass node is checked on the target, not the sender, so a protected player is
            // refused however privileged the sender is.
            if (target.hasPermission(plugin.getConfig().getString("sudo-bypass-permission-node"))) {
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You cannot use " + ChatColor.GREEN + "/sudo " + ChatColor.RED + "on " + target.getName());
                return false;
            }

            if (finalcmd.startsWith(chatchar)) {
                // Only the leading prefix is stripped. The rest, with underscores already turned
                // into spaces, becomes the chat line.
                String msg = finalcmd.substring(chatchar.length());
                String finalmsg = ChatColor.translateAlternateColorCodes('&', msg);
                // Continuing the example, msg is "hi §aall", and the target sends it to chat as if
                // they had typed it.
                target.chat(finalmsg);
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Forcing " + ChatColor.YELLOW + ""+ ChatColor.ITALIC + target.getName() + "" + ChatColor.WHITE + " to say: " + ChatColor.YELLOW + "" + ChatColor.ITALIC + finalmsg);
            } else {
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Forcing " + ChatColor.YELLOW + "" + ChatColor.ITALIC + target.getName() + "" + ChatColor.WHITE + " to run: " + ChatColor.YELLOW + "" + ChatColor.ITALIC + finalcmd);
                // The feedback goes out before dispatch, and finalcmd runs with the target as
                // sender, so the target's own permissions govern it.
                Bukkit.dispatchCommand(target, finalcmd);
            }
        }
        // Usage errors for 0, 1 or more than 2 arguments also end here and return true, so only
        // the class's own usage lines show.
        return true;
    }
}
