// Stand-in for Bukkit's API.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, GREEN, DARK_RED, RED, BLUE, BOLD;

	/**
	 * Bukkit prints a formatting code; this stub prints empty text.
	 */
	@Override
	public String toString() { return ""; }
}
