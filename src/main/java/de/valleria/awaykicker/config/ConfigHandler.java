/*
 * Wraps the plugin's config.yml. loadConfig caches the FileConfiguration along with a prefix and a
 * no-permission text, and the getters read from that cached object, so loadConfig must run before
 * any getter. getMessage and getMessageList substitute %prefix% and translate &-colour codes, and
 * they return a visible placeholder when an entry is missing.
 */
package de.valleria.awaykicker.config;

import com.google.common.collect.Lists;

import de.valleria.awaykicker.AwayKicker;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigHandler {

    private final AwayKicker plugin;
    private FileConfiguration config;
    private String prefix;
    private String noPerm;

    public ConfigHandler(AwayKicker instance) {
        this.plugin = instance;
    }

    public void loadConfig() {
        //Load config
        getInstance().saveDefaultConfig();
        // Only a reference is kept, so reloadConfig must call loadConfig again or this would keep
        // pointing at the object read before the reload.
        config = getInstance().getConfig();

        //Set Prefix and noPerm message
        prefix = getConfig().getString("messages.prefix", "§8▌ §bAwayKicker §8» §7").replace("&", "§");
        // noPerm already includes the prefix, so callers send it as it is.
        noPerm = prefix + getConfig().getString("messages.noPerm", "§4&4You don't have Permission for that.").replace("&", "§");
    }

    public void reloadConfig() {
        getInstance().reloadConfig();
        loadConfig();
    }

    public String getString(String configPath) {
        return getConfig().getString(configPath);
    }

    public List<String> getStringList(String configPath) {
        return getConfig().getStringList(configPath);
    }

    public boolean getBoolean(String configPath) {
        return getConfig().getBoolean(configPath);
    }

    public int getInt(String configPath) {
        return getConfig().getInt(configPath);
    }

    public float getFloat(String configPath) {
        // The value is read as a double and narrowed, because the config API offers no float
        // getter.
        return (float) getConfig().getDouble(configPath);
    }

    public List<Integer> getIntegerList(String configPath) {
        return getConfig().getIntegerList(configPath);
    }

    public String getMessage(String configPath) {
        String text = getString(configPath);
        // A missing path yields a red placeholder naming the path instead of null.
        if (text == null) return "§c<Missing language entry: " + configPath + ">";

        text = text.replace("%prefix%", getPrefix());

        // The prefix is inserted before translation, and it already uses § so translation leaves
        // it unchanged.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public List<String> getMessageList(String configPath) {
        final List<String> messages = getStringList(configPath);
        final List<String> converted = Lists.newArrayList();

        // A missing key and an empty list both give one placeholder line, for example "§c<Missing
        // language entry: messages.kickMessage>".
        if (messages.isEmpty()) {
            converted.add("§c<Missing language entry: " + configPath + ">");
            return converted;
        }

        messages.forEach(message -> converted.add(ChatColor.translateAlternateColorCodes('&', message.replace("%prefix%", getPrefix()))));
        return converted;
    }

    public AwayKicker getInstance() {
        return plugin;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNoPerm() {
        return noPerm;
    }
}
