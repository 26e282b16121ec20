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

//This command checks if the player is already frozen
//If they are, post and error, if not, freeze them
//Add 2 potion effects, slowness and levitation, to freeze them
//Ensures this cannot be executed in console
//Disables command if a setting is false
//Ensures the player has permission to execute this command
//Makes sure argument length is correct, 1 argument is correct argument length

public class freeze implements CommandExecutor{
	
	private Main plugin;
	
	public freeze(Main pl) {
		this.plugin = pl;
	}

	/**
	 * Every path but a freeze returns false, so Bukkit also shows the registered usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
			return false;
		}
		Player p = (Player) sender;
		
		if (!this.plugin.getConfig().getBoolean("freeze-unfreeze")) {
			sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
			return false;
		}
		
		if (!p.hasPermission("miniutils.freeze")) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
			return false;
		}
		// A wrong count only sends the usage and falls through to return false.
		if (args.length != 1) {
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
			p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/freeze [player]");
		}
		else {
			// The target may be the sender.
			Player t = Bukkit.getServer().getPlayer(args[0]);
			if (t == null) {
				p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
				return false;
			}
			// Either effect counts as frozen, so a target with slowness or levitation from any
			// other source is reported as already frozen.
			if (t.hasPotionEffect(PotionEffectType.LEVITATION) || t.hasPotionEffect(PotionEffectType.SLOW)) {
				p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + t.getDisplayName() + " is already frozen!");
			} else {
				// These are the same effects and amplifiers /afk adds, so a frozen player allowed
				// to use /afk removes both effects by running it.
				t.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 255, true, false));
				t.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, Integer.MAX_VALUE, 180, true, false));
				p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Froze " + t.getDisplayName());
				t.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You was frozen by " + ChatColor.YELLOW + ChatColor.ITALIC + p.getDisplayName());
				return true;
			}
		}
		
		return false;
	}

}
