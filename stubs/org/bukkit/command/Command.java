// Stand-in for Bukkit's API.
package org.bukkit.command;

import java.util.List;

public record Command(String getName, List<String> getAliases) {}
