package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** Stand-in for the game server's API: a player writes a sign; the sign keeps the lines array. */
public class SignChangeEvent extends Event
{
	private final Block block;
	private final String[] lines;
	
	public SignChangeEvent(Block block, String[] lines)
	{
		super(Type.SIGN_CHANGE);
		this.block = block;
		this.lines = lines;
	}
	
	public Block getBlock()
	{
		return block;
	}
	
	public String[] getLines()
	{
		return lines;
	}
}
