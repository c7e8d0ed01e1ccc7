package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the game server's player: keeps what is sent to its client, and plays a user's
 * clicks, digs, swings and signs through the server's events.
 */
public class CraftPlayer extends CraftEntity implements Player
{
	private final CraftServer server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<String>();
	/** Each holds x, y, z, id and data. */
	public final List<int[]> blockChanges = new ArrayList<int[]>();
	public int remainingAir, maximumNoDamageTicks;
	
	public CraftPlayer(CraftServer server, String name, Location location)
	{
		super(new EntityPlayer(), location);
		this.server = server;
		this.name = name;
	}
	
	@Override
	public EntityPlayer getHandle()
	{
		return (EntityPlayer) super.getHandle();
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isOnline()
	{
		return true;
	}
	
	/** An empty hand holds air (id 0). */
	public ItemStack getItemInHand()
	{
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item != null ? item : new ItemStack(0, 0);
	}
	
	public PlayerInventory getInventory()
	{
		return inventory;
	}
	
	public void sendMessage(String msg)
	{
		messages.add(msg);
	}
	
	public void sendBlockChange(Location loc, int id, byte data)
	{
		blockChanges.add(new int[] { (int) loc.getX(), (int) loc.getY(), (int) loc.getZ(), id, data });
	}
	
	public void setRemainingAir(int ticks)
	{
		remainingAir = ticks;
	}
	
	public void setMaximumNoDamageTicks(int ticks)
	{
		maximumNoDamageTicks = ticks;
	}
	
	/**
	 * Host action: the click, then, with a block (1-255) in hand, that block set on the clicked
	 * face and placed; a cancelled place is undone, else one item leaves the hand.
	 */
	public void rightClick(Block b, BlockFace face)
	{
		server.callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, b, face));
		ItemStack hand = getItemInHand();
		if (hand == null || hand.getTypeId() < 1 || hand.getTypeId() > 255)
			return;
		Block placed = b.getWorld().getBlockAt(b.getX() + face.x, b.getY() + face.y, b.getZ() + face.z);
		int oldId = placed.getTypeId();
		byte oldData = placed.getData();
		placed.setTypeId(hand.getTypeId());
		BlockPlaceEvent e = new BlockPlaceEvent(placed, b, hand, this);
		server.callEvent(e);
		if (e.isCancelled())
			placed.setTypeIdAndData(oldId, oldData, true);
		else if (hand.getAmount() > 1)
			hand.setAmount(hand.getAmount() - 1);
		else
			inventory.setItem(inventory.getHeldItemSlot(), null);
	}
	
	/** Host action: damage, then break, then air, each unless the one before was cancelled. */
	public void dig(Block b)
	{
		BlockDamageEvent damage = new BlockDamageEvent(this, b);
		server.callEvent(damage);
		if (damage.isCancelled())
			return;
		BlockBreakEvent e = new BlockBreakEvent(b, this);
		server.callEvent(e);
		if (!e.isCancelled())
			b.setTypeIdAndData(0, (byte) 0, true);
	}
	
	public void swingArm()
	{
		server.callEvent(new PlayerAnimationEvent(this));
	}
	
	/** Host action: a sign post (63) at b, keeping the lines that the listeners leave. */
	public void writeSign(Block b, String... lines)
	{
		b.setTypeId(63);
		SignChangeEvent e = new SignChangeEvent(b, lines);
		server.callEvent(e);
		((CraftWorld) b.getWorld()).signs.put(b, e.getLines());
	}
}
