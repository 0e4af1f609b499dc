/*
 * Handles each movement of a player in a run in three stages: the fall check, then checkpoint
 * progress, then the finish check. A fall resets the player to the arena start, or to their last
 * reached checkpoint when checkpoints are on for the arena. Checkpoints must be reached in order
 * from 1 to 5. Coming within one block of the arena end finishes the run, clears the player's run
 * state and sends them to the spawn of the main world. Arena, checkpoint and timing state is read
 * and changed through Speicherung.
 */
package Events;

import at.galsano.Data;
import at.galsano.Speicherung;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class EventPlayerMove implements Listener {

	public static File file = new File("plugins/JumpnRun/", "Speicherungen.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (Data.jumpnrun.contains(p)) {

			// The comparison is at-or-below, so a player exactly on the lowest-block value also
			// falls; for example, with a value of 60, a player at Y 60.0 is reset.
			if(p.getLocation().getY() <= Speicherung.getTiefersterBlock(Speicherung.getPlayerArena(p))){
				// With checkpoints off, every fall restarts the player at the arena start, and the
				// method goes on to the later checks.
				if(!Speicherung.isCheckPointEnabled(Speicherung.getPlayerArena(p))) {
					Speicherung.teleporttoArena(Speicherung.getPlayerArena(p), p);
					p.sendMessage(Data.p + "§3Versuche es nochmal.");
					p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
					Speicherung.playSound(p, Sound.BURP);
				} else {
					// Progress 0 means no checkpoint has been reached yet, so the player goes back
					// to the arena start. Each checkpoint branch returns, which skips the
					// checkpoint and finish checks for this move.
					if(Speicherung.getPlayerCheckPoint(p) == 0){
						Speicherung.teleporttoArena(Speicherung.getPlayerArena(p), p);
						p.sendMessage(Data.p + "§3Versuche es nochmal.");
						p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
						Speicherung.playSound(p, Sound.BURP);
						return;
					} else if(Speicherung.getPlayerCheckPoint(p) == 1){
						p.teleport(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 1));
						p.sendMessage(Data.p + "§3Versuche es nochmal.");
						p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
						Speicherung.playSound(p, Sound.BURP);
						return;
					} else if(Speicherung.getPlayerCheckPoint(p) == 2){
						p.teleport(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 2));
						p.sendMessage(Data.p + "§3Versuche es nochmal.");
						p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
						Speicherung.playSound(p, Sound.BURP);
						return;
					} else if(Speicherung.getPlayerCheckPoint(p) == 3){
						p.teleport(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 3));
						p.sendMessage(Data.p + "§3Versuche es nochmal.");
						Speicherung.playSound(p, Sound.BURP);
						p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
						return;
					} else if(Speicherung.getPlayerCheckPoint(p) == 4){
						p.teleport(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 4));
						p.sendMessage(Data.p + "§3Versuche es nochmal.");
						p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
						Speicherung.playSound(p, Sound.BURP);
						return;
					} else if(Speicherung.getPlayerCheckPoint(p) == 5){
						p.teleport(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 5));
						p.sendMessage(Data.p + "§3Versuche es nochmal.");
						p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 10);
						Speicherung.playSound(p, Sound.BURP);
						return;
					}
				}
			}

			// A checkpoint is accepted only when the stored progress equals its number minus one,
			// so a player who skipped checkpoint 2 gains nothing at checkpoint 3. The distance
			// must be strictly under 1, so 0.8 counts and 1.0 does not.
			if(Speicherung.isCheckPointEnabled(Speicherung.getPlayerArena(p))){
				if(Speicherung.existCheckPoint(Speicherung.getPlayerArena(p), 1)) {
					if (p.getLocation().distance(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 1)) < 1) {
						if (Speicherung.getPlayerCheckPoint(p) == 0) {
							Speicherung.setPlayerCheckPoint(p, 1);
							p.sendMessage(Data.p + "§aDu hast CheckPoint §01§a erreicht.");
						}
					}
				}
				if(Speicherung.existCheckPoint(Speicherung.getPlayerArena(p), 2)) {
					if (p.getLocation().distance(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 2)) < 1) {
						if (Speicherung.getPlayerCheckPoint(p) == 1) {
							Speicherung.setPlayerCheckPoint(p, 2);
							p.sendMessage(Data.p + "§aDu hast CheckPoint §02§a erreicht.");
						}
					}
				}
				if(Speicherung.existCheckPoint(Speicherung.getPlayerArena(p), 3)) {
					if (p.getLocation().distance(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 3)) < 1) {
						if (Speicherung.getPlayerCheckPoint(p) == 2) {
							Speicherung.setPlayerCheckPoint(p, 3);
							p.sendMessage(Data.p + "§aDu hast CheckPoint §03§a erreicht.");
						}
					}
				}
				if(Speicherung.existCheckPoint(Speicherung.getPlayerArena(p), 4)) {
					if (p.getLocation().distance(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 4)) < 1) {
						if (Speicherung.getPlayerCheckPoint(p) == 3) {
							Speicherung.setPlayerCheckPoint(p, 4);
							p.sendMessage(Data.p + "§aDu hast CheckPoint §04§a erreicht.");
						}
					}
				}
				if(Speicherung.existCheckPoint(Speicherung.getPlayerArena(p), 5)) {
					if (p.getLocation().distance(Speicherung.getCheckPointLoc(Speicherung.getPlayerArena(p), 5)) < 1) {
						if (Speicherung.getPlayerCheckPoint(p) == 4) {
							Speicherung.setPlayerCheckPoint(p, 5);
							p.sendMessage(Data.p + "§aDu hast CheckPoint §05§a erreicht.");
						}
					}
				}

			}

			// The finish is checked whatever the checkpoint progress, so reaching the end finishes
			// the run even with no checkpoints reached.
			if (p.getLocation().distance(Speicherung.getEnde(Speicherung.getPlayerArena(p))) < 1) {
				p.sendMessage(Data.p + "§aHerzlichen Glückwunsch. Du hast das JumpnRun erfolgreich absolviert.");
				// A delay is recorded only when hasperm returns false.
				if(!Speicherung.hasperm(p)) {
					Speicherung.setDelayTime(p);
				}
				Speicherung.removePlayerArenaTime(p);
				// getPlayerArena is evaluated before removePlayerfromArena runs, so the arena is
				// still known when the player is removed from it.
				Speicherung.removePlayerfromArena(Speicherung.getPlayerArena(p), p);
				p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
				// Removal from the shared list comes last; after it, the move, damage and command
				// listeners no longer treat this player as in a run.
				Data.jumpnrun.remove(p);
			}
		}
	}
}
