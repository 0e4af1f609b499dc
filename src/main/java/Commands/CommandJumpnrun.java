/*
 * Handles the jumpnrun chat command, for players only. It checks a waiting time, then branches on
 * the argument count: zero to two arguments mostly print usage lines, while two to four arguments
 * carry out actions. The actions are joining, leaving and listing arenas, and, for players that
 * pass Speicherung.hasperm, creating, configuring and deleting arenas. Arena state, join data and
 * per-player times live in Speicherung, and the set of players currently in a run is
 * Data.jumpnrun. Joining and leaving update both stores, so the two must be kept in step.
 */
package Commands;

import at.galsano.Data;
import at.galsano.Speicherung;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandJumpnrun implements CommandExecutor{
	
	/**
	 * Every path returns true, so Bukkit never falls back to printing the command's usage text;
	 * each error is reported with a message of its own.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		// Compares against the registered command name rather than the typed label, so aliases of
		// the command still pass.
		if(cmd.getName().equalsIgnoreCase("jumpnrun")){
			// Console and command blocks are turned away here, because every branch below casts
			// the sender to Player.
			if(!(cs instanceof Player)){
				cs.sendMessage(Data.p + "Du kannst das nicht machen.");
				return true;
			}
			
			Player p = (Player) cs;
			
			// This waiting-time check runs before any argument is read, so a blocked player can't
			// use any subcommand, including the admin and leave ones.
			if(!(Speicherung.canJoin(p))){
				p.sendMessage(Data.p + "Du musst noch " + Speicherung.getRestZeit(p)+ " Minuten warten.");
				return true;
			}
			
			// No return inside this block, but the later branches test other exact lengths, so
			// control falls through to the final return true.
			if(args.length == 0){
				if(Speicherung.hasperm(p)){
					p.sendMessage("§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒§6|JumpnRun|§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒");
					p.sendMessage(" §8/JumpnRun Arena create <Name>");
					p.sendMessage(" §8/JumpnRun Arena checkpoints <Arena> <ON | OFF>");
					p.sendMessage(" §8/JumpnRun Arena setcheckpoints <Arena> <1 - 5>");
					p.sendMessage(" §8/JumpnRun Arena settime <Arena> <Minuten>");
					p.sendMessage(" §8/JumpnRun Arena setstart <Arena>");
					p.sendMessage(" §8/JumpnRun Arena setend <Arena>");
					p.sendMessage(" §8/JumpnRun Arena delete <Arena>");
					p.sendMessage(" §8/JumpnRun join <Arena>");
					p.sendMessage(" §8/JumpnRun leave <Arena>");
					p.sendMessage(" §8/JumpnRun list");
					p.sendMessage("§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒§6|JumpnRun|§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒");
				} else {
					p.sendMessage("§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒§6|JumpnRun|§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒");
					p.sendMessage(" §8/JumpnRun join <Arena>");
					p.sendMessage(" §8/JumpnRun leave <Arena>");
					p.sendMessage(" §8/JumpnRun list");
					p.sendMessage("§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒§6|JumpnRun|§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒");
				}
			}
			
			// When a player without permission types "Arena", the permission branch is skipped,
			// none of the other words match, and the command ends silently.
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("Arena")){
					if(Speicherung.hasperm(p)){
						p.sendMessage("§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒§6|JumpnRun|§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒");
						p.sendMessage("§8/JumpnRun Arena create <Name>");
						p.sendMessage("§8/JumpnRun Arena checkpoints <Arena> <ON | OFF>");
						p.sendMessage("§8/JumpnRun Arena setcheckpoints <Arena> <1 - 5>");
						p.sendMessage("§8/JumpnRun Arena settime <Arena> <Minuten>");
						p.sendMessage("§8/JumpnRun Arena setstart <Arena>");
						p.sendMessage("§8/JumpnRun Arena setend <Arena>");
						p.sendMessage("§8/JumpnRun Arena delete <Arena>");
						p.sendMessage("§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒§6|JumpnRun|§7⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒⬓⬒");
						return true;
					}
				}
				// German and English words are accepted as aliases throughout, matched without
				// regard to case.
				if(args[0].equalsIgnoreCase("join") || args[0].equalsIgnoreCase("betreten")){
					p.sendMessage(" §8/JumpnRun join <Arena>");
					return true;
				}
				if(args[0].equalsIgnoreCase("leave") || args[0].equalsIgnoreCase("verlassen")){
					p.sendMessage(" §8/JumpnRun leave <Arena>");
					return true;
				}
				if(args[0].equalsIgnoreCase("list")){
					// The stored list is sent in Java List.toString form, e.g. arenas A and B
					// appear as "[A, B]".
					String arenen = Speicherung.cfg.getStringList("JumpnRun.ArenenListe").toString();
					p.sendMessage(Data.p + "Arenen:");
					p.sendMessage(Data.p + arenen);
					return true;
				}
			}
			
			// Two arguments give one usage line per admin subcommand, but join and leave with a
			// name run the real action further down.
			if(args.length == 2){
				if(args[0].equalsIgnoreCase("Arena")){
					if(Speicherung.hasperm(p)){
						if(args[1].equalsIgnoreCase("erstellen") || args[1].equalsIgnoreCase("create")){
							p.sendMessage(" §8/JumpnRun Arena create <Name>");	
							return true;
						}
						if(args[1].equalsIgnoreCase("checkpoints")){
							p.sendMessage(" §8/JumpnRun Arena checkpoints <Arena> <ON | OFF>");
							return true;
						}
						if(args[1].equalsIgnoreCase("setcheckpoints")){
							p.sendMessage(" §8/JumpnRun Arena setcheckpoints <Arena> <1 - 5>");
							return true;
						}
						if(args[1].equalsIgnoreCase("setzeit") || args[1].equalsIgnoreCase("settime")){
							p.sendMessage(" §8/JumpnRun Arena settime <Arena> <Minuten>");
							return true;
						}
						if(args[1].equalsIgnoreCase("setstart")){
							p.sendMessage(" §8/JumpnRun Arena setstart <Arena>");
							return true;
						}
						if(args[1].equalsIgnoreCase("setende") || args[1].equalsIgnoreCase("setend")){
							p.sendMessage(" §8/JumpnRun Arena setende <Arena>");
							return true;
						}
						if(args[1].equalsIgnoreCase("löschen") || args[1].equalsIgnoreCase("delete")){
							p.sendMessage(" §8/JumpnRun Arena delete <Arena>");
							return true;
						}
					}
				}
				
				if(args[0].equalsIgnoreCase("join") || args[0].equalsIgnoreCase("betreten")){
					// Membership in Data.jumpnrun is the sign that a player is already in a run.
					if(Data.jumpnrun.contains(p)){
						p.sendMessage(Data.p + " §8Du bist schon im JumpnRun.");
						return true;
					}
					// The typed name is mapped by getKorrektArenenName before lookup, so later
					// messages and stores use that form.
					String Arena = Speicherung.getKorrektArenenName(args[1]);
					if(!Speicherung.existArena(Arena)){
						p.sendMessage(Data.p + " §8Diese Arena existiert nicht.");
						return true;
					}
					// An arena can only be joined once both setstart and setend have stored a
					// location; otherwise the player is told it is not fully set up.
					if(Speicherung.getStart(Arena) != null && Speicherung.getEnde(Arena) != null){
						// The player is added to the run set, teleported, registered with the
						// arena and given a start time, in that order, before success is returned.
						Data.jumpnrun.add(p);
						p.sendMessage(Data.p + " §8Du bist der Arena " + Arena + " beigetreten.");
						Speicherung.teleporttoArena(Arena, p);
						Speicherung.addPlayertoArena(Arena, p);
						Speicherung.setPlayerArenaTime(p);
						return true;
					}
					p.sendMessage(Data.p + " §8Die Arena wurde noch nicht vollständig eingestellt.");
					return true;
				}
				
				if(args[0].equalsIgnoreCase("leave") || args[0].equalsIgnoreCase("verlassen")){
					if(!Data.jumpnrun.contains(p)){
						p.sendMessage(Data.p + " §8Du bist nicht im JumpnRun.");
						return true;
					}
					// The player leaves the arena that they joined, whatever name the argument gives.
					String Arena = Speicherung.getPlayerArena(p);
					p.sendMessage(Data.p + " §8Du hast die Arena " + Speicherung.getKorrektArenenName(Arena) + " verlassen.");
					// Clears the run set, the stored time and the arena membership, the
					// counterparts of the three stores written on join.
					Data.jumpnrun.remove(p);
					Speicherung.removePlayerArenaTime(p);
					Speicherung.removePlayerfromArena(Arena, p);
					// Sends the player to the spawn of the first world in Bukkit's world list.
					p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
					
					
					return true;
				}
				
			
			}
			
			// Three arguments carry the create, setstart, setend and delete actions; checkpoints,
			// setcheckpoints and settime only print their usage here.
			if(args.length == 3){
				if(args[0].equalsIgnoreCase("Arena")){
					if(Speicherung.hasperm(p)){
						if(args[1].equalsIgnoreCase("erstellen") || args[1].equalsIgnoreCase("create")){
							// Unlike the other actions, create uses the typed name directly,
							// without getKorrektArenenName.
							String Arena = args[2];
							// A duplicate name is refused, so createArena is only reached for a
							// name that existArena does not know.
							if(Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + "§8Die Arena " + Arena + "§8 existiert bereits.");
								return true;
							}
							Speicherung.createArena(Arena);
							p.sendMessage(Data.p + "§8Arena " + Arena + "§8 wurde erfolgreich erstellt.");
							return true;
						}
						else if(args[1].equalsIgnoreCase("checkpoints")){
							p.sendMessage("§8JumpnRun Arena checkpoints <Arena> <ON | OFF>");
							return true;
						}
						else if(args[1].equalsIgnoreCase("setcheckpoints")){
							p.sendMessage("§8/JumpnRun Arena setcheckpoints <Arena> <1 - 5>");
							return true;
						}
						else if(args[1].equalsIgnoreCase("setzeit") || args[1].equalsIgnoreCase("settime")){
							p.sendMessage(" §8/JumpnRun Arena settime <Arena> <Minuten>");
							return true;
						}
						else if(args[1].equalsIgnoreCase("setstart")){
							String Arena = Speicherung.getKorrektArenenName(args[2]);
							if(!Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + " §8Die Arena " + Arena +" §8Existiert nicht.");
								return true;
							}
							// The start is taken from the admin's own position through the Player
							// passed in; setEnde below works the same way.
							Speicherung.setStart(Arena, p);
							p.sendMessage(Data.p + "§8 Du hast erfolgreich den Start für Arena " + Arena + " §8erstellt.");
							return true;
						
						}
						else if(args[1].equalsIgnoreCase("setend") || args[1].equalsIgnoreCase("setende")){
							String Arena = Speicherung.getKorrektArenenName(args[2]);
							if(!Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + " §8Die Arena " + Arena + "§8 Existiert nicht.");
								return true;
							}
							Speicherung.setEnde(Arena, p);
							p.sendMessage(Data.p + "§8Du hast erfolgreich das Ende für die Arena " + Arena + " erstellt.");
							return true;
						}
						else if(args[1].equalsIgnoreCase("löschen") || args[1].equalsIgnoreCase("delete")){
							String Arena = Speicherung.getKorrektArenenName(args[2]);
							if(!Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + "§8Die Arena " + Arena + " Existiert nicht.");
								return true;
							}
							// Deletion goes through Speicherung only; players listed in
							// Data.jumpnrun are not changed here.
							Speicherung.deleteArena(Arena);
							p.sendMessage(Data.p + "§8Du hast erfolgreich die Arena " + Arena + " gelöscht.");
							return true;
						}
					}
						
				}
			}
			
			// Four arguments carry the actions that need a value: the checkpoint switch, a
			// checkpoint number and the time limit.
			if(args.length == 4){
				if(args[0].equalsIgnoreCase("Arena")){
					if(Speicherung.hasperm(p)){
						if(args[1].equalsIgnoreCase("checkpoints")){
							String Arena = Speicherung.getKorrektArenenName(args[2]);
							if(!Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + "§8Die Arena " + Arena + " existiert nicht.");
								return true;
							}
							// "ON" and "An" turn checkpoints on, "Aus" and "OFF" turn them off;
							// any other word changes nothing and sends no message, yet still
							// returns true.
							if(args[3].equalsIgnoreCase("ON") || args[3].equalsIgnoreCase("An")){
								// The status is handed on as the string "true" or "false";
								// setCheckPointStatus stores it as a boolean.
								Speicherung.setCheckPointStatus(Arena, "true");
								p.sendMessage(Data.p + "§8Du hast die CheckPoints in Arena " + Arena + " eingeschaltet.");
							}
							if(args[3].equalsIgnoreCase("Aus") || args[3].equalsIgnoreCase("OFF")){
								Speicherung.setCheckPointStatus(Arena, "false");
								p.sendMessage(Data.p + "§8Du hast die CheckPoints in Arena " + Arena + " ausgeschaltet.");
							}
							return true;				
						}
						else if(args[1].equalsIgnoreCase("setcheckpoints")){
							String Arena = Speicherung.getKorrektArenenName(args[2]);
							if(!Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + "§8Die Arena " + Arena + "§8 existiert nicht.");
								return true;
							}
							// A checkpoint can only be placed after checkpoints were switched on
							// for that arena with the checkpoints subcommand.
							if(!Speicherung.isCheckPointEnabled(Arena)){
								p.sendMessage(Data.p + "§8Es sind auf der Arena " + Arena + "§8 keine CheckPoints aktiviert.");
								return true;
							}
							
							// Non-numeric input gets the usage.
							int CheckPoint;
							try {
								CheckPoint = Integer.parseInt(args[3]);
							} catch (NumberFormatException e) {
								p.sendMessage(" §8/JumpnRun Arena setcheckpoints <Arena> <1 - 5>");
								return true;
							}
							
							// Only slots 1 to 5 are accepted: 0 or 6 get the range message, while
							// 3 stores checkpoint 3 at the player's position.
							if(CheckPoint > 5 || CheckPoint < 1){
								p.sendMessage(Data.p + "§8Der CheckPunkt muss zwischen 1 und 5 liegen.");
								return true;
							}
							
							Speicherung.setCheckPoint(Arena, CheckPoint, p);
							p.sendMessage(Data.p + "§8Du hast erfolgreich den CheckPoint " + CheckPoint + "§8 für Arena " + Arena + "§8 gesetzt.");
							return true;
						}
						else if(args[1].equalsIgnoreCase("setzeit") || args[1].equalsIgnoreCase("settime")){
							String Arena = Speicherung.getKorrektArenenName(args[2]);
							// This is parsed before the existence check, so a non-numeric time
							// gets the usage even when the arena does not exist.
							int Zeit;
							try {
								Zeit = Integer.parseInt(args[3]);
							} catch (NumberFormatException e) {
								p.sendMessage(" §8/JumpnRun Arena settime <Arena> <Minuten>");
								return true;
							}
							
							if(!Speicherung.existArena(Arena)){
								p.sendMessage(Data.p + "§8Die Arena " + Arena + " §8existiert nicht.");
								return true;
							}
							// Only values above 120 are turned away: 121 is refused, 120 is stored
							// as 120 minutes.
							if(Zeit > 120){
								p.sendMessage(Data.p + "§8Die Zeit kann nicht höher als 2 Stunden (120 Min) sein.");
								return true;
							}
							
							Speicherung.setArenaTime(Arena, Zeit);
							p.sendMessage(Data.p + "§8Du hast die Zeit für Arena " + Arena + "§8 auf " + Zeit + "§8 Minuten gesetzt.");
							return true;
						}
					}
						
				}
			}
		}
		
		
		
		// Also reached by an unknown subcommand or a wrong argument count, which ends with no
		// reply.
		return true;
	}

}
