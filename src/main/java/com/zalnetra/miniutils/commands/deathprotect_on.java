package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

//Execute this command to toggle a deathprotection against some death causes
//Ensures this cannot be executed in console
//Disables command if a setting is false
//Ensures the player has permission to execute this command
//Checks if the player has a certain PotionEffectType, if not, add them, otherwise remove them

public class deathprotect_on implements CommandExecutor{
	
	private Main plugin;
	
	public deathprotect_on(Main pl) {
		this.plugin = pl;
	}

	/**
	 * Every path but a toggle returns false, so Bukkit also shows the registered usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " +  ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		// A missing "deathprotect" key reads as false and disables the command.
		if (!this.plugin.getConfig().getBoolean("deathprotect")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (!p.hasPermission("miniutils.deathprotect")) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}
		
		// Protection counts as enabled only with all four effects, so a player who has, say, fire
		// resistance from a potion gets protection switched on.
		if (p.hasPotionEffect(PotionEffectType.REGENERATION) && p.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE) && p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) && p.hasPotionEffect(PotionEffectType.WATER_BREATHING)) {
			p.removePotionEffect(PotionEffectType.REGENERATION);
			p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
			p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
			p.removePotionEffect(PotionEffectType.WATER_BREATHING);
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Death Protection was " + ChatColor.RED + "disabled");
		}
		else {
			// Each effect lasts Integer.MAX_VALUE ticks at amplifier 255, marked ambient with
			// particles hidden, and stays until the branch above removes it.
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 255, true, false));
			p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 255, true, false));
			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 255, true, false));
			p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, Integer.MAX_VALUE, 255, true, false));
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Death Protection was " + ChatColor.GREEN + "enabled");
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Warning: " + ChatColor.RED + "this will not protect you from kill commands!");
		}

		return true;
	}

}
