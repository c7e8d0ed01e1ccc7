package org.bukkit.event.world;

import org.bukkit.event.Listener;

/** Stand-in for the game server's API: world events, ignored unless overridden. */
public class WorldListener implements Listener
{
	public void onWorldLoad(WorldLoadEvent e)
	{
	}
}
