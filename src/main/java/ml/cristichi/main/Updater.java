/*
 * Fetches a project's file list as a JSON array from the host in the updater.host system property,
 * or a fixed default, and keeps the last entry's name, game version, release type and download
 * link. All the work happens in the constructor, and the getters only report it. Any exception,
 * including a missing field or an empty list, is logged and leaves the result FAIL.
 */
package ml.cristichi.main;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonParser;

public class Updater {
	public enum UpdateType { DEFAULT, NO_DOWNLOAD }
	public enum UpdateResult { NO_UPDATE, UPDATE_AVAILABLE, SUCCESS, FAIL }
	public enum ReleaseType { ALPHA, BETA, RELEASE }

	private UpdateResult resultado = UpdateResult.FAIL;
	private String nombre;
	private String versionJuego;
	private ReleaseType tipo;
	private String enlace;

	// Checks the file list, newest last; DEFAULT downloads a newer file to the update folder.
	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		try (InputStreamReader lector = new InputStreamReader(new URL(System.getProperty("updater.host", "https://servermods.forgesvc.net") + "/servermods/files?projectIds=" + id).openStream())) {
			var archivos = new JsonParser().parse(lector).getAsJsonArray();
			// An empty array makes the index -1, which throws.
			var ultimo = archivos.get(archivos.size() - 1).getAsJsonObject();
			nombre = ultimo.get("name").getAsString();
			versionJuego = ultimo.get("gameVersion").getAsString();
			// Upper-casing maps "release" to RELEASE, and any other value throws.
			tipo = ReleaseType.valueOf(ultimo.get("releaseType").getAsString().toUpperCase());
			enlace = ultimo.get("downloadUrl").getAsString();
			// With plugin version 1.0, a latest name "CPTreeCap v1.1" lacks the suffix "v1.0", so
			// it counts as newer.
			if (nombre.endsWith("v" + plugin.getDescription().getVersion())) {
				resultado = UpdateResult.NO_UPDATE;
			} else if (type == UpdateType.NO_DOWNLOAD) {
				resultado = UpdateResult.UPDATE_AVAILABLE;
			} else {
				// A plugin file target/classes gives the destination target/update/classes.
				File destino = new File(file.getParentFile(), "update/" + file.getName());
				destino.getParentFile().mkdirs();
				try (var descarga = new URL(enlace).openStream()) {
					Files.write(destino.toPath(), descarga.readAllBytes());
				}
				resultado = UpdateResult.SUCCESS;
				if (announce) {
					plugin.getLogger().info("Downloaded " + nombre + " to " + destino);
				}
			}
		} catch (Exception e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
		}
	}

	public UpdateResult getResult() { return resultado; }
	public String getLatestName() { return nombre; }
	public String getLatestGameVersion() { return versionJuego; }
	public ReleaseType getLatestType() { return tipo; }
	public String getLatestFileLink() { return enlace; }
}
