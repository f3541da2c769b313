// Stand-in for a Bukkit server, see README.md.
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server servidor;
	public static Map<String, Object> yml;
	private final ConsoleCommandSender consola = new ConsoleCommandSender() {};
	private final PluginManager gestor = new PluginManager();

	public ConsoleCommandSender getConsoleSender() { return consola; }
	public PluginManager getPluginManager() { return gestor; }

	public static void main(String[] args) throws Exception {
		servidor = new Server();
		World mundo = new World();
		Player jugador = () -> mundo;
		yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner entrada = new Scanner(System.in);
		while (entrada.hasNextLine()) {
			String[] p = entrada.nextLine().trim().split(" +");
			switch (p[0]) {
				case "set" -> mundo.put(Arrays.stream(p, 1, 4).map(Integer::valueOf).toList(), Material.valueOf(p[4]));
				case "break" -> {
					var bloque = mundo.getBlockAt(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
					// A fifth word makes the event start cancelled, and the stub then leaves the
					// block in place, whereas in Bukkit events start uncancelled.
					servidor.gestor.callEvent(new BlockBreakEvent(bloque, jugador, p.length > 4));
					if (p.length < 5 && bloque.getType() != Material.AIR) {
						bloque.breakNaturally();
					}
				}
				default -> {
					int i = p[0].equals("as") ? 1 : 0;
					var quien = i == 1 ? jugador : servidor.consola;
					((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((nombre, datos) -> {
						List<String> alias = datos.getOrDefault("aliases", List.of());
						if (nombre.equals(p[i]) || alias.contains(p[i])) {
							// The false return is ignored here, unlike Bukkit, which then sends
							// the command's usage.
							plugin.onCommand(quien, new Command(nombre, alias), p[i], Arrays.copyOfRange(p, i + 1, p.length));
						}
					});
				}
			}
		}
		plugin.onDisable();
	}
}
