/*
 * Handles a command that adds an enchantment, at a level up to a configured cap, to the item held
 * by a named online player. onCommand checks in a fixed order: the sender is a player, the
 * "superenchant" toggle is on, the sender has the permission, the argument count is right, then
 * the level, target, held item, enchantment name and cap. It stops at the first failed check with
 * a prefixed chat error. Only when every check passes is the enchantment applied, bypassing
 * vanilla limits. The plugin's config is the only shared state, read afresh on every call.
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
 * Handles /senchant: adds an enchantment at any level up to the configured cap to the item in the
 * named player's hand, ignoring vanilla limits.
 */
public class superenchant implements CommandExecutor{
	
	/**
	 * Kept only to read the config on each command, so no setting is cached here.
	 */
	private Main plugin;

    public superenchant(Main pl) {
       this.plugin = pl;
    }
    
    /**
     * Suppresses warnings for getItemInHand, Enchantment.getByName and Enchantment.getName, which
     * are deprecated in Bukkit.
     */
    @SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String args[]) {
    	if (!(sender instanceof Player)) {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
    		// Returning false makes Bukkit also show the command's usage text from plugin.yml,
    		// while returning true suppresses it.
    		return false;
    	  }
    	    Player player = (Player) sender;
    	    // Bukkit's getBoolean yields false for a missing key with no default, which leaves the
    	    // command disabled.
    	    if (!plugin.getConfig().getBoolean("superenchant")) {
                player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
                return false;
            }
    	    if (!player.hasPermission("miniutils.senchant")) {
    	    	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
    	    	return false;
                 }
    	    if (args.length > 3) {
    	    	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Too many arguments!");
    	    	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/senchant [player] [enchantment type] [level]");
                 }
    	    if (args.length < 3) {
    	    	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "No/Missing arguments!");
    	    	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/senchant [player] [enchantment type] [level]");
                 }
    	    if (args.length == 3) {
    	    	// A missing key reads as 0, so every positive level then fails the cap check
    	    	// below.
    	    	int maxlvl = plugin.getConfig().getInt("superenchant-max-level");
    	    	int lvl;
    	    	try {
    	    		// A leading sign is accepted, so "-2" parses, while a value beyond int range
    	    		// such as "3000000000" throws and is reported like any non-number.
    	    		lvl = Integer.parseInt(args[2]);
    	    	} catch (NumberFormatException ex) {
    	    		//the level supplied is not a number
    	    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + ChatColor.ITALIC + args[2] + ChatColor.WHITE + " is " + ChatColor.RED + "not " + ChatColor.WHITE + "a valid level!");
    	    		return false;
    	    	}
    	    	// args[0] names the online player whose held item gets the enchantment.
    	    	Player target = Bukkit.getPlayer(args[0]);
    	    	if (target == null) {
    	    		//the player isnt online
    	    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + ChatColor.ITALIC + args[0] + ChatColor.WHITE + " is " + ChatColor.RED + "not " + ChatColor.WHITE + "online!");
    	    		return false;
    	    	}
    	    	ItemStack itemstack = target.getItemInHand();
    	    	// Only the target's held stack is checked and later changed.
    	    	if (itemstack.getType() == Material.AIR) {
    	    		//he is holding air
    	    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.WHITE + "You are not holding anything!");
    	    		return false;
    	    	}
    	    	// Names are matched after uppercasing, so "sharpness" finds SHARPNESS.
    	    	if (Enchantment.getByName(args[1].toUpperCase()) == null) {
    	    		//he provided an invalid enchantment name
    	    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.YELLOW + ChatColor.ITALIC + args[1] + ChatColor.WHITE + " is " + ChatColor.RED + "not "+ ChatColor.WHITE + "a valid enchantment!");
    	    		return false;
    	    	}
    	    	// Example: with a cap of 10, "/senchant Steve sharpness 15" stops here because 15
    	    	// > 10, while a level of 10 passes.
    	    	if (lvl > maxlvl) {
    	    		//the level supplied was larger then the limit of superenchants
    	    		player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "The level you want to use " + ChatColor.YELLOW + ChatColor.ITALIC + "[" + lvl + "] " + ChatColor.WHITE  + "is higher than the max allowed level " + ChatColor.YELLOW + ChatColor.ITALIC + "[" + maxlvl + "]" + ChatColor.WHITE + "!");
    	    		return false;
    	    	}
    	    	
    	    	// The earlier lookup already guarantees this one is non-null.
    	    	Enchantment ench = Enchantment.getByName(args[1].toUpperCase());
    	    	
    	    	// addUnsafeEnchantment skips the item-type and maximum-level checks that
    	    	// addEnchantment applies.
    	    	itemstack.addUnsafeEnchantment(ench, lvl);
				// The confirmation goes to the sender, not to the target player.
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "Successfully " + ChatColor.WHITE + "added " + ChatColor.YELLOW + ChatColor.ITALIC + ench.getName().toLowerCase() + " (" + lvl + ")" + ChatColor.WHITE +  " to " + ChatColor.YELLOW + ChatColor.ITALIC + itemstack.getType().toString().toLowerCase());
    	    }
    	    
    	return true;
    }
}
