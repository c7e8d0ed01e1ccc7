package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

/** Stand-in for the game server's API: a world was loaded. */
public class WorldLoadEvent extends Event
{
	private final World world;
	
	public WorldLoadEvent(World world)
	{
		super(Type.WORLD_LOAD);
		this.world = world;
	}
	
	public World getWorld()
	{
		return world;
	}
}
