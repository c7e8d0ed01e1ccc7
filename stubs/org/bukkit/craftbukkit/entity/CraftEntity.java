/*
 * Only stores place, velocity, fall distance and fire ticks, and no physics runs, so teleport just
 * replaces the location.
 */
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

import net.minecraft.server.Entity;

/** Stand-in for the game server's mob: keeps its place, velocity, fall distance and fire ticks. */
public class CraftEntity implements LivingEntity
{
	private static int lastId;
	private final int id = ++lastId;
	private final Entity handle;
	private Location location;
	public Vector velocity;
	public float fallDistance;
	public int fireTicks;
	
	public CraftEntity(Entity handle, Location location)
	{
		this.handle = handle;
		this.location = location;
	}
	
	public Entity getHandle()
	{
		return handle;
	}
	
	public int getEntityId()
	{
		return id;
	}
	
	public Location getLocation()
	{
		return location;
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	public void teleport(Location loc)
	{
		location = loc;
	}
	
	public void setVelocity(Vector v)
	{
		velocity = v;
	}
	
	public void setFallDistance(float dist)
	{
		fallDistance = dist;
	}
	
	public void setFireTicks(int ticks)
	{
		fireTicks = ticks;
	}
}
