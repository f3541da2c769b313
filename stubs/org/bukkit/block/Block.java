// Stand-in for Bukkit's API.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World getWorld, int getX, int getY, int getZ) {
	public Material getType() { return getWorld.getOrDefault(List.of(getX, getY, getZ), Material.AIR); }

	public void breakNaturally() {
		// Only prints and removes the block, whereas Bukkit would also drop its items.
		System.out.println("Broke " + getType() + " at " + getX + " " + getY + " " + getZ);
		getWorld.remove(List.of(getX, getY, getZ));
	}
}
