package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

//Toggles slowness and levitation on the player to mark them as AFK
//Ensures this cannot be executed in console
//Disables command if a setting is false
//Ensures the player has permission to execute this command

@SuppressWarnings("deprecation")
public class afk implements CommandExecutor{
	
	private Main plugin;
	
	public afk(Main pl) {
		this.plugin = pl;
	}

	/**
	 * Every path but a toggle returns false, so Bukkit also shows the usage text registered for
	 * this command.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		// getBoolean yields false for a missing key, so an absent "afk" setting disables the
		// command.
		if (!this.plugin.getConfig().getBoolean("afk")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (!p.hasPermission("miniutils.afk")) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}
		
		// Either effect alone counts as AFK, so slowness or levitation from any other source makes
		// this call remove both.
		if (p.hasPotionEffect(PotionEffectType.SLOW) || p.hasPotionEffect(PotionEffectType.LEVITATION)) {
			p.removePotionEffect(PotionEffectType.SLOW);
			p.removePotionEffect(PotionEffectType.LEVITATION);
			p.sendMessage(ChatColor.GOLD + "" + ChatColor.ITALIC + (p.getDisplayName()) + " is no longer AFK");
			return true;
		}
			// Integer.MAX_VALUE ticks keeps the effects from running out; the two booleans make
			// them ambient and hide their particles.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 255, true, false));
			p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, Integer.MAX_VALUE, 180, true, false));
			p.sendMessage(ChatColor.GOLD + "" + ChatColor.ITALIC + (p.getDisplayName()) + " is now AFK");
		
		return true;
	}

}
