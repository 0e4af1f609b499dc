// Stand-in for the Bukkit API: an online player of the console server, who prints on standard
// output what happens to him (messages, teleports, sounds, effects).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer, Entity {

	private final String name;
	private final boolean op;
	private Location location;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/** As a server in offline mode gives it: the same name, the same UUID. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public Location getLocation() {
		return location;
	}

	/** The player walked there; no teleport. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		print("teleport " + location);
		return true;
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	/** An op has every permission, and any other player none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound);
	}

	public void playEffect(Location location, Effect effect, int data) {
		print("effect " + effect);
	}

	/** Every player sees every other here, so there is nothing to show. */
	public void showPlayer(Player player) {
	}

	private void print(String text) {
		System.out.println("[" + name + "] " + text);
	}
}
