// Stand-in for the Bukkit API: runs tasks as the server's ticks pass, 20 to a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<long[]> times = new ArrayList<long[]>();
	private long tick;

	/** Runs the task after delay ticks, then every period ticks; gives the task's id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	/** Lets the ticks pass; a task that throws is reported and runs again at its next period. */
	public void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int id = 0; id < tasks.size(); id++) {
				long[] time = times.get(id);
				if (time[0] <= tick) {
					time[0] = tick + time[1];
					try {
						tasks.get(id).run();
					} catch (RuntimeException e) {
						System.out.println("[Server] Task #" + (id + 1) + " threw " + e);
						e.printStackTrace();
					}
				}
			}
		}
	}
}
