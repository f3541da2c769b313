// Stand-in for Bukkit's API.
package org.bukkit.plugin;

import java.util.Map;

public record PluginDescriptionFile(Map<String, Object> yml) {
	public String getName() { return (String) yml.get("name"); }
	/**
	 * A missing version gives the text "null", whereas Bukkit rejects it.
	 */
	public String getVersion() { return String.valueOf(yml.get("version")); }
}
