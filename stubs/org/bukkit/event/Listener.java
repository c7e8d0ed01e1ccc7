package org.bukkit.event;

/** Stand-in for the game server's API: what is registered for events. */
public interface Listener
{
}
