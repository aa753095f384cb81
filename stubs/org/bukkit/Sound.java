// Stand-in for the Bukkit API: the sounds that the plug-in and its config.yml name.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, BLOCK_NOTE_BLOCK_PLING
}
