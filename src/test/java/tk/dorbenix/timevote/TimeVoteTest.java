/*
 * Drives the TimeVote plug-in through the stub server with scripted lines and checks what gets
 * printed, the world time and the config file. Each test calls start, which can write a config.yml
 * first, loads the plug-in, then joins alice (holding timevote.startvote) and bob and sets the
 * time to 14000. play runs its lines and returns everything printed since the last call, clearing
 * it afterwards. shows asserts that each expected line appears somewhere in that text. A wait of n
 * plays n × 20 scheduler ticks.
 */
package tk.dorbenix.timevote;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimeVoteTest {

    @TempDir
    Path folder;
    private Path config;
    /**
     * The server's PrintStream writes here, so player messages, console replies and boss-bar lines
     * all collect until play resets it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server(new PrintStream(out, true));

    private void start(String settings) throws Exception {
        config = folder.resolve("plugins/TimeVote/config.yml");
        // With null no file is written, so the plug-in must create its own defaults on enable; the
        // first test checks VoteDuration: 30 in it.
        if (settings != null) {
            Files.createDirectories(config.getParent());
            Files.writeString(config, settings);
        }
        server.load(folder.toFile());
        // The tests treat 14000 as night and 1000 as day, since a start at 1000 is refused with
        // "only vote at night".
        play("join alice world timevote.startvote", "join bob world", "time 14000");
    }

    private String play(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
        String shown = out.toString();
        out.reset();
        return shown;
    }

    private static void shows(String shown, String... lines) {
        for (String line : lines) {
            assertTrue(shown.contains(line), line);
        }
    }

    @Test
    void enableWritesTheDefaultsAndDisableDropsTheBedListener() throws Exception {
        start(null);
        assertTrue(Files.readString(config).contains("VoteDuration: 30"));
        shows(play("bob /timevote yes", "alice /tv"), "bob: There is no vote running.", "alice: alice started");
        server.stop();
        // The stub's stop only calls onDisable, so empty output after "carol bed" means the
        // plug-in itself unregistered its bed listener.
        assertEquals("", play("join carol world", "carol bed"));
    }

    @Test
    void startingAVoteBroadcastsItCountsTheStarterAndShowsTheBossBar() throws Exception {
        start(null);
        shows(play("alice /tv"), "bob: alice started a vote to change the time. It ends in 30 seconds.",
                "alice: You started the vote and voted yes.", "[boss bar] shown to bob");
    }

    @Test
    void playersVoteOnceWhileAVoteRuns() throws Exception {
        start(null);
        // bob's second vote is refused, and dave's unknown word makes the executor return false,
        // so PluginCommand prints the usage line.
        shows(play("join carol world", "alice /tv", "bob /tv yes", "carol /tv no", "bob /tv no", "join dave world", "dave /tv maybe"),
                "bob: You voted yes.", "carol: bob voted yes.", "carol: You voted no.", "bob: carol voted no.",
                "bob: You have already voted.", "dave: /tv [yes|no|reload]");
    }

    @Test
    void theVoteEndsByTurningTheTimeOrFailing() throws Exception {
        // A cooldown of 0 lets alice start three votes back to back, and allowing night lets the
        // vote started at 1000 pass.
        start("VoteCoolDown: 0\nVoteNightAllowed: true\n");
        shows(play("alice /tv", "wait 30"), "bob: The vote passed: it is day now.");
        // A passing vote from night sets time 0, while one from day sets 12600.
        assertEquals(0, server.world.getTime());
        shows(play("time 1000", "alice /tv", "wait 30"), "bob: The vote passed: it is night now.");
        assertEquals(12600, server.world.getTime());
        // Two no votes against alice's single yes make the vote fail, so the time stays 14000 and
        // both vote sets end up empty.
        String shown = play("time 14000", "join carol world", "alice /tv", "bob /tv no", "carol /tv no", "wait 30");
        shows(shown, "alice: The vote failed.");
        assertEquals(14000, server.world.getTime());
        assertTrue(TimeVote.getPlugin().getYesVoting().isEmpty() && TimeVote.getPlugin().getNoVoting().isEmpty());
    }

    @Test
    void aBedStartsOrJoinsAVoteInTheOverworldOnly() throws Exception {
        start(null);
        // carol is in the nether and is refused. alice's bed starts the vote and bob's bed adds
        // his yes, so his later /tv no is refused.
        shows(play("join carol world_nether timevote.startvote", "carol bed", "alice bed", "bob bed", "bob /tv no"),
                "carol: You can only vote in the overworld.", "bob: alice started a vote", "bob: You went to bed and voted yes.",
                "bob: You have already voted.");
    }

    @Test
    void theConfigTurnsOffBedVotesAndTheBossBar() throws Exception {
        start("SleepCauseVoteYes: false\nBossBarEnabled: false\n");
        assertEquals("", play("alice bed"));
        assertFalse(play("alice /tv").contains("[boss bar]"));
    }

    @Test
    void startingNeedsThePermissionTheNightAndTheCooldownPassed() throws Exception {
        start(null);
        // The last /tv comes right after a 30-second vote ends, which is still inside the default
        // 5-minute cooldown.
        shows(play("bob /tv", "time 1000", "alice /tv", "time 14000", "alice /tv", "wait 30", "alice /tv"),
                "bob: You may not start a vote.", "alice: You can only vote at night.", "alice: Wait 5 minutes before voting again.");
    }

    @Test
    void theBossBarCountsDownTheSecondsLeft() throws Exception {
        start(null);
        // The bar starts at 1.00. After 10 of 30 seconds it shows 0.67 (20/30), with a title of 19
        // seconds.
        shows(play("alice /tv", "wait 10"), "[boss bar] Vote Timer (1.00)", "[boss bar] Vote ends in 19 seconds (0.67)");
        shows(play("wait 20"), "[boss bar] hidden from all players");
    }

    @Test
    void reloadReadsTheEditedConfigAndRegistersTheBedListenerOnce() throws Exception {
        start(null);
        Files.writeString(config, Files.readString(config).replace("VoteDuration: 30", "VoteDuration: 5"));
        String shown = play("join carol world timevote.reload", "carol /timevote reload", "/tv reload", "bob bed", "alice /tv");
        shows(shown, "carol: Plugin config reloaded", "console: Plugin config reloaded", "It ends in 5 seconds.");
        // bob lacks the start permission, so his bed prints one refusal per registered bed
        // listener; a second registration from reload would make this count 2.
        assertEquals(1, shown.split("bob: You may not start a vote.").length - 1);
    }
}
