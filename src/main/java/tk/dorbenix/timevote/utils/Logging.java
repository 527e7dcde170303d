/*
 * Prefixes messages with a coloured "[TV] " tag, either sending them to one player in bold or
 * writing them to the server log.
 */
package tk.dorbenix.timevote.utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Logging {

    public static String PREFIX = ChatColor.AQUA.toString()+"[TV] ";

    public static void sendPlayerPluginMessage(Player player, String Message){
        player.sendMessage(PREFIX + ChatColor.RESET.toString() + ChatColor.BOLD.toString() + Message);
    }

    public static void info(String str){
        Bukkit.getLogger().info(PREFIX + ChatColor.GREEN.toString() + str);
    }

    /**
     * Like debug and danger, this writes at the logger's info level; only the text colour differs
     * from info.
     */
    public static void warning(String str){
        Bukkit.getLogger().info(PREFIX + ChatColor.YELLOW.toString() + str);
    }

    public static void danger(String str){
        Bukkit.getLogger().info(PREFIX + ChatColor.RED.toString() + str);
    }

    public static void debug(String str){
        Bukkit.getLogger().info(PREFIX + ChatColor.BLUE.toString() + str);
    }

}
