/*
 * Relays each typed command to online players who hold the command-spy permission node. A config
 * flag chooses between a short arrow format and a longer "executed" wording. All settings are read
 * from the config on every command event, and the event is handled before the command itself runs.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class cmddispatch implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public cmddispatch(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
		
		// Command Spy
		
		if (plugin.getConfig().getBoolean("commandspy"))
		{
			// The flag is read once per event, outside the loop, so every recipient of one command
			// sees the same format.
			boolean useshort = plugin.getConfig().getBoolean("commandspy-use-short-notification");
			// The preprocess message keeps its leading slash, such as "/home bed", and is relayed
			// unchanged, arguments included.
			if(event.getMessage().startsWith("/"))
			{
				Player player = event.getPlayer();
				for (Player p: Bukkit.getOnlinePlayers())
				{
					if (p.hasPermission(plugin.getConfig().getString("commandspy-permission-node")))
					{
						if (useshort)
						{
						// Short form: "[MiniUtils] (CmdSpy) Steve -> /home bed".
						p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(CmdSpy) " + ChatColor.YELLOW +ChatColor.ITALIC +  player.getName() +  ChatColor.WHITE + " -> "  + ChatColor.YELLOW + ChatColor.ITALIC + event.getMessage() );
						}
						else
						{
							p.sendMessage(ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(CmdSpy) " + ChatColor.YELLOW +ChatColor.ITALIC +  player.getName() +  ChatColor.WHITE + " executed "  + ChatColor.YELLOW + ChatColor.ITALIC + event.getMessage() );
						}
					}
				}
			}
		}
		
		
	}
}
