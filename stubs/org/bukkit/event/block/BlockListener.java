package org.bukkit.event.block;

import org.bukkit.event.Listener;

/** Stand-in for the game server's API: block events, ignored unless overridden. */
public class BlockListener implements Listener
{
	public void onBlockPlace(BlockPlaceEvent e)
	{
	}
	
	public void onSignChange(SignChangeEvent e)
	{
	}
	
	public void onBlockDamage(BlockDamageEvent e)
	{
	}
	
	public void onBlockBreak(BlockBreakEvent e)
	{
	}
	
	public void onBlockRedstoneChange(BlockRedstoneEvent e)
	{
	}
}
