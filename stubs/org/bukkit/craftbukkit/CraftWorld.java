/*
 * Keeps blocks in a map by coordinates and records drops, signs and currents in public maps, where
 * the real world holds chunk data and spawns item entities.
 */
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the game server's world, in memory: air wherever no block was set. */
public class CraftWorld implements World
{
	private final CraftServer server;
	private final String name;
	private final net.minecraft.server.World handle = new net.minecraft.server.World(this);
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private final Map<List<Integer>, CraftChunk> chunks = new HashMap<List<Integer>, CraftChunk>();
	private long time;
	/** Kept for the tests and the start to read: dropped items, signs' lines, redstone currents. */
	public final Map<ItemStack, Location> drops = new LinkedHashMap<ItemStack, Location>();
	public final Map<Block, String[]> signs = new HashMap<Block, String[]>();
	public final Map<Block, Integer> currents = new HashMap<Block, Integer>();
	
	CraftWorld(CraftServer server, String name)
	{
		this.server = server;
		this.name = name;
	}
	
	public net.minecraft.server.World getHandle()
	{
		return handle;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getBlockTypeIdAt(int x, int y, int z)
	{
		Block b = blocks.get(List.of(x, y, z));
		return b != null ? b.getTypeId() : 0;
	}
	
	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
	}
	
	public int getHighestBlockYAt(int x, int z)
	{
		int top = 0;
		for (Block b : blocks.values())
			if (b.getX() == x && b.getZ() == z && b.getTypeId() != 0)
				top = Math.max(top, b.getY() + 1);
		return top;
	}
	
	public void dropItemNaturally(Location loc, ItemStack item)
	{
		drops.put(item, loc);
	}
	
	public long getFullTime()
	{
		return time;
	}
	
	public void setTime(long time)
	{
		this.time = time;
	}
	
	public Chunk getChunkAt(int cx, int cz)
	{
		// A new chunk here stays unloaded until loadChunk, while CraftBukkit's getChunkAt loads
		// the chunk it returns.
		return chunks.computeIfAbsent(List.of(cx, cz), k -> new CraftChunk(cx, cz));
	}
	
	public boolean isChunkLoaded(Chunk chunk)
	{
		return ((CraftChunk) chunk).loaded;
	}
	
	public void loadChunk(Chunk chunk)
	{
		((CraftChunk) chunk).loaded = true;
	}
	
	/** Host action: a mob of the server's type name ("Pig", "PigZombie"). */
	public CraftEntity spawn(String type, double x, double y, double z)
	{
		CraftEntity mob = new CraftEntity(new net.minecraft.server.Entity(type), new Location(this, x, y, z));
		server.entities.add(mob);
		return mob;
	}
	
	/** Host action: the current at x, y, z changes; the place keeps what the listeners leave. */
	public void power(int x, int y, int z, int current)
	{
		Block b = getBlockAt(x, y, z);
		BlockRedstoneEvent e = new BlockRedstoneEvent(b, currents.getOrDefault(b, 0), current);
		server.callEvent(e);
		currents.put(b, e.getNewCurrent());
	}
	
	/** A chunk is not loaded until loadChunk. */
	private class CraftChunk implements Chunk
	{
		final int cx, cz;
		boolean loaded;
		
		CraftChunk(int cx, int cz)
		{
			this.cx = cx;
			this.cz = cz;
		}
		
		public Entity[] getEntities()
		{
			List<Entity> in = new ArrayList<Entity>();
			for (CraftEntity e : server.entities)
			{
				Location l = e.getLocation();
				if (l.getWorld() == CraftWorld.this && (int) Math.floor(l.getX()) >> 4 == cx
						&& (int) Math.floor(l.getZ()) >> 4 == cz)
					in.add(e);
			}
			return in.toArray(new Entity[0]);
		}
	}
}
