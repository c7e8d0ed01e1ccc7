package org.bukkit;

import org.bukkit.entity.Entity;

/** Stand-in for the game server's API: a 16 by 16 column of a world. */
public interface Chunk
{
	public Entity[] getEntities();
}
