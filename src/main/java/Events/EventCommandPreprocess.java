/*
 * Cancels certain commands sent by players who are in a run. A command is cancelled if its text
 * starts with a slash and contains any of the listed names.
 */
package Events;

import at.galsano.Data;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventCommandPreprocess implements Listener {

	@EventHandler
	public void onCommandPreprocess(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage();

		if (Data.jumpnrun.contains(p) && msg.startsWith("/")) {
			// The names are matched as substrings anywhere in the message, so "/homes" also
			// matches "/home".
			if (msg.contains("/spawn") || msg.contains("/warp") || msg.contains("/home") || msg.contains("/sethome")
					|| msg.contains("/setwarp") || msg.contains("/setspawn") || msg.contains("/back")) {
				e.setCancelled(true);
			}
		}
	}

}
