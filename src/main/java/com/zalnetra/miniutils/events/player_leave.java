/*
 * Broadcasts a configurable, colour-coded leave message to every online player when someone quits
 * and the custom-leave-message toggle is on. The message text is read from config on each quit.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class player_leave implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public player_leave(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void on_player_leave(PlayerQuitEvent event)
	{
		if (plugin.getConfig().getBoolean("custom-leave-message"))
		{
			String playername = event.getPlayer().getName();
			if (plugin.getConfig().getString("leave-message").contains("%player%"))
			{
				// Every %player% is replaced with the leaving player's account name; replaceAll's
				// pattern has no regex special characters, so it matches literally.
				String leavemessage = plugin.getConfig().getString("leave-message").replaceAll("%player%", playername);
				// The & codes become colour codes, so "&c%player% left" shows "Steve left" in red.
				String coloredleavemsg = ChatColor.translateAlternateColorCodes('&', leavemessage);
				Collection<? extends Player> onlineplayers = Bukkit.getOnlinePlayers();
				for (Player p : onlineplayers)
				{
					p.sendMessage(coloredleavemsg);
				}
			}
			else
			{
				Collection<? extends Player> onlineplayers = Bukkit.getOnlinePlayers();
				for (Player p : onlineplayers)
				{
					// The coloured text is built inside the loop, but it is the same for every
					// recipient.
					String leavemsg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("leave-message"));
					p.sendMessage(leavemsg);
				}
			}
			
		}
	}
}
