package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the game server's API: a player swings the arm. */
public class PlayerAnimationEvent extends Event
{
	private final Player player;
	
	public PlayerAnimationEvent(Player player)
	{
		super(Type.PLAYER_ANIMATION);
		this.player = player;
	}
	
	public PlayerAnimationType getAnimationType()
	{
		return PlayerAnimationType.ARM_SWING;
	}
	
	public Player getPlayer()
	{
		return player;
	}
}
