// Stand-in for the Bukkit API: what an entity event is about.
package org.bukkit.entity;

public interface Entity {
}
