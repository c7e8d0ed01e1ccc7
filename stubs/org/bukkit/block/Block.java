package org.bukkit.block;

import org.bukkit.World;

/** Stand-in for the game server's API: the block at one place, one object a place. */
public class Block
{
	private final World world;
	private final int x, y, z;
	private int id;
	private byte data;
	private Chest chest;
	
	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	public int getZ()
	{
		return z;
	}
	
	public int getTypeId()
	{
		return id;
	}
	
	public byte getData()
	{
		return data;
	}
	
	public void setTypeId(int id)
	{
		this.id = id;
	}
	
	public void setData(byte data)
	{
		this.data = data;
	}
	
	public void setTypeIdAndData(int id, byte data, boolean physics)
	{
		this.id = id;
		this.data = data;
	}
	
	/** A chest (id 54) keeps this place's inventory. */
	public BlockState getState()
	{
		if (id != 54)
			return new BlockState();
		if (chest == null)
			chest = new Chest();
		return chest;
	}
}
