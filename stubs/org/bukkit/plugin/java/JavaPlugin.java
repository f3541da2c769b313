// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final PluginDescriptionFile descripcion = new PluginDescriptionFile(Server.yml);

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public PluginDescriptionFile getDescription() { return descripcion; }
	public String getName() { return descripcion.getName(); }
	public Server getServer() { return Server.servidor; }
	public Logger getLogger() { return Logger.getLogger(getName()); }

	/**
	 * Gives the plugin's classes folder or jar, whereas Bukkit gives its jar.
	 */
	protected File getFile() { return new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath()); }
}
