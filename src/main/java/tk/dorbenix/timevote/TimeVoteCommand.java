/*
 * Handles the timevote command: a config reload for permitted senders, then, for players in a
 * normal-environment world, it starts a vote when none is running or records a yes or no ballot
 * into the plugin's shared vote sets. Returning false for an unknown argument or a non-player
 * sender lets Bukkit show the command's usage.
 */
package tk.dorbenix.timevote;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tk.dorbenix.timevote.utils.VoteUtils;

public class TimeVoteCommand implements CommandExecutor {

    /**
     * Captured once from the static accessor, so the executor must be built after onEnable has set
     * the plugin instance.
     */
    private TimeVote plugin = TimeVote.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        boolean isPlayer = sender instanceof Player;

        // Reload also works from the console; without the permission, "reload" falls through and
        // is treated like any other vote argument.
        if (sender.hasPermission("timevote.reload") && args.length >= 1) {
            if (args[0].equalsIgnoreCase("reload")) {
                this.plugin.softReload();
                sender.sendMessage("Plugin config reloaded");
                return true;
            }
        }


        if (isPlayer){
            Player player = (Player) sender;
            // A player outside a normal-environment world gets no reply here, and the command
            // still counts as handled.
            if (!plugin.voteUtils.isOverworld(player)) {
                return true;
            }
            if (args.length < 1 && !plugin.isVoteActive) { //No arguments supplied and no vote running: start one.
                plugin.voteUtils.StartVote(player);
                return true;
            }
            // Reached with no arguments while a vote runs, or with an argument while none runs.
            if (args.length < 1 || !plugin.isVoteActive) {
                player.sendMessage(VoteUtils.GetLangColourFull("NO-CURRENT-VOTE"));
                return true;
            }
            // Checked before the argument is read, so a player who has voted gets this message for
            // any argument and cannot switch sides.
            if (plugin.getYesVoting().contains(player.getUniqueId()) || plugin.getNoVoting().contains(player.getUniqueId())) {
                String msg = VoteUtils.GetLangColourFull("YOU-HAVE-ALREADY-VOTED");
                player.sendMessage(msg);
                return true;
            }


            if (args[0].equalsIgnoreCase("yes")) {
                plugin.getYesVoting().add(player.getUniqueId());
                player.sendMessage(VoteUtils.GetLangColourFull("SUCCESSFUL-VOTE-YES"));
                plugin.getServer().broadcastMessage(VoteUtils.GetLangColourFull("BROADCAST-VOTE-YES").replace("%player%",player.getName()));
                return true;
            } else if (args[0].equalsIgnoreCase("no")) {
                plugin.getNoVoting().add(player.getUniqueId());
                player.sendMessage(VoteUtils.GetLangColourFull("SUCCESSFUL-VOTE-NO"));
                plugin.getServer().broadcastMessage(VoteUtils.GetLangColourFull("BROADCAST-VOTE-NO").replace("%player%",player.getName()));
                return true;
            } else {
                return false;
            }
        }

        return false;
    }
}
