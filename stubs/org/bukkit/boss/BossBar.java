// Stand-in for Bukkit's BossBar: its title and progress, and who is shown it, printed as they change.
package org.bukkit.boss;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar {

    private String title;
    private double progress;

    public BossBar(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Any value is accepted here, whereas Bukkit's bar throws IllegalArgumentException for
     * progress outside 0 to 1.
     */
    public void setProgress(double progress) {
        this.progress = progress;
        Bukkit.getServer().out.printf("[boss bar] %s (%.2f)%n", ChatColor.stripColor(title), progress);
    }

    public void addPlayer(Player player) {
        Bukkit.getServer().out.println("[boss bar] shown to " + player.getName());
    }

    public void removeAll() {
        Bukkit.getServer().out.println("[boss bar] hidden from all players");
    }
}
