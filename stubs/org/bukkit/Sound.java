// Stand-in for the Bukkit API: the sound that config.yml names.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING
}
