// Stand-in for Bukkit's API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> oyentes = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) { oyentes.add(listener); }

	public void callEvent(Object event) throws Exception {
		for (Listener oyente : oyentes) {
			for (Method metodo : oyente.getClass().getMethods()) {
				if (metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterTypes()[0].isInstance(event)) {
					// Handler exceptions propagate here, whereas Bukkit logs them and continues.
					metodo.invoke(oyente, event);
				}
			}
		}
	}
}
