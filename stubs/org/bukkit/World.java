// Stand-in for Bukkit's API.
package org.bukkit;

import java.util.HashMap;
import java.util.List;

import org.bukkit.block.Block;

public class World extends HashMap<List<Integer>, Material> {
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
}
