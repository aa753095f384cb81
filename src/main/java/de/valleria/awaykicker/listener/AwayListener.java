/*
 * Writes zero into AwayTester.getMovingTime() under the moving player's unique id on every
 * PlayerMoveEvent, replacing any earlier value.
 */
package de.valleria.awaykicker.listener;

import de.valleria.awaykicker.tester.AwayTester;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AwayListener implements Listener {

    //A moving player is no longer away
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        AwayTester.getMovingTime().put(event.getPlayer().getUniqueId(), 0);
    }
}
