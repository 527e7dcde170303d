// Stand-in for Bukkit's PlayerBedEnterEvent: a player gets into a bed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries only the player; Bukkit's event also has the bed and can be cancelled.
 */
public class PlayerBedEnterEvent {

    private final Player player;

    public PlayerBedEnterEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
