/*
 * Handles the reload command by checking the permission, reloading the config, restarting the idle
 * timer and confirming to the sender.
 */
package de.valleria.awaykicker.commands;

import de.valleria.awaykicker.AwayKicker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AwayReloadCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!sender.hasPermission("awaykicker.reload")) {
            sender.sendMessage(AwayKicker.getConfigHandler().getNoPerm());
            // Both branches return true, which keeps Bukkit from printing the command's usage
            // text.
            return true;
        }
        AwayKicker.getInstance().reload();
        sender.sendMessage(AwayKicker.getConfigHandler().getPrefix() + AwayKicker.getConfigHandler().getMessage("messages.reload"));
        return true;
    }
}
