/*
 * A Bukkit plugin that fells whole trees: when a player breaks a log, it also breaks the connected
 * logs and the leaves touching them. When the plugin is enabled, it asks an Updater whether a
 * newer release exists and stores the answer in fields. The command handler reads those fields and
 * refreshes them. Commands need a permission, show help when given no arguments, and handle each
 * argument in turn.
 */
package ml.cristichi.main;

import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CPTreeCap extends JavaPlugin implements Listener {
	/**
	 * Project identifier passed to every Updater built here.
	 */
	private static final int CURSE_ID = 294976;

	Updater updater;

	/**
	 * Filled by comprobarActualizacion and read later by onCommand; they stay unset until the
	 * first check runs.
	 */
	boolean descargaDisponible;
	String name;
	String version;
	String link;
	Updater.ReleaseType type;

	/**
	 * Puts the plugin name in brackets in dark green, then switches to green so the message text
	 * that follows is green.
	 */
	private String header = ChatColor.DARK_GREEN+ "[" + getName() + "] "+ChatColor.GREEN;
	private String headerWarning = ChatColor.DARK_RED+ "[" + getName() + "] "+ChatColor.RED;

	private void comprobarActualizacion() {
		ConsoleCommandSender consola = getServer().getConsoleSender();
		consola.sendMessage(headerWarning+"Updater might not work right now. Ignore any NullPointerException from ml.cristichi.main.Updater.");

		getLogger().info("Checking updates");
		updater = new Updater(this, CURSE_ID, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);

		// Any result other than UPDATE_AVAILABLE, including a failed check, counts as no update.
		descargaDisponible = updater.getResult()== Updater.UpdateResult.UPDATE_AVAILABLE;
		name = updater.getLatestName();
		version = updater.getLatestGameVersion();
		type = updater.getLatestType();
		link = updater.getLatestFileLink();

		if(descargaDisponible) {
			getLogger().info("Update available (from "+this.getDescription().getVersion()+" to "+version+"), use /treecapitator update");
		}
	}

	@Override
	public void onEnable() {
		// The update check runs before the listener is registered, so tree breaking starts only
		// after the check returns.
		comprobarActualizacion();

		this.getServer().getPluginManager().registerEvents(this, this);
		this.getLogger().info("Enabled");
	}

	@Override
	public void onDisable() {
		this.getLogger().info("Disabled");
	}

	/**
	 * Funcion recursiva para el cargamontones.
	 * @param jugador Player para romper los bloques
	 * @param x Coordenada X a revisar
	 * @param y Coordenada Y a revisar
	 * @param z Coordenada Z a revisar
	 */
	private void romperArbol(Player jugador, int x, int y, int z) {
		// The player is used only to find the world; the coordinates come from the caller.
		Block bloque=jugador.getWorld().getBlockAt(x, y, z);

		// Breaking a block turns it to air, so each block matches only once and the recursion ends
		// when no log or leaf is left among the visited offsets. Leaves break but spread no further.
		if(bloque.getType().equals(Material.LEAVES)) {
			bloque.breakNaturally();
		} else if(bloque.getType().equals(Material.LOG)) {
			bloque.breakNaturally();

			//Planos inferior y superior
			romperArbol(jugador, x, y, z+1);
			// From a log, each offset steps only in the positive direction (0 or +1 per axis)
			// here, and only in the negative direction in the second group. Mixed-sign diagonals
			// are not visited.
			romperArbol(jugador, x, y+1, z);
			romperArbol(jugador, x, y+1, z+1);

			romperArbol(jugador, x+1, y, z);
			romperArbol(jugador, x+1, y, z+1);
			romperArbol(jugador, x+1, y+1, z);
			romperArbol(jugador, x+1, y+1, z+1);

			//Planos inferior y superior subnegativos
			romperArbol(jugador, x, y, z-1);
			romperArbol(jugador, x, y-1, z);
			romperArbol(jugador, x, y-1, z-1);

			romperArbol(jugador, x-1, y, z);
			romperArbol(jugador, x-1, y, z-1);
			romperArbol(jugador, x-1, y-1, z);
			romperArbol(jugador, x-1, y-1, z-1);
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Block bloque=event.getBlock();
		// The handler runs while the block is still a log, so romperArbol breaks this block itself
		// before spreading to its neighbours.
		if(!event.isCancelled()&&bloque.getType().equals(Material.LOG)) {
			int x=bloque.getX();
			int y=bloque.getY();
			int z=bloque.getZ();

			romperArbol(event.getPlayer(), x, y, z);
		}
	}




	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


		// Returning true tells Bukkit the command was handled, so no usage text is added after the
		// refusal.
		if(!sender.hasPermission("cristreecapitator.user")){
			sender.sendMessage(header+"You can't use our commands.");
			return true;
		}

		List<String> aliases = cmd.getAliases();

		boolean correcto = false;

		// The loop runs only when the command has aliases. Because of short-circuiting, it.next()
		// is called only when the label does not match the command name.
		for (Iterator<String> it = aliases.iterator(); it.hasNext() && !correcto; ) {
			if (label.equalsIgnoreCase(cmd.getName()) || label.equalsIgnoreCase(it.next())) {

				if (args.length == 0) {
					// With no arguments, the help text is shown.
					args = new String[]{"help"};
				}

				// Arguments are handled left to right, so "version update?" answers both. Unknown
				// words are skipped silently.
				for (int i = 0; i < args.length; ++i) {
					switch (args[i].toLowerCase()) {
						case "help" -> {
							sender.sendMessage(this.header + "Arguments:");
							sender.sendMessage(" -version: Shows this plugin's version");
							sender.sendMessage(" -update: Updates if an update is available (always recommended).");
							sender.sendMessage(" -update?: Shows if an update is available.");
						}
						case "version" ->
								sender.sendMessage(this.header + "Version " + this.getDescription().getVersion());
						case "update?" -> {
							// The check runs again so the answer and the shown latest version are
							// current.
							this.comprobarActualizacion();
							if (this.descargaDisponible) {
								sender.sendMessage(this.header + "An update is available! Ask the server owner to update, it is always a good choice.");
							} else {
								sender.sendMessage(this.header + "Your version is the lastest! " + this.getDescription().getVersion() + " - " + this.version);
							}
						}
						case "update" -> {
							// The console may update without holding the update permission.
							if ((sender instanceof ConsoleCommandSender) || sender.hasPermission("cristreecapitator.update")) {
								this.comprobarActualizacion();
								if (this.descargaDisponible) {
									sender.sendMessage(this.header + "Updating...");
									// Replaces the query-only updater with one built with the
									// DEFAULT update type.
									this.updater = new Updater(this, CURSE_ID, this.getFile(), Updater.UpdateType.DEFAULT, true);
								} else {
									sender.sendMessage(this.header + "Your version is the lastest!");
								}
							} else {
								sender.sendMessage(this.header + "You can't use this command.");
							}
						}
						case "works?" -> {
							sender.sendMessage(this.header + "If it doesn't, contact server owner or " + ChatColor.BOLD + "support@mail.example");
							sender.sendMessage(ChatColor.BLUE+"Have a good day :)");
						}
					}
				}
				correcto = true;
			}
		}

		// When false is returned, Bukkit shows the command's usage message.
		return correcto;
	}
}
