/*
 * Acts as the plugin's lifecycle. On enable it registers the jumpnrun command and five listeners,
 * creates the storage folder with a first-start entry if the folder is missing, and starts two
 * repeating delay tasks. On disable it sends each player still in a run to the main world's spawn.
 * It then removes the per-player sections from the storage file and saves it.
 */
package at.galsano;

import Commands.CommandJumpnrun;

import Events.EventCommandPreprocess;
import Events.EventEntityDamage;
import Events.EventFoodLevelChange;
import Events.EventPlayerMove;
import Events.EventQuit;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public void onEnable(){
		loadCommands();
		loadEvents();
		createSpeicherung();
		setDelayTime();

		System.out.println(".*.");
		System.out.println(".*.");
		System.out.println(".*.");
		System.out.println(".*.");

		System.out.println("[JumpnRun] //\\-----------------------------------------------//\\");
		System.out.println("[JumpnRun] Status: ON ");
		System.out.println("[JumpnRun] Version: 1.0.1 (BETA) ");
		System.out.println("[JumpnRun] Developed by ExampleDev ");
		System.out.println("[JumpnRun] Visit us at www.example-studio.example!  ");
		System.out.println("[JumpnRun] config.yml successfully re/loaded!  ");
		System.out.println("[JumpnRun] //\\-----------------------------------------------//\\");

		System.out.println(".*.");
		System.out.println(".*.");
		System.out.println(".*.");
		System.out.println(".*.");

	}

	public void onDisable(){

		// Players still in a run are sent to the spawn of the main world before their state is
		// wiped.
		for(Player injr : Data.jumpnrun){
			injr.sendMessage(Data.p + "Das Plugin wurde neu geladen, und du wurdest zum Spawn teleportiert.");
			injr.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		}

		File file = new File("plugins/JumpnRun/", "Speicherungen.yml");
		// This is a fresh load from disk, separate from Speicherung.cfg, so anything held only in
		// that object is not part of this save.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Setting each section to null deletes it, so all per-player run and delay entries are
		// cleared on every disable, while other keys such as Firststart are kept.
		cfg.set("JumpnRun.Spieler", null);
		cfg.set("JumpnRun.SpielerIngameDelay", null);
		cfg.set("JumpnRun.SpielermustDelayIngame", null);
		cfg.set("JumpnRun.SpielermustDelay", null);
		cfg.set("JumpnRun.SpielerDelay", null);
		System.out.println("[JumpenRun] Status: OFF ");


		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadCommands(){
		// getCommand returns null for a command that is not declared in the plugin description, so
		// "jumpnrun" must be declared there.
		getCommand("jumpnrun").setExecutor(new CommandJumpnrun());
	}

	public void loadEvents(){
		getServer().getPluginManager().registerEvents(new EventPlayerMove(), this);
		getServer().getPluginManager().registerEvents(new EventEntityDamage(), this);
		getServer().getPluginManager().registerEvents(new EventCommandPreprocess(), this);
		getServer().getPluginManager().registerEvents(new EventFoodLevelChange(), this);
		getServer().getPluginManager().registerEvents(new EventQuit(), this);
	}

	public void createSpeicherung(){
		File file = new File("plugins/JumpnRun/");
		File path = new File(file, "Speicherungen.yml");
		FileConfiguration cfg = Speicherung.cfg;
		// The Firststart entry is written only when the folder itself is missing; an existing
		// folder without the file gets nothing here.
		if(!file.exists()){
			file.mkdir();
			cfg.set("JumpnRun.Firststart", Speicherung.getUhrzeit() + ", " + Speicherung.getDatum());
			try {
				cfg.save(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setDelayTime(){
		// Both tasks are synchronous, so they run on the server thread, in turn with the event
		// listeners.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this,
				new Runnable() {
					@Override
					public void run() {
						Speicherung.updateDelaysCantJoin();
					}
				},
				4 * 50L, 60 * 20L);

		Bukkit.getScheduler().scheduleSyncRepeatingTask(this,
				new Runnable() {
					@Override
					public void run() {
						Speicherung.updateDelaysingame();
					}
				},
				1 * 20L, 1 * 20L);
	}

}
