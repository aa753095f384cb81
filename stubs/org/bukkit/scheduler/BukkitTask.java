// Stand-in for the Bukkit API: a repeating task of the scheduler.
package org.bukkit.scheduler;

public class BukkitTask {
    Runnable runnable;
    long due;
    long period;
    boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
