/*
 * Declares only the few Player methods the plugin calls.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the game server's API: a player. */
public interface Player extends LivingEntity
{
	public String getName();
	public boolean isOnline();
	public ItemStack getItemInHand();
	public PlayerInventory getInventory();
	public void sendMessage(String msg);
	public void sendBlockChange(Location loc, int id, byte data);
	public void setRemainingAir(int ticks);
	public void setMaximumNoDamageTicks(int ticks);
}
