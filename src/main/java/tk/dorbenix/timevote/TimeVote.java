package tk.dorbenix.timevote;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import tk.dorbenix.timevote.utils.Logging;
import tk.dorbenix.timevote.utils.VoteUtils;

/**
 * Plugin entry point. It holds the vote state that the command, the listener and VoteUtils share
 * through the static getPlugin().
 */
public final class TimeVote extends JavaPlugin {

    /**
     * Must be set in onEnable before VoteUtils, VoteEvent and TimeVoteCommand are built, because
     * each reads getPlugin() in a field initializer and would otherwise keep null.
     */
    private static TimeVote plugin;
    private final Set<UUID> noVoting = new HashSet<>();
    private final Set<UUID> yesVoting = new HashSet<>();
    public int VoteDuration; //The time to wait before cancelling the vote in seconds
    public boolean isVoteActive; //If a vote is active. only start a new vote if its not active.
    public int VoteCoolDown; //The time to wait between votes in minutes
    public Instant lastVote; //When the last vote was cast to keep track of cooldown.
    public VoteUtils voteUtils;
    private VoteEvent voteEvent;

    @Override
    public void onEnable() {
        // Plugin startup logic
        plugin = this;
        // Keys missing from the file take the plugin's default values, and saveConfig writes them
        // back out.
        getConfig().options().copyDefaults(true); // Load defaults
        saveConfig();
        VoteDuration = getConfig().getInt("VoteDuration");
        VoteCoolDown = getConfig().getInt("VoteCoolDown");
        voteUtils = new VoteUtils();
        voteEvent = new VoteEvent();
        RegisterEvents(voteEvent);
        //Register commands
        getCommand("timevote").setExecutor(new TimeVoteCommand());
        Logging.info("Plugin Enabled");
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        HandlerList.unregisterAll(this);
        voteEvent = null;
        Logging.info("Plugin Disabled");
        noVoting.clear();
        yesVoting.clear();
        plugin = null;
    }

    public void softReload() {
        //reregister event handlers
        HandlerList.unregisterAll(this);
        reloadConfig();
        VoteDuration = getConfig().getInt("VoteDuration");
        VoteCoolDown = getConfig().getInt("VoteCoolDown");
        // Re-registers the existing listener rather than a new one, so its captured plugin
        // reference stays the same.
        RegisterEvents(voteEvent);
    }

    public Set<UUID> getNoVoting() {
        return noVoting;
    }

    public Set<UUID> getYesVoting() {
        return yesVoting;
    }

    private void RegisterEvents(Listener... listeners){
        PluginManager pm = getServer().getPluginManager();
        for(Listener listener : listeners){
            pm.registerEvents(listener, this);
        }
    }

    public static TimeVote getPlugin(){
        return plugin;
    }
}
