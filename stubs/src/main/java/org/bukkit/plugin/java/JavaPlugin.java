// Stand-in for the Bukkit API: the class that a plug-in's main class extends.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	/** A command that plugin.yml declares; null for any other. */
	public Command getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
