/*
 * Announces crafted items to online players who hold the configured alert node. It does nothing
 * when craftspy is off, and it skips crafters who hold the fixed bypass node.
 */
package com.zalnetra.miniutils.events;

import com.zalnetra.miniutils.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class craftspy implements Listener {
	private Main plugin;

	// this is the constructor where we define our parameters
	public craftspy(Main pl)
	{
		this.plugin = pl;
	}
	@EventHandler
		public void craftitemspy(CraftItemEvent event)
		{
			if (!plugin.getConfig().getBoolean("craftspy"))
			{
				return;
			}
			Player player = (Player) event.getWhoClicked();
			// The bypass node is a fixed string in code, unlike the alert node, which comes from
			// the config.
			if (player.hasPermission("miniutils.craftspy.bypass"))
			{
				return;
			}
			// The result item's material name is lowercased, so DIAMOND_SWORD becomes
			// diamond_sword.
			String crafteditem = event.getCurrentItem().getType().toString().toLowerCase();
			for (Player p: Bukkit.getOnlinePlayers())
			{
				if (p.hasPermission(plugin.getConfig().getString("craftspy-view-alerts-permission-node")))
				{
					// The display name is used, so a nickname set on the player shows instead of
					// the account name.
					String msg = ChatColor.BLUE + "[MiniUtils] " + ChatColor.GREEN + "(CraftSpy) " + ChatColor.YELLOW +ChatColor.ITALIC +  player.getDisplayName() +  ChatColor.WHITE + " crafted "  + ChatColor.YELLOW + ChatColor.ITALIC + crafteditem;
					p.sendMessage(msg);
				}
			}
	}
}
