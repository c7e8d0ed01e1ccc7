package org.bukkit.event.player;

import org.bukkit.event.Listener;

/** Stand-in for the game server's API: player events, ignored unless overridden. */
public class PlayerListener implements Listener
{
	public void onPlayerInteract(PlayerInteractEvent e)
	{
	}
	
	public void onPlayerAnimation(PlayerAnimationEvent e)
	{
	}
}
