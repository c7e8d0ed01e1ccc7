/*
 * Lacks Bukkit's getItem and the use-block and use-item results, and keeps only the cancelled
 * flag.
 */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/** Stand-in for the game server's API: a player clicks a face of a block. */
public class PlayerInteractEvent extends Event
{
	private final Player player;
	private final Action action;
	private final Block block;
	private final BlockFace face;
	
	public PlayerInteractEvent(Player player, Action action, Block block, BlockFace face)
	{
		super(Type.PLAYER_INTERACT);
		this.player = player;
		this.action = action;
		this.block = block;
		this.face = face;
	}
	
	public Action getAction()
	{
		return action;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public Block getClickedBlock()
	{
		return block;
	}
	
	public BlockFace getBlockFace()
	{
		return face;
	}
}
