/*
 * Holds static state shared across the plugin: the message prefix and the list of players in a
 * run.
 */
package at.galsano;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class Data {

	public static String p = "§6[JumpnRun]§r ";
	public static ArrayList<Player> jumpnrun = new ArrayList<Player>();

}
