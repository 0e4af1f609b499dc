package Events;

import java.util.HashMap;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class EventEntityDamage implements Listener {

	private Scoreboard board;
	private Objective objective;
	/**
	 * One Score per OfflinePlayer; each listener instance starts with an empty map.
	 */
	private HashMap<OfflinePlayer, Score> scores = new HashMap<OfflinePlayer, Score>();

}
