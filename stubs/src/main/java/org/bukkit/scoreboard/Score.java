// Stand-in for the Bukkit API: the plug-in only names the type.
package org.bukkit.scoreboard;

public interface Score {
}
