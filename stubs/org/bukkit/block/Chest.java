package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for the game server's API: a chest's state, its 27 slots. */
public class Chest extends BlockState
{
	private final Inventory inventory = new Inventory(27);
	
	public Inventory getInventory()
	{
		return inventory;
	}
}
