// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockIgniteEvent extends BlockEvent implements Cancellable {
	public BlockIgniteEvent(Block block) {
		super(block);
	}
}
