// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only the player and the result; Bukkit's event extends InventoryClickEvent and also
 * carries the recipe and inventory.
 */
public class CraftItemEvent extends Event implements Cancellable {
	private final Player whoClicked;
	private final ItemStack result;

	public CraftItemEvent(Player whoClicked, ItemStack result) {
		this.whoClicked = whoClicked;
		this.result = result;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public ItemStack getCurrentItem() {
		return result;
	}
}
