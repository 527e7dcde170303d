// Stand-in for Bukkit's Player: an online player with a name, a UUID, a world and the permissions it was given.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private final World world;
    private final Set<String> permissions;

    public Player(String name, World world, String... permissions) {
        this.name = name;
        this.world = world;
        this.permissions = Set.of(permissions);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the names given at join count here, whereas Bukkit also grants permissions through
        // operator status and plugin.yml defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name + ": " + ChatColor.stripColor(message));
    }
}
