// Stand-in for the Bukkit API, see README.
package org.bukkit.scheduler;

/**
 * A class; Bukkit's is an interface.
 */
public class BukkitTask {

	private final Runnable runnable;
	private final long period;
	private long next;
	private boolean cancelled;

	public BukkitTask(Runnable runnable, long first, long period) {
		this.runnable = runnable;
		this.next = first;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void runIfDue(long tick) {
		if (!cancelled && tick >= next) {
			next = tick + period;
			runnable.run();
		}
	}
}
