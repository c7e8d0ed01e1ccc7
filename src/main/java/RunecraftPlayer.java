/*
 * A RunePlayer over a Bukkit Player. It keeps the plugin so that permission lookups go through the
 * plugin's provider, and otherwise reads every value live from the Player. Teleporting keeps or
 * replaces facing. Velocity goes out as a raw packet on the player's own connection, and block
 * changes are shown to this player alone. rfhs takes items from the held stack only when it holds
 * enough of the right type.
 */
import net.minecraft.server.Packet;
import net.minecraft.server.Packet28EntityVelocity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class RunecraftPlayer implements RunePlayer
{
	/**
	 * Each call builds a new wrapper, so two wrappers of one Player are separate objects.
	 */
	static RunecraftPlayer wrap(Runecraft plugin, Player p)
	{
		return new RunecraftPlayer(plugin, p);
	}
	
	private final Runecraft plugin;
	private final Player pl;
	
	RunecraftPlayer(Runecraft plugin, Player pl)
	{
		this.plugin = plugin;
		this.pl = pl;
	}
	
	protected Player getPlayer()
	{
		return pl;
	}
	
	/**
	 * This cast requires a CraftBukkit server, because it reaches the server's network handler
	 * through CraftPlayer.
	 */
	private void send(Packet pk)
	{
		((CraftPlayer)pl).getHandle().netServerHandler.sendPacket(pk);
	}
	
	public boolean c(String var, boolean val)
	{
		// When no provider is set, the default is returned unchanged.
		return plugin.permissions != null ? plugin.permissions.getFlag(pl, var, val) : val;
	}
	
	public int c(String var, int val)
	{
		return plugin.permissions != null ? plugin.permissions.getInt(pl, var, val) : val;
	}
	
	public RuneWorld getWorld()
	{
		return RunecraftWorld.wrap(plugin, pl.getWorld());
	}
	
	public String aw()
	{
		return pl.getName();
	}
	
	public boolean io()
	{
		return pl.isOnline();
	}
	
	public int Pc()
	{
		ItemStack item = pl.getItemInHand();
		// An empty hand reads as type 0.
		return item != null ? item.getTypeId() : 0;
	}
	
	public boolean rfhs(int type, int qty)
	{
		PlayerInventory inv = pl.getInventory();
		ItemStack is = inv.getItem(inv.getHeldItemSlot());
		// A missing stack, the wrong type or too few items returns false and changes nothing.
		if (is == null || is.getTypeId() != type || is.getAmount() < qty)
			return false;
		is.setAmount(is.getAmount() - qty);
		// The reduced stack is written back. For example, holding 5 and taking 3 leaves 2, while
		// taking all 5 sets the slot to null.
		inv.setItem(inv.getHeldItemSlot(), is.getAmount() > 0 ? is : null);
		return true;
	}
	
	public int[] gac()
	{
		PlayerInventory inv = pl.getInventory();
		ItemStack[] armor = inv.getArmorContents();
		
		// There is one entry per armor slot, and an empty slot gives 0.
		int[] types = new int[armor.length];
		for (int i = 0; i < types.length; i++)
			types[i] = armor[i] != null ? armor[i].getTypeId() : 0;
		
		return types;
	}
	
	public double x()
	{
		return pl.getLocation().getX();
	}
	
	public double y()
	{
		return pl.getLocation().getY();
	}
	
	public double z()
	{
		return pl.getLocation().getZ();
	}
	
	public float v()
	{
		return pl.getLocation().getYaw();
	}
	
	public float w()
	{
		return pl.getLocation().getPitch();
	}
	
	public void aa(double x, double y, double z)
	{
		// The player's current yaw and pitch are kept.
		aa(x, y, z, v(), w());
	}
	
	public void aa(double x, double y, double z, float yaw, float pitch)
	{
		pl.teleport(new Location(pl.getWorld(), x, y, z, yaw, pitch));
	}
	
	public void aa(RuneWorld world, double x, double y, double z, float yaw, float pitch)
	{
		pl.teleport(new Location(((RunecraftWorld) world).getWorld(), x, y, z, yaw, pitch));
	}
	
	public void dr(double x, double y, double z)
	{
		// The velocity goes only to this player's connection as a packet, not through Bukkit's
		// setVelocity.
		send(new Packet28EntityVelocity(pl.getEntityId(), x, y, z));
	}
	
	public void bn(float dist)
	{
		pl.setFallDistance(dist);
	}
	
	public void ab(String msg)
	{
		pl.sendMessage(msg);
	}
	
	public void bc(int x, int y, int z, int typeId, int data)
	{
		World world = pl.getWorld();
		Location loc = new Location(world, x, y, z);
		
		// a type id of -1 resends the block actually in the world
		if (typeId == -1)
		{
			Block block = loc.getBlock();
			typeId = block.getTypeId();
			data = block.getData();
		}
		
		// Only this player sees the change, and the world block stays as it is. The data value is
		// cut to a byte.
		pl.sendBlockChange(loc, typeId, (byte) data);
	}
	
	public void Z(int t)
	{
		pl.setFireTicks(t);
	}
	
	public void ad(int t)
	{
		pl.setRemainingAir(t);
	}
	
	public void D(int t)
	{
		pl.setMaximumNoDamageTicks(t);
	}

	public boolean isEntity()
	{
		return true;
	}

	public boolean isPlayer()
	{
		return true;
	}
	
}
