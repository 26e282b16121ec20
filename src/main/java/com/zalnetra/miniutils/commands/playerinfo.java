/*
 * Sends the requesting player a fifteen-line report on one online player: health, names, operator
 * and flight flags, food level, game mode, invulnerability, block coordinates, network address,
 * UUID and world. onCommand checks that the sender is a player, that the "playerinfo" switch is
 * true and that the sender holds miniutils.pinfo, then requires exactly one argument. Each value
 * is read into a local first, then formatted into a line, and the lines are sent in order between
 * a gold header and a gold footer.
 */
package com.zalnetra.miniutils.commands;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class playerinfo implements CommandExecutor 
{
	private Main plugin;

    public playerinfo(Main pl) {

        this.plugin = pl;
        
    }
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
    {
        if (!(sender instanceof Player)) 
        {
            sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You are not a player!");
            return false;
        }

        Player player = (Player) sender;
        
        if (plugin.getConfig().getBoolean("playerinfo") == false) 
        {
    		sender.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "This command is disabled!");
    		return false;
    	}
        
                
        if (!player.hasPermission("miniutils.pinfo")) 
        {
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "You do not have permission to execute this command!");
            return false;
        }

        // Zero or several arguments only print usage; the one-argument block is the only path that
        // sends the report.
        if (args.length < 1) 
        {
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/pinfo [player]");
        }
        
        if (args.length > 1) 
        {
        	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Incorrect number of arguments");
            player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Usage: " + ChatColor.GREEN + "/pinfo [player]");
        }
        
        if (args.length == 1) 
        {	
        	final Player target = Bukkit.getServer().getPlayer(args[0]);
            if (target == null) {
            	player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
            	return false;
            }
            // A double, shown with a decimal, e.g. full health on a default player prints 20.0.
            double health = target.getHealth();
    		// getCustomName is null unless a custom name was set, and string concatenation then
    		// prints "null".
    		String nick = target.getCustomName();
    		String displayname = target.getDisplayName();
    		boolean isop = target.isOp();
    		boolean flight = target.getAllowFlight();
    		// getFoodLevel returns an int from 0 to 20; storing it in a float makes the line show,
    		// for example, "20.0".
    		float hunger = target.getFoodLevel();
    		GameMode gm = target.getGameMode();
    		boolean god = target.isInvulnerable();
    		Location loc = target.getLocation();
    		// getBlockX floors the coordinate to a block, e.g. -0.5 becomes -1; the leading spaces
    		// separate the three values on line10.
    		String locx = " " + loc.getBlockX();
    		String locy = " " + loc.getBlockY();
    		String locz = " " + loc.getBlockZ();
    		// getAddress gives the player's socket address, and getHostAddress turns its IP into
    		// numeric text.
    		String ip = target.getAddress().getAddress().getHostAddress();
    		// getHostString gives the host name when one is known and the IP otherwise, without a
    		// reverse DNS lookup on the thread handling this command.
    		String hostname = target.getAddress().getHostString();
    		String uuid = target.getUniqueId().toString();
    		String world = target.getWorld().getName();
    		// The header uses getName, the account name, while line4 shows the display name, which
    		// setDisplayName can change.
    		String line1 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.GOLD + "=== [ " + target.getName() + " ] ===";
    		String line2 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Health: " + health;
    		String line3 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Nick: " + nick;
    		String line4 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Username/Displayname: " + displayname;
    		String line5 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Is op: " + isop;
    		String line6 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Flight: " + flight;
    		String line7 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Hunger: " + hunger;
    		String line8 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Gamemode: " + gm;
    		String line9 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "God (isInvulnerable): " + god;
    		String line10 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Location (X Y Z): " + locx + locy + locz ;
    		String line11 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "IP: " + ip;
    		String line12 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "Hostname: " + hostname;
    		String line13 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "UUID: " + uuid;
    		String line14 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "World: " + world;
    		String line15 = ChatColor.BLUE + "[MiniUtils] " + ChatColor.GOLD + "============================================";
    		// Each line goes out as its own message, so each field shows on a separate chat line
    		// in this order.
    		player.sendMessage(line1);
    		player.sendMessage(line2);
    		player.sendMessage(line3);
    		player.sendMessage(line4);
    		player.sendMessage(line5);
    		player.sendMessage(line6);
    		player.sendMessage(line7);
    		player.sendMessage(line8);
    		player.sendMessage(line9);
    		player.sendMessage(line10);
    		player.sendMessage(line11);
    		player.sendMessage(line12);
    		player.sendMessage(line13);
    		player.sendMessage(line14);
    		player.sendMessage(line15);
        }
        
		return false;
                
    }
}
