// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import server.Server;

public class Bukkit {
    /**
     * Not in Bukkit, which uses setServer; each new Server overwrites it.
     */
    public static Server server;

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(server.players.values());
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}
