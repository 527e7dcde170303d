// Stand-in for the Minecraft server: loads the plug-in from plugin.yml and plays the console's lines (see the README).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final PrintStream out;
    public final World world = new World(World.Environment.NORMAL);
    private final World nether = new World(World.Environment.NETHER);
    public final Map<String, PluginCommand> commands = new HashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            out.println("console: " + message);
        }
    };
    private JavaPlugin plugin;

    public class Spigot {
        public void broadcast(BaseComponent... components) {
            broadcastMessage(BaseComponent.toLegacyText(components));
        }
    }

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    @SuppressWarnings("unchecked")
    public void load(File folder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, declared) -> {
            PluginCommand command = new PluginCommand((String) declared.get("usage"));
            commands.put(name, command);
            ((List<String>) declared.get("aliases")).forEach(alias -> commands.put(alias, command));
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            World in = words[2].equals("world") ? world : nether;
            players.put(words[1], new Player(words[1], in, Arrays.copyOfRange(words, 3, words.length)));
        } else if (words[0].equals("time")) {
            world.setTime(Long.parseLong(words[1]));
        } else if (words[0].equals("wait")) {
            for (int tick = 0; tick < Integer.parseInt(words[1]) * 20; tick++) {
                scheduler.tick();
            }
        } else if (words[words.length - 1].equals("bed")) {
            pluginManager.callEvent(new PlayerBedEnterEvent(players.get(words[0])));
        } else {
            int at = words[0].startsWith("/") ? 0 : 1;
            String label = words[at].substring(1);
            CommandSender sender = at == 0 ? console : players.get(words[0]);
            commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public void stop() {
        // Only the plug-in's onDisable runs here, whereas Bukkit, when disabling a plug-in, also
        // cancels its tasks and unregisters its listeners itself.
        plugin.onDisable();
    }

    public void broadcastMessage(String message) {
        // Only players receive the message and nothing is returned, whereas Bukkit's
        // broadcastMessage returns the number of recipients.
        players.values().forEach(player -> player.sendMessage(message));
    }

    public List<Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.load(new File("target/server"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (!line.isBlank()) {
                server.run(line);
            }
        }
        server.stop();
    }
}
