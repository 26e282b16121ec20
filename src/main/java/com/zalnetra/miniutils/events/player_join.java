/*
 * Runs four independent config-gated actions when a player joins, in fixed order: auto-vanish for
 * permitted players, commands run as the joining player, commands run as the console, then a
 * custom join broadcast. Each step rereads its own toggle, so a disabled step is skipped without
 * affecting the others. Because of this order, any join commands run before the join message is
 * broadcast.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class player_join implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public player_join(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void on_player_join(PlayerJoinEvent event)
	{
		if (plugin.getConfig().getBoolean("autovanish-players"))
		{
			String permnode = plugin.getConfig().getString("autovanish-perm-node");
			Player player = event.getPlayer();
			if (player.hasPermission(permnode))
			{
				// The command is dispatched as the player, so vanish runs under their own
				// permissions. The notice is sent without checking the command's result.
				Bukkit.getServer().dispatchCommand(player, "vanish");
				player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.WHITE + "You was auto-vanished");
			}
		}
		if (plugin.getConfig().getBoolean("player-run-cmd-on-join"))
		{
			Player player = event.getPlayer();
			List<String> cmdtoexec = plugin.getConfig().getStringList("cmds-to-execute");
			// Each entry runs as the joining player, in list order. No %player% substitution
			// happens in this loop, unlike the console loop below.
			for (String cmd : cmdtoexec)
			{
				Bukkit.getServer().dispatchCommand(player, cmd);
			}
		}
		if (plugin.getConfig().getBoolean("console-run-cmd-on-join"))
		{
			Player player = event.getPlayer();
			List<String> cmdtoexec = plugin.getConfig().getStringList("console-cmds-to-execute");
			for (String cmd : cmdtoexec)
			{
				// These run as console, with full rights. "%player%" becomes the plain name, taken
				// literally.
				if (cmd.contains("%player%"))
				{
					String convertedcmd = cmd.replace("%player%", player.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), convertedcmd);
				}
				else
				{
					Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), cmd);
				}
			}
		}
		if (plugin.getConfig().getBoolean("custom-join-message"))
		{
			String playername = event.getPlayer().getName();
			// Both branches translate & colour codes, so "&e%player% joined" becomes yellow "Steve
			// joined". The split only decides whether the name is substituted.
			if (plugin.getConfig().getString("join-message").contains("%player%"))
			{
				// replaceAll takes a regex, but %player% holds no special characters, so it
				// matches literally and every occurrence is replaced.
				String joinmessage = plugin.getConfig().getString("join-message").replaceAll("%player%", playername);
				String coloredjoinmsg = ChatColor.translateAlternateColorCodes('&', joinmessage);
				Collection<? extends Player> onlineplayers = Bukkit.getOnlinePlayers();
				for (Player p : onlineplayers)
				{
					p.sendMessage(coloredjoinmsg);
				}
			}
			else
			{
				Collection<? extends Player> onlineplayers = Bukkit.getOnlinePlayers();
				for (Player p : onlineplayers)
				{
					// This branch rebuilds the same coloured text for each recipient, so every
					// player receives identical output.
					String joinmsg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("join-message"));
					p.sendMessage(joinmsg);
				}
			}
			
		}
	}
}
