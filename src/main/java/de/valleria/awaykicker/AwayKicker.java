/*
 * Plugin entry point that loads the configuration, registers the reload command and an event
 * listener, and runs the idle-kick timer in AwayTester. The plugin object and its ConfigHandler
 * sit in static fields that other classes read through the static getters. Both are set only in
 * onEnable, so the getters return null before then.
 */
package de.valleria.awaykicker;

import de.valleria.awaykicker.commands.AwayReloadCommand;
import de.valleria.awaykicker.config.ConfigHandler;
import de.valleria.awaykicker.listener.AwayListener;
import de.valleria.awaykicker.tester.AwayTester;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AwayKicker extends JavaPlugin {

    private static AwayKicker instance;
    private static ConfigHandler configHandler;

    @Override
    public void onEnable() {
        // This must be set first, because the ConfigHandler below is built from getInstance() and
        // AwayTester schedules its task against it.
        instance = this;

        configHandler = new ConfigHandler(getInstance());
        // The config is loaded before the next steps because log() prepends the cached prefix and
        // the tester reads config on every run.
        getConfigHandler().loadConfig();
        //Load Commands
        loadCommands();
        //Load Listener
        loadListener(Bukkit.getPluginManager());
        //Start Tester
        AwayTester.start();

        log("§aPlugin enabled.");
        log("§9Version: §bv" + getDescription().getVersion());
    }

    @Override
    public void onDisable() {
        AwayTester.stop();

        log("§cPlugin disabled.");
    }

    //Command loader
    private void loadCommands() {
        final PluginCommand awayReloadCommand = getCommand("awayReload");

        if (awayReloadCommand != null)
            awayReloadCommand.setExecutor(new AwayReloadCommand());
        else
            log("§4Command §c\"awayReload\" §4couldn't registered.");
    }

    //Event listener
    private void loadListener(PluginManager pluginManager) {
        pluginManager.registerEvents(new AwayListener(), this);
    }

    /**
     * The stop and start pair clears every idle counter and reseeds online players at zero, so a
     * reload restarts everyone's countdown.
     */
    public void reload() {
        getConfigHandler().reloadConfig();
        AwayTester.stop();
        AwayTester.start();
    }

    //Console Logger
    public static void log(String message) {
        Bukkit.getConsoleSender().sendMessage(getConfigHandler().getPrefix() + message);
    }

    //Plugin Instance
    public static AwayKicker getInstance() {
        return instance;
    }

    //ConfigHandler Instance
    public static ConfigHandler getConfigHandler() {
        return configHandler;
    }
}
