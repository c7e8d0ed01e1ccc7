package org.bukkit.inventory;

/** Stand-in for the game server's API: a player's 36 slots, the held one first, and 4 of armour. */
public class PlayerInventory extends Inventory
{
	private final ItemStack[] armor = new ItemStack[4];
	
	public PlayerInventory()
	{
		super(36);
	}
	
	public ItemStack getItem(int slot)
	{
		return contents[slot];
	}
	
	public void setItem(int slot, ItemStack item)
	{
		contents[slot] = item;
	}
	
	public int getHeldItemSlot()
	{
		return 0;
	}
	
	public ItemStack[] getArmorContents()
	{
		return armor;
	}
}
