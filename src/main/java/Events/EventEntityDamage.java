/*
 * Cancels damage to any entity in the shared list of players in a run. That list holds players, so
 * no other entity matches.
 */
package Events;

import at.galsano.Data;

import java.util.HashMap;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class EventEntityDamage implements Listener {

	private Scoreboard board;
	private Objective objective;
	private HashMap<OfflinePlayer, Score> scores = new HashMap<OfflinePlayer, Score>();

	@EventHandler
	public void onDamage(EntityDamageEvent e){
		// Players in a run take no damage.
		if(Data.jumpnrun.contains(e.getEntity())){
			// Cancelling the event drops the damage whatever its cause, falls included.
			e.setCancelled(true);
		}
	}

}
