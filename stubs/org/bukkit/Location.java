// Stand-in for the Bukkit API: where a player stands.
package org.bukkit;

public class Location {
}
