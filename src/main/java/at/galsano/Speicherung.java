/*
 * Keeps all jump-and-run state in one YAML file, which is loaded once into the shared static cfg
 * and written back to disk after each change. Arena data sits under JumpnRun.Arenen.<NAME>, keyed
 * by the upper-cased arena name, while ArenenListe keeps each name as it was typed. Player state
 * is keyed by player name, except the join delay, which is keyed by UUID. setDelayTime and
 * setPlayerArenaTime start per-player counters, and the two update methods lower them by one on
 * each call. A player must be placed with addPlayertoArena before setPlayerArenaTime can find the
 * arena's time.
 */
package at.galsano;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Speicherung {
	public static File file = new File("plugins/JumpnRun/",
			"Speicherungen.yml");
	/**
	 * Loaded when the class is first used. Every method reads and writes this in-memory copy, and
	 * each save overwrites the whole file with it.
	 */
	public static FileConfiguration cfg = YamlConfiguration
			.loadConfiguration(file);

	public static boolean hasperm(Player p) {
		if (p.hasPermission("JumpnRun.Admin")) {
			return true;
		}
		return false;
	}

	public static String getUhrzeit() {

		// Returns the current wall-clock time as hours, minutes and seconds, for example 14:05:09.
		return new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

	}

	public static String getDatum() {

		// Returns today's date as day, month and two-digit year, for example 03.11.24.
		return new SimpleDateFormat("dd.MM.yy").format(new Date());

	}

	public static void playSound(Player p, Sound sound) {
		// Plays the sound at the player's own position at volume 50 and normal pitch.
		p.playSound(p.getLocation(), sound, 50.0F, 1.0F);
	}

	public static void createArena(String arenaname) {
		// The section key is upper-cased, but the Name field keeps the typed spelling so
		// getKorrektArenenName can map any casing back to it. For example, "Lava" is stored under
		// JumpnRun.Arenen.LAVA.Name.
		cfg.set(
				"JumpnRun.Arenen." + arenaname.toUpperCase() + ".Name",
				arenaname);
		List<String> arenen = cfg.getStringList("JumpnRun.ArenenListe");
		// No duplicate check is made, so creating the same name twice lists it twice.
		arenen.add(arenaname);
		cfg.set("JumpnRun.ArenenListe", arenen);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * True for a name in the list, in any case; false for anything else, null included.
	 */
	public static boolean existArena(String arenaname) {
		List<String> arenen = cfg.getStringList("JumpnRun.ArenenListe");
		if (arenen.isEmpty()) {
			return false;
		} else {
			for (String arena : arenen) {
				if (arena.equalsIgnoreCase(arenaname)) {
					return true;
				}
			}
			return false;
		}

	}

	public static void setStart(String arenaname, Player p) {
		// Stores the player's exact position, facing and world name as the arena start. getStart
		// and teleporttoArena rebuild a Location from these six keys.
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.X", p.getLocation().getX());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.Y", p.getLocation().getY());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.Z", p.getLocation().getZ());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.Yaw", p.getLocation().getYaw());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.Pitch", p.getLocation().getPitch());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.Welt", p.getWorld().getName());
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setEnde(String arenaname, Player p) {
		// Same layout as setStart, under Ende. getEnde and getTiefersterBlock read it back.
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Ende.X", p.getLocation().getX());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Ende.Y", p.getLocation().getY());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Ende.Z", p.getLocation().getZ());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Ende.Yaw", p.getLocation().getYaw());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Ende.Pitch", p.getLocation().getPitch());
		cfg.set(
				"JumpnRun.Arenen." + arenaname.toUpperCase() + ".Ende.Welt",
				p.getWorld().getName());
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setArenaTime(String arenaname, int zeit) {
		// The given number is multiplied by 60 before it is stored. Passing 5 stores 300, which
		// later becomes the player's countdown in setPlayerArenaTime.
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Zeit", zeit * 60);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setPlayerArenaTime(Player p) {
		// getPlayerArena must return an arena here, so the player has to be added with
		// addPlayertoArena first. A missing Zeit reads as 0.
		int zeit = cfg.getInt("JumpnRun.Arenen." + getPlayerArena(p).toUpperCase() + ".Zeit");
		cfg.set(
				"JumpnRun.SpielerIngameDelay." + p.getName(), zeit);
		List<String> delayspieler = cfg
				.getStringList("JumpnRun.SpielermustDelayIngame");
		// Adds the player name without checking for an existing entry. updateDelaysingame walks
		// this list once per entry.
		delayspieler.add(p.getName());
		cfg.set("JumpnRun.SpielermustDelayIngame",
				delayspieler);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void removePlayerArenaTime(Player p) {
		cfg.set(
				"JumpnRun.SpielerIngameDelay." + p.getName(), null);
		List<String> spieler = cfg
				.getStringList("JumpnRun.SpielermustDelayIngame");
		// List.remove drops only the first matching name.
		spieler.remove(p.getName());
		cfg.set("JumpnRun.SpielermustDelayIngame",
				spieler);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static int getIngameTime(String arenaname) {
		// Returns the stored value after the times-60 scaling, or 0 if the arena has none.
		return cfg.getInt("JumpnRun.Arenen." + arenaname.toUpperCase() + ".Zeit");
	}

	public static void deleteArena(String arenaname) {
		List<String> arenen = cfg.getStringList("JumpnRun.ArenenListe");
		// The list holds the typed spelling, so the stored Name is looked up first. Removing by
		// the argument would miss "lava" when the list holds "Lava". The lookup must run before
		// the section holding that Name is cleared below.
		arenen.remove(getKorrektArenenName(arenaname));
		cfg.set("JumpnRun.ArenenListe", arenen);
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase(), null);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setCheckPoint(String arenaname, int checkpointnummer,
			Player p) {
		// Checkpoints are stored under their number, so setting an existing number overwrites it.
		// getTiefersterBlock only reads numbers 1 to 5.
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer + ".X", p.getLocation().getX());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer + ".Y", p.getLocation().getY());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer + ".Z", p.getLocation().getZ());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer + ".Yaw", p.getLocation().getYaw());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer + ".Pitch", p.getLocation()
				.getPitch());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer + ".Welt", p.getWorld()
				.getName());
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setCheckPointStatus(String arenaname, String status) {
		// Only "true" or "false", in any case, change the flag. Any other text leaves it as it
		// was, but the file is still saved.
		if (status.equalsIgnoreCase("true")) {
			cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
					+ ".CheckPointStatus", true);
		}
		if (status.equalsIgnoreCase("false")) {
			cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
					+ ".CheckPointStatus", false);
		}
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getKorrektArenenName(String arenaname) {
		// Returns null for an arena that was never created.
		return cfg.getString("JumpnRun.Arenen."
				+ arenaname.toUpperCase() + ".Name");
	}

	public static void teleporttoArena(String arenaname, Player p) {
		// Reads the start keys directly, without the presence check in getStart. A missing
		// coordinate reads as 0.
		double x = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".Start.X");
		double y = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".Start.Y");
		double z = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".Start.Z");
		float yaw = (float) cfg.getDouble("JumpnRun.Arenen."
				+ arenaname.toUpperCase() + ".Start.Yaw");
		float pitch = (float) cfg.getDouble("JumpnRun.Arenen."
				+ arenaname.toUpperCase() + ".Start.Pitch");
		String welt = cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start.Welt");
		p.teleport(new Location(Bukkit.getWorld(welt), x, y, z, yaw, pitch));
	}

	public static void addPlayertoArena(String arenaname, Player p) {
		cfg.set(
				"JumpnRun.CheckPoint." + p.getName(), 0);
		cfg.set(
				"JumpnRun.Spieler." + p.getName(), arenaname.toUpperCase());
		List<String> ingamespieler = cfg.getStringList("JumpnRun.Arenen."
				+ arenaname.toUpperCase() + ".Spieler");
		ingamespieler.add(p.getName());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Spieler", ingamespieler);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void removePlayerfromArena(String arenaname, Player p) {
		cfg.set(
				"JumpnRun.Spieler." + p.getName(), null);
		// The checkpoint is set back to 0 rather than removed, so getPlayerCheckPoint gives 0
		// either way.
		cfg.set(
				"JumpnRun.CheckPoint." + p.getName(), 0);
		List<String> ingamespieler = cfg.getStringList("JumpnRun.Arenen."
				+ arenaname.toUpperCase() + ".Spieler");
		// Makes every online player visible to this player again.
		for (Player online : Bukkit.getOnlinePlayers()) {
			p.showPlayer(online);
		}
		ingamespieler.remove(p.getName());
		cfg.set("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Spieler", ingamespieler);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getPlayerArena(Player p) {
		return cfg.getString("JumpnRun.Spieler." + p.getName());
	}

	public static boolean isCheckPointEnabled(String arenaname) {
		// A missing flag reads as false, so checkpoints stay off until setCheckPointStatus stores
		// true.
		if (!cfg.getBoolean("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointStatus")) {
			return false;
		} else {
			return true;
		}
	}

	public static Location getCheckPointLoc(String arenaname, int checkpointnummer) {
		// The path is non-null once anything has been stored under that checkpoint number.
		// Otherwise the method returns null instead of a Location at 0,0,0.
		if (cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpointnummer) != null) {
			double x = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".CheckPointsLocs." + checkpointnummer + ".X");
			double y = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".CheckPointsLocs." + checkpointnummer + ".Y");
			double z = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".CheckPointsLocs." + checkpointnummer + ".Z");
			float yaw = (float) cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".CheckPointsLocs." + checkpointnummer + ".Yaw");
			float pitch = (float) cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".CheckPointsLocs." + checkpointnummer + ".Pitch");
			String welt = cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
					+ ".CheckPointsLocs." + checkpointnummer + ".Welt");
			return new Location(Bukkit.getWorld(welt), x, y, z, yaw,
					pitch);
		}
		return null;
	}

	public static void setPlayerCheckPoint(Player p, int checkpoint) {
		cfg.set(
				"JumpnRun.CheckPoint." + p.getName(), checkpoint);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static int getPlayerCheckPoint(Player p) {
		// Returns 0 for a player with no stored checkpoint.
		return cfg.getInt("JumpnRun.CheckPoint." + p.getName());
	}

	public static boolean existCheckPoint(String arenaname, int checkpoint) {
		if (cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".CheckPointsLocs." + checkpoint) == null) {
			return false;
		} else {
			return true;
		}
	}

	public static Location getEnde(String arenaname) {
		// Returns null until setEnde has stored something under Ende.
		if (cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Ende") != null) {
			double x = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Ende.X");
			double y = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Ende.Y");
			double z = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Ende.Z");
			float yaw = (float) cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Ende.Yaw");
			float pitch = (float) cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Ende.Pitch");
			String welt = cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
					+ ".Ende.Welt");
			return new Location(Bukkit.getWorld(welt), x, y, z, yaw,
					pitch);
		}
		return null;
	}

	public static Location getStart(String arenaname) {
		// Returns null until setStart has stored something under Start.
		if (cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
				+ ".Start") != null) {
			double x = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Start.X");
			double y = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Start.Y");
			double z = cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Start.Z");
			float yaw = (float) cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Start.Yaw");
			float pitch = (float) cfg.getDouble("JumpnRun.Arenen."
					+ arenaname.toUpperCase() + ".Start.Pitch");
			String welt = cfg.getString("JumpnRun.Arenen." + arenaname.toUpperCase()
					+ ".Start.Welt");
			return new Location(Bukkit.getWorld(welt), x, y, z, yaw,
					pitch);
		}
		return null;
	}

	public static void setDelayTime(Player p) {
		// Players with JumpnRun.Admin get no delay. Everyone else starts at 30, and each call of
		// updateDelaysCantJoin lowers it by one. After the thirtieth call the key is gone and
		// canJoin returns true.
		if (!hasperm(p)){
		cfg.set(
				"JumpnRun.SpielerDelay." + p.getUniqueId().toString(), 30);
		List<String> spieler = cfg
				.getStringList("JumpnRun.SpielermustDelay");
		// Unlike the in-game list, this one never holds the same name twice.
		if (!spieler.contains(p.getName())) {
			spieler.add(p.getName());
		}
		cfg.set("JumpnRun.SpielermustDelay", spieler);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	}

	public static int getRestZeit(Player p) {
		// The key is read by UUID even though the list of delayed players holds names.
		return cfg.getInt("JumpnRun.SpielerDelay." + p.getUniqueId().toString());
	}

	public static boolean canJoin(Player p) {
		// A missing key reads as 0, so a player who was never delayed can join. The leftover key
		// is cleared on the way.
		if (getRestZeit(p) == 0) {
			cfg.set(
					"JumpnRun.SpielerDelay." + p.getUniqueId().toString(), null);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return false;
		}

	}

	public static void updateDelaysCantJoin() {
		List<String> spielerstringlist = cfg
				.getStringList("JumpnRun.SpielermustDelay");

		for (String spielerstring : spielerstringlist) {
			// The list stores names, so each one is resolved to a Player to reach the UUID-keyed
			// delay.
			Player spieler = Bukkit.getPlayer(spielerstring);
			// A value of 1 removes the key rather than storing 0, and the name leaves the list.
			// getRestZeit reads a missing key as 0, so both cases count as free to join.
			if (cfg.getInt("JumpnRun.SpielerDelay." + spieler.getUniqueId().toString()) == 1) {
				cfg.set(
						"JumpnRun.SpielerDelay." + spieler.getUniqueId().toString(), null);
				List<String> spielerliste = cfg.getStringList("JumpnRun.SpielermustDelay");
				spielerliste.remove(spielerstring);
				cfg.set("JumpnRun.SpielermustDelay", spielerliste);
			} else {
				cfg.set(
						"JumpnRun.SpielerDelay." + spieler.getUniqueId().toString(),
						cfg.getInt("JumpnRun.SpielerDelay."
								+ spieler.getUniqueId().toString()) - 1);
			}
			try {
				// Saves once per listed player rather than once per call.
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public static void updateDelaysingame() {

		List<String> spielerstringlist = cfg
				.getStringList("JumpnRun.SpielermustDelayIngame");

		for (String spielerstring : spielerstringlist) {
			Player spieler = Bukkit.getPlayer(spielerstring);
			// Counts down the same way as the join delay. With Zeit stored as 300, the player is
			// removed on the 300th call, when the value has reached 1.
			if (cfg.getInt("JumpnRun.SpielerIngameDelay." + spieler.getName()) == 1) {
				// The arena time is removed before leaving the arena, and leaving uses
				// getPlayerArena before that key is cleared.
				removePlayerArenaTime(spieler);
				removePlayerfromArena(getPlayerArena(spieler), spieler);
				// Sends the player to the spawn of the main world, whatever world the arena is in.
				spieler.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
				spieler.sendMessage(Data.p + "Deine Zeit ist abgelaufen.");
				Data.jumpnrun.remove(spieler);

			} else {
				cfg.set(
						"JumpnRun.SpielerIngameDelay." + spieler.getName(),
						cfg.getInt("JumpnRun.SpielerIngameDelay."
								+ spieler.getName()) - 1);
			}
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public static void playEffect(Location location, Effect effect, int i) {
		
	}
	public static double getTiefersterBlock(String arenaname)
	{
		// Each Y is lowered by one to give the block level below the spot. A point that was never
		// set reads as 0 and so gives -1.
		double y1 = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".Start.Y")-1;
		double y2 = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".Ende.Y")-1;
		double y3 = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".CheckPointsLocs.1.Y")-1;
		double y4= cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".CheckPointsLocs.2.Y")-1;
		double y5 = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".CheckPointsLocs.3.Y")-1;
		double y6= cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".CheckPointsLocs.4.Y")-1;
		double y7 = cfg
				.getDouble("JumpnRun.Arenen." + arenaname.toUpperCase()
						+ ".CheckPointsLocs.5.Y")-1;
		// start
		if (y1 < y2 && y1 < y3 && y1 < y4 && y1<y5 && y1<y6 && y1 < y7)
		{
			System.out.println("y1");
			return y1;
		}
		// ende
		if (y2 < y1 && y2 < y3 && y2 < y4 && y2<y5 && y2<y6 && y2 < y7)
		{
			System.out.println("y2");
			return y2;
		}
		// Checkpoint1
		if (y3 < y2 && y3 < y1 && y3 < y4 && y3 < y5 && y3 < y6 && y3 < y7)
		{
			System.out.println("y3");
			return y3;
		}
		// Checkpoint2
		if (y4 < y2 && y4 < y3 && y4 < y1 && y4 < y5 && y4 < y6 && y4 < y7)
		{
			System.out.println("y4");
			return y4;
		}
		// Checkpoint3
		if (y5 < y2 && y5 < y3 && y5 < y4 && y5 < y1 && y5 < y6 && y5 < y7)
		{
			System.out.println("y5");
			return y5;
		}
		// Checkpoint4
		if (y6 < y2 && y6 < y3 && y6 < y4 && y6 < y5 && y6 < y1 && y6 < y7)
		{
			System.out.println("y6");
			return y6;
		}
		// Checkpoint5
		if (y7 < y2 && y7 < y3 && y7 < y4 && y7 < y5 && y7 < y6 && y7 < y1)
		{
			System.out.println("y7");
			return y7;
		}
		// Reached when the lowest value is shared. If checkpoints 4 and 5 were never set, both
		// read as -1, no branch matches, and the start value is returned.
		return y1;
	}
}
