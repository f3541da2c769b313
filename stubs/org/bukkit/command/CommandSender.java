// Stand-in for Bukkit's API.
package org.bukkit.command;

public interface CommandSender {
	/**
	 * Denies every permission, even Bukkit's defaults.
	 */
	default boolean hasPermission(String permiso) { return false; }
	default void sendMessage(String mensaje) { System.out.println(mensaje); }
}
