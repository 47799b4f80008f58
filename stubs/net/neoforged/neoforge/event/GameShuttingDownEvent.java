package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

/**
 * Stand-in for the event the game posts once as it shuts down.
 */
public class GameShuttingDownEvent extends Event {
}
