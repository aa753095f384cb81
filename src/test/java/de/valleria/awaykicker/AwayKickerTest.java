package de.valleria.awaykicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valleria.awaykicker.commands.AwayReloadCommand;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Server;

class AwayKickerTest {

    @TempDir
    File folder;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
    }

    @AfterEach
    void stop() throws Exception {
        if (server.running)
            server.handle("stop");
    }

    //Ticks the server until the idle timer has run that often
    private void runs(int runs) {
        // Each run is 20 ticks, one second of Server.main's 20 ticks per second, so runs(60) is
        // 1200 ticks.
        for (int i = 0; i < runs * 20; i++)
            server.scheduler.tick();
    }

    private Player join(String line) throws Exception {
        server.handle("join " + line);
        // The first word names the player and the rest become permissions, so "ann
        // awaykicker.bypass" joins ann holding only that one.
        return server.players.get(line.split(" ")[0]);
    }

    private boolean told(CommandSender sender, String message) {
        // Matches only text sent with the configured prefix in front.
        return sender.received.contains("message " + AwayKicker.getConfigHandler().getPrefix() + message);
    }

    //Edits the config.yml that the plug-in wrote, then runs the reload command line
    private void edit(String from, String to, String reloadLine) throws Exception {
        final Path config = folder.toPath().resolve("AwayKicker/config.yml");
        // If from is absent, the file is rewritten unchanged and the reload keeps the old values.
        Files.writeString(config, Files.readString(config).replace(from, to));
        server.handle(reloadLine);
    }

    @Test
    void enable() {
        assertTrue(new File(folder, "AwayKicker/config.yml").isFile());
        assertTrue(told(server.console, "§aPlugin enabled.") && told(server.console, "§9Version: §bv1.0"));
        assertTrue(server.plugin.getCommand("awayReload").getExecutor() instanceof AwayReloadCommand);
    }

    @Test
    void idleKick() throws Exception {
        final Player bob = join("bob");
        join("cy");
        // bob must survive 60 runs, and one more run must remove both players under the 60-second
        // limit.
        runs(60);
        assertTrue(server.players.containsKey("bob"));
        runs(1);
        assertTrue(server.players.isEmpty());
        assertTrue(bob.received.contains("kick " + AwayKicker.getConfigHandler().getPrefix() + "\n§cYou were kicked for being away for 60 seconds.\n"));
        assertTrue(told(server.console, "§cbob §7was kicked for being away."));
    }

    @Test
    void countdown() throws Exception {
        final Player bob = join("bob");
        // 31 runs must produce exactly one title, saying 30 seconds remain, and one sound.
        runs(31);
        assertEquals(List.of("title §cAre you away? / §7Move, or you are kicked in §e30 §7seconds.", "sound BLOCK_NOTE_BLOCK_PLING 1.0 1.0"), bob.received);
        edit("BLOCK_NOTE_BLOCK_PLING", "NONE", "awayReload");
        runs(31);
        assertFalse(told(server.console, "§4Invalid sound name in config.yml: §cNONE"));
        // An unknown name must be reported on the console and not played.
        edit("NONE", "NO_SUCH_SOUND", "awayReload");
        runs(31);
        //Two more titles, no more sounds
        assertEquals(4, bob.received.size());
        assertTrue(told(server.console, "§4Invalid sound name in config.yml: §cNO_SUCH_SOUND"));
    }

    @Test
    void movement() throws Exception {
        join("bob");
        for (int i = 0; i < 3; i++) {
            // Moving every 55 runs, below the 61 that kick in idleKick, keeps bob online across
            // 165 runs.
            runs(55);
            server.handle("move bob");
        }
        assertTrue(server.players.containsKey("bob"));
    }

    @Test
    void bypass() throws Exception {
        final Player ann = join("ann awaykicker.bypass");
        runs(120);
        assertTrue(server.players.containsKey("ann") && ann.received.isEmpty());
    }

    @Test
    void reload() throws Exception {
        final Player ann = join("ann awaykicker.bypass awaykicker.reload");
        final Player bob = join("bob");
        runs(40);
        // bob lacks awaykicker.reload, so the edit must not take effect, and the 60-second limit
        // kicks him after 40 plus 21 runs.
        edit("kickSeconds: 60", "kickSeconds: 100", "as bob awayReload");
        assertTrue(told(bob, "§4You don't have Permission for that."));
        runs(21);
        assertFalse(server.players.containsKey("bob"));

        join("bob");
        runs(30);
        // ann holds the permission, so kickSeconds 100 takes effect: the rejoined bob must last
        // 130 runs and be gone one run later.
        server.handle("as ann awayReload");
        assertTrue(told(ann, "§aThe config was reloaded."));
        runs(100);
        assertTrue(server.players.containsKey("bob"));
        runs(1);
        assertFalse(server.players.containsKey("bob"));
    }

    @Test
    void disable() throws Exception {
        join("bob");
        server.handle("stop");
        // 61 runs would kick bob if the idle check still ran, so the test expects disabling to
        // stop the kicking.
        runs(61);
        assertTrue(server.players.containsKey("bob"));
        assertTrue(told(server.console, "§cPlugin disabled."));
    }

    @Test
    void missingMessageGivesPlaceholder() {
        final String missing = "§c<Missing language entry: messages.none>";
        assertEquals(missing, AwayKicker.getConfigHandler().getMessage("messages.none"));
        assertEquals(List.of(missing), AwayKicker.getConfigHandler().getMessageList("messages.none"));
    }
}
