/*
 * Has setCancelled, unlike Bukkit's, and only setNewCurrent changes the outcome here.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** Stand-in for the game server's API: the redstone current at a block changes. */
public class BlockRedstoneEvent extends Event
{
	private final Block block;
	private final int oldCurrent;
	private int newCurrent;
	
	public BlockRedstoneEvent(Block block, int oldCurrent, int newCurrent)
	{
		super(Type.REDSTONE_CHANGE);
		this.block = block;
		this.oldCurrent = oldCurrent;
		this.newCurrent = newCurrent;
	}
	
	public Block getBlock()
	{
		return block;
	}
	
	public int getOldCurrent()
	{
		return oldCurrent;
	}
	
	public int getNewCurrent()
	{
		return newCurrent;
	}
	
	public void setNewCurrent(int current)
	{
		newCurrent = current;
	}
}
