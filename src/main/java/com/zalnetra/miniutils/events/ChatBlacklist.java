package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatBlacklist implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public ChatBlacklist(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event)
	{
		// When the blacklist is on, message text and the configured words are both lowercased.
		// Matching is by substring, so "bad" also hits "badge".
		if (plugin.getConfig().getBoolean("chat-blacklist"))
		{
			Player player = event.getPlayer();
			String msg = event.getMessage().toLowerCase();
			List<String> blacklistedwords = plugin.getConfig().getStringList("chat-blacklist-words");
			for (String bw : blacklistedwords)
			{
				// There is no break, so every listed word found in the message sends its own
				// warning. The event simply stays cancelled.
				if (msg.contains(bw.toLowerCase()))
				{
					event.setCancelled(true);
					player.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.RED + "You used a naughty word!");
				}
			}
		}
		
		// Command Spy
		
		if (plugin.getConfig().getBoolean("commandspy"))
		{
			// This check runs whatever the blacklist decided, so a cancelled message is still
			// reported.
			if(event.getMessage().startsWith("/"))
			{
				Player player = event.getPlayer();
				for (Player p: Bukkit.getOnlinePlayers())
				{
					if (p.hasPermission(plugin.getConfig().getString("commandspy-permission-node")))
					{
						p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(CmdSpy) " + ChatColor.YELLOW +ChatColor.ITALIC +  player.getName() +  ChatColor.WHITE + " executed "  + ChatColor.YELLOW + ChatColor.ITALIC + event.getMessage() );
					}
				}
			}
		}
		
		
	}
}
