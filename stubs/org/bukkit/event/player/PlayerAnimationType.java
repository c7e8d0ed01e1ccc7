package org.bukkit.event.player;

/** Stand-in for the game server's API: a player's animations. */
public enum PlayerAnimationType
{
	ARM_SWING
}
