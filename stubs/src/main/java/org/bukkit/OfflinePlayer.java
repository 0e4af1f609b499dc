// Stand-in for the Bukkit API: a player who may be offline; the plug-in only names the type.
package org.bukkit;

public interface OfflinePlayer {
}
