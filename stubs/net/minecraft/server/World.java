package net.minecraft.server;

import org.bukkit.craftbukkit.CraftWorld;

/** Stand-in for the game server's internal world, behind a CraftWorld. */
public class World
{
	public final CraftWorld world;
	
	public World(CraftWorld world)
	{
		this.world = world;
	}
}
