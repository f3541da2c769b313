// Stand-in for Bukkit's API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Cancellation is fixed when the event is built; in Bukkit, handlers can cancel it.
 */
public record BlockBreakEvent(Block getBlock, Player getPlayer, boolean isCancelled) {}
