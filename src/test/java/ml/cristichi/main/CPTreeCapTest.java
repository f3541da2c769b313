/*
 * Runs the stub server end to end, feeding console lines through stdin and checking the captured
 * stdout. The tests cover tree felling on block breaks, command replies for each sender, and
 * update checks over file URLs.
 */
package ml.cristichi.main;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

public class CPTreeCapTest {
	// Runs the stand-in server on lineas; gives the printed lines starting with prefijo.
	private String correr(String host, String prefijo, String lineas) throws Exception {
		PrintStream salida = System.out;
		ByteArrayOutputStream impreso = new ByteArrayOutputStream();
		System.setProperty("updater.host", host);
		System.setIn(new ByteArrayInputStream(lineas.getBytes()));
		System.setOut(new PrintStream(impreso));
		Server.main(null);
		System.setOut(salida);
		return String.join("\n", impreso.toString().lines().filter(l -> l.startsWith(prefijo)).toList());
	}

	@Test
	public void romperTroncoTalaSuArbol() throws Exception {
		// Breaking the leaves at 0 5 5 spares the log above them. Breaking 0 0 0 also takes 0 1 0
		// and 1 2 0 but not 2 2 0. The trailing x sends the event already cancelled, so 3 0 0
		// stays.
		assertEquals("Broke LEAVES at 0 5 5\nBroke LOG at 0 0 0\nBroke LOG at 0 1 0\nBroke LEAVES at 1 2 0", correr("file:/nada", "Broke",
				"set 0 0 0 LOG\nset 0 1 0 LOG\nset 1 2 0 LEAVES\nset 2 2 0 LOG\nset 3 0 0 LOG\nset 0 5 5 LEAVES\nset 0 6 5 LOG\nbreak 0 5 5\nbreak 0 0 0\nbreak 3 0 0 x"));
	}

	@Test
	public void comandoContestaCadaArgumento() throws Exception {
		// The "as" line runs as the stub player, whose permission checks all fail.
		assertTrue(correr("file:/nada", "[", "treecapitator version works? foo\ntreecap\nas treecapitator").endsWith("Version 1.0\n"
				+ "[CPTreeCap] If it doesn't, contact server owner or support@mail.example\n[CPTreeCap] Arguments:\n[CPTreeCap] You can't use our commands."));
	}

	@Test
	public void actualizaDesdeLaListaDeArchivos() throws Exception {
		Path carpeta = Files.createDirectories(Path.of("target/servermods"));
		Files.writeString(carpeta.resolve("nuevo"), "v1.1");
		// Updater reads the last entry, whose link points at the nuevo file.
		Files.writeString(carpeta.resolve("files"), "[{\"name\":\"CPTreeCap v1.0\"},{\"name\":\"CPTreeCap v1.1\",\"gameVersion\":\"1.12\",\"releaseType\":\"release\",\"downloadUrl\":\"" + carpeta.toUri() + "nuevo\"}]");
		assertTrue(correr(carpeta.getParent().toUri().toString(), "[", "treecapitator update? update").contains("An update is available!"));
		// The download lands in update/ beside the plugin's file, which here is target/classes.
		assertEquals("v1.1", Files.readString(Path.of("target/update/classes")));
		// With no list to read, the latest name stays null.
		assertTrue(correr("file:/nada", "[", "treecapitator update?").endsWith("Your version is the lastest! 1.0 - null"));
	}
}
