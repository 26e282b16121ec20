/*
 * Removes one named enchantment from the item that another online player is holding. The checks in
 * onCommand run in a fixed order: the sender must be a player, the "removeenchant" config flag
 * must be true, the sender needs the miniutils.removeenchant permission, and exactly two arguments
 * must be given. With two arguments it finds the target by name and the enchantment by its
 * upper-cased name. It then removes the enchantment from the held stack and reports back to the
 * sender.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * /removeenchant strips one enchantment from the item held by the named player.
 */
public class removeenchant implements CommandExecutor {
    /**
     * Plugin instance passed in at registration; used only to read the config flag on each
     * command.
     */
    private Main plugin;
    public removeenchant(Main pl){
      plugin = pl;
    }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            // Returning false makes Bukkit also send the command's usage text after this error.
            return false;
        }
        Player player = (Player) sender;

        // getBoolean yields false for a missing key, so the command is off unless the config sets
        // it to true.
        if (!plugin.getConfig().getBoolean("removeenchant")){
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
            return false;
        }
        if (!player.hasPermission("miniutils.removeenchant")){
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }
        if (args.length > 2){
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Too many arguments!");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/remench [player] [enchantment type]");
        }
        if (args.length < 2){
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "No/Missing arguments!");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/remech [player] [enchantment type]");
        }
        // args[0] names the online player whose held item is changed.
        if (args.length == 2){
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null){
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + ChatColor.ITALIC + args[0] + ChatColor.WHITE + " is " + ChatColor.RED + "not " + ChatColor.WHITE + "online!");
                return false;
            }
            ItemStack itemstack = target.getItemInHand();
            // An empty hand reports as AIR, so this rejects a target holding nothing.
            if (itemstack.getType() == Material.AIR){
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.WHITE + "You are not holding anything!");
                return false;
            }
            // Input is upper-cased before lookup, so "durability" and "Durability" both become
            // "DURABILITY".
            if (Enchantment.getByName(args[1].toUpperCase()) == null){
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + ChatColor.ITALIC + args[1] + ChatColor.WHITE + " is " + ChatColor.RED + "not " + ChatColor.WHITE + "a valid enchantment!");
                return false;
            }
            Enchantment ench = Enchantment.getByName(args[1].toUpperCase());
            itemstack.removeEnchantment(ench);
            // Enchantment and material names are lower-cased in the confirmation sent to the
            // sender.
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "Successfully " + ChatColor.WHITE + "removed " + ChatColor.YELLOW + ChatColor.ITALIC + ench.getName().toLowerCase() + ChatColor.WHITE + " from " + ChatColor.YELLOW + ChatColor.ITALIC + itemstack.getType().toString().toLowerCase());
        }
        // Reached after a removal or an argument-count message; true stops Bukkit adding its own
        // usage text.
        return true;
    }
}
