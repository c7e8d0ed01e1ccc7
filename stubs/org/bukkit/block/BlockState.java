package org.bukkit.block;

/** Stand-in for the game server's API: what a block holds beside its id. */
public class BlockState
{
}
