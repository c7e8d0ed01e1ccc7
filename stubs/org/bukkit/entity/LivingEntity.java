package org.bukkit.entity;

/** Stand-in for the game server's API: a mob or a player. */
public interface LivingEntity extends Entity
{
}
