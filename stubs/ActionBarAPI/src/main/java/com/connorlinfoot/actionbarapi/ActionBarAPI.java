// Stand-in for the ActionBarAPI plugin: a plugin named ActionBarAPI that shows text on a player's
// action bar in the stand-in server.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ActionBarAPI extends JavaPlugin {
	public static void sendActionBar(Player player, String message) {
		player.sendActionBar(message);
	}
}
