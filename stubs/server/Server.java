// Stand-in for the Minecraft server: loads the plug-in from plugin.yml, ticks it and runs console lines.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final CommandSender console = new CommandSender("CONSOLE", null);
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final Map<String, Player> players = new HashMap<>();
    public final JavaPlugin plugin;
    public boolean running = true;

    // Enables the plug-in with its data folder in pluginsFolder.
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        final PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getString("name")));
        plugin.onEnable();
    }

    public void handle(String line) throws ReflectiveOperationException {
        final String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
            case "move" -> pluginManager.callEvent(new PlayerMoveEvent(players.get(words[1])));
            case "as" -> command(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "stop" -> {
                // Only onDisable runs. Unlike Bukkit, the plug-in's tasks and listeners are not
                // cancelled, and players stay online.
                plugin.onDisable();
                running = false;
            }
            default -> command(console, words);
        }
    }

    private void command(CommandSender sender, String[] words) {
        // The executor's return value is ignored and plugin.yml permissions are not checked,
        // whereas Bukkit sends the usage text on false and refuses senders lacking the permission.
        final PluginCommand command = plugin.getCommand(words[0]);
        if (command == null)
            sender.sendMessage("Unknown command: " + words[0]);
        else
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Ticks 20 times a second; between ticks runs the lines typed on standard input.
    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File("plugins"));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (server.running) {
            while (server.running && in.ready())
                try {
                    server.handle(in.readLine());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            server.scheduler.tick();
            Thread.sleep(50);
        }
    }
}
