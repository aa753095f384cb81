/*
 * Counts how many timer runs each player has gone through since their counter was last reset, and
 * kicks a player once that count reaches kickSeconds. start schedules a repeating task every 20
 * ticks that bumps counters in a shared cache and can show a countdown title and sound at
 * configured remaining times. stop cancels the task and clears all counters.
 */
package de.valleria.awaykicker.tester;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;

import de.valleria.awaykicker.AwayKicker;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class AwayTester {

    private static BukkitTask task;
    /**
     * An entry drops after 10 minutes without access, and a missing entry reads as 0, so the
     * player's count restarts from zero.
     */
    private static final Cache<UUID, Integer> movingTime = CacheBuilder.newBuilder()
            .initialCapacity(128)
            .concurrencyLevel(1)
            .expireAfterAccess(10, TimeUnit.MINUTES)
            .build();

    public static void start() {
        // Cancelling any running task first means repeated start calls never leave two timers
        // counting the same players.
        if (task != null)
            task.cancel();

        for (Player player : Bukkit.getOnlinePlayers())
            movingTime.put(player.getUniqueId(), 0);

        task = Bukkit.getScheduler().runTaskTimer(AwayKicker.getInstance(), () -> {
            final int kickTime = AwayKicker.getConfigHandler().getInt("kickSeconds");
            final String bypassPerm = "awaykicker.bypass";
            final String kickMessage = getKickMessage(kickTime);

            // The loop iterates over a copy so that kicking inside it does not alter the
            // collection being walked.
            for (Player target : Lists.newArrayList(Bukkit.getOnlinePlayers())) {
                final UUID uuid = target.getUniqueId();

                // Bypass players are held at 0, so a player who loses the permission starts
                // counting from scratch.
                if (target.hasPermission(bypassPerm)) {
                    movingTime.put(uuid, 0);
                    continue;
                }

                final Integer currentObj = movingTime.getIfPresent(uuid);
                final int current = currentObj == null ? 0 : currentObj;
                final int next = current + 1;
                // This is the seconds left at this run; with kickSeconds 5 and current 3 the
                // countdown is 2.
                final int countdown = kickTime - current;

                if (AwayKicker.getConfigHandler().getBoolean("kickCountdown.use")) {
                    final List<Integer> announceTimes = AwayKicker.getConfigHandler().getIntegerList("kickCountdown.announceTimes");
                    if (announceTimes.contains(countdown))
                        kickCountdown(target, countdown);
                }
                // This test equals current >= kickTime. With kickSeconds 5 a player is kicked on
                // the sixth run after a reset (current 5, countdown 0), so an announce time of 0
                // shows just before the kick. A kickSeconds of 0 kicks on the first run.
                if (next >= kickTime + 1) {
                    target.kickPlayer(kickMessage);
                    AwayKicker.log(AwayKicker.getConfigHandler().getMessage("messages.kickLogMessage").replace("%name%", target.getName()));
                    // Removing the entry lets a rejoining player start at zero.
                    movingTime.invalidate(uuid);
                    continue;
                }

                movingTime.put(uuid, next);
            }

        }, 20, 20);
    }

    public static void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }

        movingTime.invalidateAll();
    }

    private static String getKickMessage(int kickTime) {
        final List<String> messages = AwayKicker.getConfigHandler().getMessageList("messages.kickMessage");
        final List<String> converted = Lists.newArrayList();
        final StringBuilder stringBuilder = new StringBuilder();

        messages.forEach(message -> converted.add(message.replace("%seconds%", String.valueOf(kickTime))));
        // Each line ends with a newline, the last line included.
        converted.forEach(message -> stringBuilder.append(message).append("\n"));

        return stringBuilder.toString();
    }

    /**
     * The title is sent before the sound. Titles are colour-translated before %seconds% is
     * replaced, and the three timing values go to sendTitle as ticks.
     */
    private static void kickCountdown(Player player, final int time) {
        //Title
        final String firstTitle = AwayKicker.getConfigHandler().getMessage("kickCountdown.firstTitle").replace("%seconds%", String.valueOf(time));
        final String secondTitle = AwayKicker.getConfigHandler().getMessage("kickCountdown.secondTitle").replace("%seconds%", String.valueOf(time));
        final int titleFadeInTime = AwayKicker.getConfigHandler().getInt("kickCountdown.titleFadeInTime");
        final int titleStayTime = AwayKicker.getConfigHandler().getInt("kickCountdown.titleStayTime");
        final int titleFadeAwayTime = AwayKicker.getConfigHandler().getInt("kickCountdown.titleFadeAwayTime");

        player.sendTitle(firstTitle, secondTitle, titleFadeInTime, titleStayTime, titleFadeAwayTime);

        //Sound
        final String soundName = AwayKicker.getConfigHandler().getString("kickCountdown.sound.name");
        Sound sound;
        // The literal NONE turns the sound off, and any other value must match a Sound constant
        // name exactly, including its case.
        if (!soundName.equals("NONE")) {
            try {
                sound = Sound.valueOf(soundName);
            } catch (IllegalArgumentException exception) {
                AwayKicker.log("§4Invalid sound name in config.yml: §c" + soundName);
                // An unknown name is logged on every announcement and the sound is skipped, though
                // the title has already been sent.
                return;
            }
            final float volume = AwayKicker.getConfigHandler().getFloat("kickCountdown.sound.volume");
            final float pitch = AwayKicker.getConfigHandler().getFloat("kickCountdown.sound.pitch");

            player.playSound(player.getLocation(), sound, volume, pitch);
        }
    }

    /**
     * Hands out the same cache the timer uses, so a value written here is what the next run
     * increments.
     */
    public static Cache<UUID, Integer> getMovingTime() {
        return movingTime;
    }
}
