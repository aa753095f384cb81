// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {
    public PluginDescriptionFile(Object root) {
        super(root);
    }

    public String getVersion() {
        return getString("version");
    }
}
