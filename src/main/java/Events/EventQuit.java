/*
 * On quit, a player in a run is removed from the shared list, their arena and their timer. Then,
 * for every quitting player, their name is dropped from the must-delay list, their UUID-keyed
 * delay entry is removed, and the storage file is saved.
 */
package Events;

import at.galsano.Data;
import at.galsano.Speicherung;

import java.io.IOException;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventQuit implements Listener {

	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		if(Data.jumpnrun.contains(p)){
			Data.jumpnrun.remove(p);
			Speicherung.removePlayerfromArena(Speicherung.getPlayerArena(p), p);
			Speicherung.removePlayerArenaTime(p);
		}

		List<String> spielermd = Speicherung.cfg.getStringList("JumpnRun.SpielermustDelay");
		spielermd.remove(p.getName());
		Speicherung.cfg.set("JumpnRun.SpielermustDelay", spielermd);

		// Setting a key to null removes it from the configuration.
		Speicherung.cfg.set("JumpnRun.SpielerDelay." + p.getUniqueId(), null);

		try {
			Speicherung.cfg.save(Speicherung.file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
