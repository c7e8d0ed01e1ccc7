/*
 * A Bukkit plugin that connects server events to rmm. On enable it calls rmm.init, registers every
 * loaded world and any world loaded later, and registers listeners that pass block, player and
 * world events to rmm.self as plain coordinates with Player and World wrapped in RunecraftPlayer
 * and RunecraftWorld. The boolean results cancel events, and the redstone result can replace the
 * new current. The latest right-click's block, face and outcome are kept in plugin fields and read
 * by the next block place.
 */
import net.bribelia.minecraft.IAttributePlugin;
import net.bribelia.minecraft.IAttributeProvider;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Runecraft extends JavaPlugin implements IAttributePlugin
{
	private final WorldListener worldListener = new WorldListener();
	private final BlockListener blockListener = new BlockListener();
	private final PlayerListener playerListener = new PlayerListener();
	
	/**
	 * This is null until setProvider receives a provider, and while it is null RunecraftPlayer.c
	 * returns the caller's default.
	 */
	IAttributeProvider permissions;
	
	/**
	 * Only onPlayerInteract writes these three fields and only onBlockPlace reads them. They live
	 * on the plugin, so they hold the most recent right-click by any player.
	 */
	Block lastRightClicked;
	boolean lastCancelled;
	int lastFace;
	
	@Override
	public void onEnable()
	{
		// rmm.init runs before any rmm.self call in this method.
		rmm.init(new RunecraftWorld(this));
		
		// This loop covers only worlds already loaded at enable; worlds loaded later arrive
		// through the WORLD_LOAD handler.
		for (World bukkitWorld : this.getServer().getWorlds())
		{
			RunecraftWorld world = RunecraftWorld.wrap(this, bukkitWorld);
			rmm.self.registerWorld(world);
		}
		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvent(Event.Type.WORLD_LOAD, worldListener, Event.Priority.Monitor, this);
		pm.registerEvent(Event.Type.SIGN_CHANGE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_DAMAGE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.REDSTONE_CHANGE, blockListener, Event.Priority.Monitor, this);
		pm.registerEvent(Event.Type.PLAYER_ANIMATION, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
		
		PluginDescriptionFile pdfFile = this.getDescription();
		System.out.println( pdfFile.getName() + " plugin version " + pdfFile.getVersion() + " is enabled!" );
	}

	@Override
	public void onDisable()
	{
		// rmm.save_data runs when the plugin is disabled.
		rmm.save_data();
		
		PluginDescriptionFile pdfFile = this.getDescription();
		System.out.println(pdfFile.getName() + " plugin disabled.");
	}
	
	public void setProvider(String con, IAttributeProvider prov)
	{
		// Only an empty name or "permissions" is accepted, and the provider is narrowed to its
		// "runecraft" namespace. A null provider clears the field, and any other name is ignored.
		if ("".equals(con) || "permissions".equals(con))
			permissions = prov != null ? prov.getNamespace("runecraft") : null;
	}
	
	public IAttributeProvider getProvider(String con)
	{
		return ("".equals(con) || "permissions".equals(con)) ? permissions : null;
	}
	
	class BlockListener extends org.bukkit.event.block.BlockListener
	{
		@Override
		public void onBlockPlace(BlockPlaceEvent e)
		{
			if (e.isCancelled())
				return;
			
			Block against = e.getBlockAgainst();
			
			// deal with weirdness that player may try to place on last block clicked, as in cake,
			if (lastRightClicked != null && lastCancelled
					&& lastRightClicked.getX() == against.getX()
					&& lastRightClicked.getY() == against.getY()
					&& lastRightClicked.getZ() == against.getZ())
			{
				e.setCancelled(true);
				return;
			}
			
			RunecraftPlayer player = RunecraftPlayer.wrap(Runecraft.this, e.getPlayer());
			int type = e.getItemInHand().getTypeId();
			
			Block placed = e.getBlockPlaced();
			
			// The face passed here is the one stored by the latest right-click, not one taken from
			// this event.
			rmm.self.on_p(player, type, placed.getX(), placed.getY(), placed.getZ(), lastFace);
		}
		
		@Override
		public void onSignChange(SignChangeEvent e)
		{
			if (e.isCancelled())
				return;
			
			Block block = e.getBlock();
			RunecraftWorld world = RunecraftWorld.wrap(Runecraft.this, block.getWorld());
			rmm.self.on_ls(world, block.getX(), block.getY(), block.getZ(), e.getLines());
		}
		
		@Override
		public void onBlockDamage(BlockDamageEvent e)
		{
			if (e.isCancelled())
				return;
			
			RunecraftPlayer player = RunecraftPlayer.wrap(Runecraft.this, e.getPlayer());
			Block block = e.getBlock();
			
			// The first argument to on_d tells the calls apart: 2 here, 3 for a break and 1 for an
			// arm swing. A true result cancels the damage.
			if (rmm.self.on_d(2, player, block.getX(), block.getY(), block.getZ()))
				e.setCancelled(true);
		}
		
		@Override
		public void onBlockBreak(BlockBreakEvent e)
		{
			// Events of the RunecraftBlockBreak subclass are skipped, so on_d never sees them.
			if (e.isCancelled() || e instanceof RunecraftBlockBreak)
				return;
			
			RunecraftPlayer player = RunecraftPlayer.wrap(Runecraft.this, e.getPlayer());
			Block block = e.getBlock();
			
			if (rmm.self.on_d(3, player, block.getX(), block.getY(), block.getZ()))
				e.setCancelled(true);
		}
		
		@Override
		public void onBlockRedstoneChange(final BlockRedstoneEvent e)
		{
			Block block = e.getBlock();
			RunecraftWorld world = RunecraftWorld.wrap(Runecraft.this, block.getWorld());
			// Any negative result leaves the event alone. For example, -1 keeps the new current
			// Bukkit proposed, while 15 sets it to 15. This handler runs at Monitor priority and
			// does not check cancellation.
			int val = rmm.self.on_rs(world, block.getX(), block.getY(), block.getZ(), e.getOldCurrent(),
					e.getNewCurrent());
			if (val >= 0) {
				e.setNewCurrent(val);
			}
		}
	}
	
	class PlayerListener extends org.bukkit.event.player.PlayerListener
	{
		@Override
		public void onPlayerInteract(PlayerInteractEvent e)
		{
			if (e.isCancelled())
				return;
			
			// Left clicks and clicks in the air go no further, so only right-clicks on a block
			// reach on_r and the stored fields.
			if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
				return;
			
			RunecraftPlayer player = RunecraftPlayer.wrap(Runecraft.this, e.getPlayer());
			int type = e.getPlayer().getItemInHand().getTypeId();
			Block block = e.getClickedBlock();
			int face = getFace(e.getBlockFace());
			
			boolean cancel = rmm.self.on_r(player, type, block.getX(), block.getY(), block.getZ(), face);
			e.setCancelled(cancel);
			
			// These are stored even when cancel is false, and a false lastCancelled stops the next
			// block place from being blocked.
			lastRightClicked = block;
			lastFace = face;
			lastCancelled = cancel;
		}
		
		@Override
		public void onPlayerAnimation(PlayerAnimationEvent e)
		{
			if (e.getAnimationType() == PlayerAnimationType.ARM_SWING)
			{
				// A swing is reported at the block holding the player's feet, not at any targeted
				// block.
				RunePlayer player = RunecraftPlayer.wrap(Runecraft.this, e.getPlayer());
				// Floored, so x = -3.7 gives block -4, where the player stands.
				rmm.self.on_d(1, player, (int) Math.floor(player.x()), (int) Math.floor(player.y()),
						(int) Math.floor(player.z()));
			}
		}
	}
	
	class WorldListener extends org.bukkit.event.world.WorldListener
	{
		@Override
		public void onWorldLoad(WorldLoadEvent e)
		{
			RunecraftWorld world = RunecraftWorld.wrap(Runecraft.this, e.getWorld());
			rmm.self.registerWorld(world);
		}
	}

	/**
	 * Block faces map to numbers as DOWN 0, UP 1, EAST 2, WEST 3, NORTH 4 and SOUTH 5. Any other
	 * face, such as NORTH_EAST, falls through to 1 like UP.
	 */
	static int getFace(BlockFace face)
	{
		switch (face)
		{
		case NORTH: return 4;
		case EAST: return 2;
		case SOUTH: return 5;
		case WEST: return 3;
		case UP: return 1;
		case DOWN: return 0;
		}
		return 1;
	}
}
