/*
 * Runs a timed vote that skips the world's time. StartVote checks permission, world, cooldown and
 * time of day, then broadcasts clickable YES/NO buttons, casts the starter's yes ballot and
 * schedules one delayed task. That task decides the outcome, sets the world time, clears the
 * shared vote sets and resets isVoteActive. An optional boss bar counts the remaining seconds down
 * on its own repeating task, which the outcome task cancels.
 */
package tk.dorbenix.timevote.utils;

import java.time.Duration;
import java.time.Instant;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import tk.dorbenix.timevote.TimeVote;

public class VoteUtils {
    /**
     * Replaced by each vote that shows a boss bar, and cancelled by that vote's outcome task.
     */
    private BukkitTask timer;
    private BossBar bossBar;
    private TimeVote plugin = TimeVote.getPlugin();

    public void StartVote(Player player) {

        if (!player.hasPermission("timevote.startvote")) {
            player.sendMessage(GetLangColourFull("PERMISSION-START-VOTE"));
            return;
        }

        World world = player.getWorld();

        if (!plugin.voteUtils.isOverworld(player)) {
            player.sendMessage(GetLangColourFull("VOTING-ONLY-IN-OVER-WORLD"));
            return;
        }
        double timeElapsed = 0;
        // lastVote is set when a vote starts, so the cooldown runs from the start of the previous
        // vote; toMinutes truncates, so 4 min 59 s counts as 4 and still blocks a 5-minute
        // cooldown.
        if (plugin.lastVote != null) {
            timeElapsed = Duration.between(plugin.lastVote, Instant.now()).toMinutes();
        }
        if (plugin.lastVote == null || timeElapsed >= plugin.VoteCoolDown) {
            //Vote cooldown resolved. Or a first time vote.
            //See if its night time and if allowed.
            if (world.getTime() >= 12600 || plugin.getConfig().getBoolean("VoteNightAllowed")) {

                // Reached when the world time is at least 12600 ticks or VoteNightAllowed is set.
                // The flag blocks new starts from the command and the bed listener until the
                // outcome task clears it.
                plugin.isVoteActive = true;

                plugin.lastVote = Instant.now();

                TextComponent yes = new TextComponent("[YES]");
                yes.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tv yes"));
                yes.setColor(ChatColor.GREEN);
                yes.setBold(true);

                TextComponent no = new TextComponent("[NO]");
                no.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tv no"));
                no.setColor(ChatColor.RED);
                no.setBold(true);

                String BroadcasMessage = GetLangColourFull("BROADCAST-VOTING-START");

                BroadcasMessage = BroadcasMessage.replace("%player%", player.getName()).replace("%duration%", String.valueOf(plugin.VoteDuration));

                ComponentBuilder builder = new ComponentBuilder();

                builder.append("---------------------------------------\n                ").color(ChatColor.GOLD).append(yes).append("            ").append(no).append("\n" + ChatColor.GOLD.toString() + "---------------------------------------");


                plugin.getServer().broadcastMessage(BroadcasMessage);
                plugin.getServer().spigot().broadcast(builder.create());
                plugin.getYesVoting().add(player.getUniqueId());
                player.sendMessage(GetLangColourFull("AUTOMATIC-VOTE-YES"));

                if (plugin.getConfig().getBoolean("BossBarEnabled")) {
                    createBossBar();
                }

                // Runs once after VoteDuration seconds (20 ticks each). The vote passes if yes
                // beats no, or if yes reaches half the online players: with 4 online, 2 yes and 2
                // no passes (2 >= 2.0); with 5 online, 2 yes and 3 no fails (2 < 2.5).
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    String ReturnMessage = "";
                    if (plugin.getYesVoting().size() > plugin.getNoVoting().size() ||
                            plugin.getYesVoting().size() >= plugin.getServer().getOnlinePlayers().size() / 2.0) {
                        // The time is read again at the end: at or past 12600 it jumps to 0,
                        // otherwise to 12600 only if VoteNightAllowed is set; if neither applies,
                        // ReturnMessage stays empty and an empty line is broadcast.
                        if (world.getTime() >= 12600) {
                            world.setTime(0);
                            ReturnMessage = GetLangColourFull("SUCCESSFUL-VOTE-DAY");
                        } else {
                            if (plugin.getConfig().getBoolean("VoteNightAllowed")) {
                                world.setTime(12600);
                                ReturnMessage = GetLangColourFull("SUCCESSFUL-VOTE-NIGHT");
                            }
                        }
                    } else {
                        //Fail message
                        ReturnMessage = GetLangColourFull("FAILED-VOTE");
                    }


                    String ToSend = ChatColor.translateAlternateColorCodes('&', ReturnMessage);
                    plugin.getServer().broadcastMessage(ToSend);

                    // Reset here so the next vote starts with empty ballots and no leftover bar or
                    // countdown.
                    plugin.isVoteActive = false;
                    plugin.getYesVoting().clear();
                    plugin.getNoVoting().clear();
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (bossBar != null) {
                        bossBar.removeAll();
                    }
                }, plugin.VoteDuration * 20);
            } else {
                player.sendMessage(GetLangColourFull("NIGHT-VOTE-DISABLED"));
            }
        } else {
            //Vote still countdown.
            long Minsleft = plugin.VoteCoolDown - Duration.between(plugin.lastVote, Instant.now()).toMinutes();
            // Minutes left uses the same truncation, so 4 min 59 s into a 5-minute cooldown shows
            // 1.
            String msg = GetLangColourFull("WAIT-BEFORE-VOTING-AGAIN").replace("%minutes%", String.valueOf(Minsleft));
            player.sendMessage(msg);
        }

    }


    private void createBossBar() {
        bossBar = Bukkit.createBossBar("Vote Timer", BarColor.BLUE, BarStyle.SOLID);
        bossBar.setProgress(1);
        Bukkit.getOnlinePlayers().forEach(player -> bossBar.addPlayer(player));


        // Runs every 20 ticks, starting at once; each run removes 1/VoteDuration of the bar. With
        // 30, the first run leaves about 0.967 and a title of 29. At zero the bar stays empty
        // until the outcome task cancels the timer.
        timer = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            float Increment = 1.0f / plugin.VoteDuration;
            double newprogress = bossBar.getProgress() - Increment;
            if (newprogress <= 0.0) {
                bossBar.setProgress(0.0);
                return;
            }
            String title = GetLangColourFull("BOSSBAR-TITLE");
            bossBar.setTitle(title.replace("%left%", String.valueOf((int) (newprogress * plugin.VoteDuration))));
            bossBar.setProgress(newprogress);
        }, 0, 20);


    }

    public boolean isOverworld(Player player) {
        return player.getWorld().getEnvironment() == World.Environment.NORMAL;
    }

    /**
     * Reads lang.<langName> from the config and translates its & colour codes.
     */
    public static String GetLangColourFull(String langName) {
        return Colourfi(TimeVote.getPlugin().getConfig().getString("lang." + langName));
    }

    public static String Colourfi(String str) {
        return org.bukkit.ChatColor.translateAlternateColorCodes('&', str);
    }

}
