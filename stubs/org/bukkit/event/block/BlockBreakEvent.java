package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the game server's API: a player breaks a block. */
public class BlockBreakEvent extends Event
{
	private final Block block;
	private final Player player;
	
	public BlockBreakEvent(Block block, Player player)
	{
		super(Type.BLOCK_BREAK);
		this.block = block;
		this.player = player;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public Block getBlock()
	{
		return block;
	}
}
