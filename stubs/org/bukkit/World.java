/*
 * Declares ten of the many methods of Bukkit's World.
 */
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the game server's API: a world of blocks. */
public interface World
{
	public String getName();
	public int getBlockTypeIdAt(int x, int y, int z);
	public Block getBlockAt(int x, int y, int z);
	public int getHighestBlockYAt(int x, int z);
	public void dropItemNaturally(Location loc, ItemStack item);
	public long getFullTime();
	public void setTime(long time);
	public Chunk getChunkAt(int cx, int cz);
	public boolean isChunkLoaded(Chunk chunk);
	public void loadChunk(Chunk chunk);
}
