package org.bukkit.inventory;

/** Stand-in for the game server's API: slots of item stacks, empty ones null. */
public class Inventory
{
	protected ItemStack[] contents;
	
	public Inventory(int size)
	{
		contents = new ItemStack[size];
	}
	
	public ItemStack[] getContents()
	{
		return contents;
	}
	
	public void setContents(ItemStack[] contents)
	{
		this.contents = contents;
	}
}
