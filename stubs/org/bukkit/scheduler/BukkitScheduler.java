// Stand-in for the Bukkit API: runs timer tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        final BukkitTask task = new BukkitTask();
        task.runnable = runnable;
        task.due = tick + delay;
        task.period = period;
        tasks.add(task);
        return task;
    }

    // One server tick: runs each task that is due and not cancelled.
    public void tick() {
        tick++;
        for (BukkitTask task : new ArrayList<>(tasks))
            if (task.cancelled)
                tasks.remove(task);
            else if (task.due <= tick) {
                task.due = tick + task.period;
                task.runnable.run();
            }
    }
}
