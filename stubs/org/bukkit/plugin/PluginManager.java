package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/** Stand-in for the game server's API: hands events to the listeners registered for their type. */
public interface PluginManager
{
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin);
	public void callEvent(Event e);
}
