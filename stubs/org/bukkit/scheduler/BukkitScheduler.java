// Stand-in for Bukkit's scheduler: runs tasks after a delay or every period, counted in server ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        return runTaskTimer(plugin, runnable, delay, -1);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, tick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    public void tick() {
        tick++;
        for (BukkitTask task : List.copyOf(tasks)) {
            if (task.due == tick && !task.cancelled) {
                task.runnable.run();
                // A period of 0 runs the task once here, whereas Bukkit turns a period of 0 into 1
                // and repeats the task every tick.
                task.due += task.period;
            }
            if (task.due <= tick || task.cancelled) {
                tasks.remove(task);
            }
        }
    }
}
