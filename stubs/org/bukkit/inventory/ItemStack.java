/*
 * The type is fixed here, while Bukkit's ItemStack has setTypeId.
 */
package org.bukkit.inventory;

/** Stand-in for the game server's API: a stack of items. */
public class ItemStack
{
	private final int type;
	private int amount;
	public final short data;
	
	public ItemStack(int type, int amount)
	{
		this(type, amount, (short) 0);
	}
	
	public ItemStack(int type, int amount, short data)
	{
		this.type = type;
		this.amount = amount;
		this.data = data;
	}
	
	public int getTypeId()
	{
		return type;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	public void setAmount(int amount)
	{
		this.amount = amount;
	}
}
