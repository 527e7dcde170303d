// Stand-in for Bukkit's World: its environment and its time of day in ticks.
package org.bukkit;

public class World {

    public enum Environment { NORMAL, NETHER }

    private final Environment environment;
    private long time;

    public World(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stored as given, unlike Bukkit, which keeps the time within a day of 24000 ticks.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
