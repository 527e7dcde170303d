package tk.dorbenix.timevote;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

import tk.dorbenix.timevote.utils.VoteUtils;

public class VoteEvent implements Listener {

    private TimeVote plugin = TimeVote.getPlugin();

    /**
     * Starts a vote if a player enters a bed, or votes yes for the player if a vote is already running.
     * <p>Follows the default vote timers and settings of the plugin. Plugin takes into account the "Night" votes disabled setting.
     * @param event  PlayerBedEnterEvent
     */
    @EventHandler
    public void sleepVote(PlayerBedEnterEvent event) {

        // This config flag gates both starting a vote and auto voting yes from a bed.
        if (!plugin.getConfig().getBoolean("SleepCauseVoteYes")) return; //Do nothing and return.

        Player player = event.getPlayer();

        if (!plugin.isVoteActive) { //There is no active vote

            if (!plugin.voteUtils.isOverworld(player)) {
                player.sendMessage(VoteUtils.GetLangColourFull("VOTING-ONLY-IN-OVER-WORLD"));
                return;
            }

            // StartVote still applies the permission, cooldown and night checks.
            plugin.voteUtils.StartVote(player);
            return;
        } else {
            //Vote is active. Just auto yes the vote for the player if they have not voted.
            if (!(plugin.getYesVoting().contains(player.getUniqueId()) || plugin.getNoVoting().contains(player.getUniqueId()))) {
                plugin.getYesVoting().add(player.getUniqueId());
                player.sendMessage(VoteUtils.GetLangColourFull("SLEEP-CAUSE-START-VOTE"));
            }
        }



    }


}
