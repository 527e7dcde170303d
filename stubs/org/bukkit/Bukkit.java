// Stand-in for Bukkit's static access to the running Minecraft server.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    /**
     * Colour and style are ignored here, while Bukkit's createBossBar builds the bar with both.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        return new BossBar(title);
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
