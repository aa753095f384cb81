// Stand-in for the Bukkit API: the console or a player; prints and keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommandSender {
    public final List<String> received = new ArrayList<>();
    private final String name;
    // null: every permission, as the console has
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        receive("message " + message);
    }

    protected void receive(String what) {
        received.add(what);
        System.out.println("[" + name + "] " + what);
    }
}
