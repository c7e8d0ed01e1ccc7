package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Stand-in for the game server's API: anything that moves in a world. */
public interface Entity
{
	public int getEntityId();
	public Location getLocation();
	public World getWorld();
	public void teleport(Location loc);
	public void setVelocity(Vector v);
	public void setFallDistance(float dist);
	public void setFireTicks(int ticks);
}
