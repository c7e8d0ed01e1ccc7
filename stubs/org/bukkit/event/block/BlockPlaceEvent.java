/*
 * Lacks Bukkit's canBuild and setBuild, and keeps only the cancelled flag.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the game server's API: a player placed a block against another. */
public class BlockPlaceEvent extends Event
{
	private final Block placed, against;
	private final ItemStack item;
	private final Player player;
	
	public BlockPlaceEvent(Block placed, Block against, ItemStack item, Player player)
	{
		super(Type.BLOCK_PLACE);
		this.placed = placed;
		this.against = against;
		this.item = item;
		this.player = player;
	}
	
	public Block getBlockPlaced()
	{
		return placed;
	}
	
	public Block getBlockAgainst()
	{
		return against;
	}
	
	public ItemStack getItemInHand()
	{
		return item;
	}
	
	public Player getPlayer()
	{
		return player;
	}
}
