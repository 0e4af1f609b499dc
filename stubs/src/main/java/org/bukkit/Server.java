// Stand-in for the Bukkit API: the server, as the console server of stubserver implements it.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	Command getPluginCommand(String name);

	World getWorld(String name);

	/** The loaded worlds, the main world first. */
	List<World> getWorlds();

	/** An online player by name, in any case; null when none is online. */
	Player getPlayer(String name);

	Collection<? extends Player> getOnlinePlayers();

	BukkitScheduler getScheduler();
}
