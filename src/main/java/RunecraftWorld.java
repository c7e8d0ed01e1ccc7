/*
 * Adapts a Bukkit world to the RuneWorld interface: block reads and writes, mob and player
 * queries, task scheduling, chest contents and a per-world id file. wrap keeps one wrapper per
 * World in a static map, so repeated lookups share it and its random source. Breaking a block
 * through ras takes three steps in order. First a drop is chosen from the block's id and data.
 * Then breakBlock fires a cancellable RunecraftBlockBreak event and clears the block. Only then
 * does s spawn the item.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import net.minecraft.server.EntityTypes;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit/craftbukkit implementation of RuneWorld. Also provides some convenience
 * functions (breakBlock).
 */
public final class RunecraftWorld implements RuneWorld {
	/**
	 * Filled only by wrap; the single-argument constructor builds a wrapper that is never stored
	 * here.
	 */
	private static final HashMap<World, RunecraftWorld> worlds = new HashMap<World, RunecraftWorld>();
	private final Runecraft plugin;
	public final World w;
	private final Random rnd = new Random();

	/**
	 * Returns the stored wrapper for w, creating it on the first call; the plugin passed on later
	 * calls is ignored because the stored wrapper keeps its own.
	 */
	static RunecraftWorld wrap(Runecraft plugin, World w) {
		RunecraftWorld result = worlds.get(w);
		if (result == null) {
			result = new RunecraftWorld(plugin, w);
			worlds.put(w, result);
		}
		return result;
	}

	RunecraftWorld(Runecraft plugin) {
		// Wraps the first world in the server's list.
		this(plugin, plugin.getServer().getWorlds().get(0));
	}

	private RunecraftWorld(Runecraft plugin, World w) {
		this.plugin = plugin;
		this.w = w;
	}

	protected World getWorld() {
		return w;
	}

	public RunePlayer[] getPlayers() {
		// Keeps only online players whose world equals this one, wrapping each through
		// RunecraftPlayer.wrap, then copies the list into an array of exact size.
		Player[] pl = plugin.getServer().getOnlinePlayers();
		List<RunePlayer> rpl = new LinkedList<RunePlayer>();
		for (int i = 0; i < pl.length; i++) {
			// Only the players in this world
			if (pl[i].getWorld().equals(w)) {
				rpl.add(RunecraftPlayer.wrap(plugin, pl[i]));
			}
		}
		return rpl.toArray(new RunePlayer[rpl.size()]);
	}

	/**
	 * Returns a player-friendly name for the given LivingEntity. In the default
	 * bukkit implementation, this returns weird names like "PigZombie", this
	 * function makes it "Zombie Pigman".
	 * 
	 * @param l
	 *            A living entity
	 * @return A player-friendly display name
	 */
	String mobName(LivingEntity l) {
		// EntityTypes.b reads the name string of the server entity behind the Bukkit wrapper; only
		// PigZombie is rewritten and every other name passes through unchanged.
		String name = EntityTypes.b(((CraftEntity) l).getHandle());
		if (name.equals("PigZombie")) {
			name = "Zombie Pigman";
		}
		return name;
	}

	public RunePlayer[] getMobs(int x, int y, int z, int maxDistX, int maxDistY,
			int maxDistZ, boolean includePlayers) {
		List<RunePlayer> l = new LinkedList<RunePlayer>();
		// Visits every chunk from the one holding x - maxDistX to the one holding x + maxDistX.
		// Example: x=100, maxDistX=10 visits chunks 5 and 6.
		for (int cx = (x - maxDistX) >> 4; cx <= (x + maxDistX) >> 4; cx++) {
			for (int cz = (z - maxDistZ) >> 4; cz <= (z + maxDistZ) >> 4; cz++) {
				Chunk c = w.getChunkAt(cx, cz);
				for (Entity e : c.getEntities()) {
					if (!(e instanceof LivingEntity)) {
						continue;
					}
					Location loc = ((LivingEntity) e).getLocation();
					double mx = loc.getX(), my = loc.getY(), mz = loc.getZ();
					// Strict comparisons on each axis leave out the box's boundary: with x=100 and
					// maxDistX=10, an entity at x 90.0 gives a distance of 10 and is out, while
					// one at 90.5 is in.
					boolean near = Math.abs(x - mx) < maxDistX && Math.abs(y - my) < maxDistY
							&& Math.abs(z - mz) < maxDistZ;
					// Players in range are added only when asked and are never returned as mobs.
					if (e instanceof Player) {
						if (includePlayers && near) {
							// Built directly with new RunecraftPlayer, unlike getPlayers, which
							// goes through RunecraftPlayer.wrap.
							l.add(new RunecraftPlayer(plugin, (Player) e));
						}
						continue;
					}
					if (near) {
						// Each nearby non-player living entity is wrapped with the display name
						// from mobName.
						l.add(new RunecraftMob(this, mobName((LivingEntity) e), (LivingEntity) e));
					}
				}
			}
		}
		return l.toArray(new RunePlayer[l.size()]);
	}

	public String getName() {
		return w.getName();
	}
	
	public File getWorldFolder() {
		return new File(w.getName());
	}
	
	public int getWorldId() {
		try {
			// Reads the id key from world.id in the world folder. A missing file gives -1 without
			// output. A missing key makes parseInt(null) throw NumberFormatException, which also
			// gives -1. Other I/O errors are printed, then -1 is returned.
			FileInputStream fis = new FileInputStream(new File(getWorldFolder(), "world.id"));
			try {
				Properties props = new Properties();
				props.load(fis);
				return Integer.parseInt(props.getProperty("id"));
			} finally {
				fis.close();
			}
		} catch (NumberFormatException e) {
			// ignore
		} catch (FileNotFoundException e) {
			// ignore
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void setWorldId(int id) {
		try {
			// Replaces world.id with a properties file holding a single id entry; I/O errors are
			// printed and not rethrown.
			FileOutputStream fos = new FileOutputStream(new File(getWorldFolder(), "world.id"));
			try {
				Properties props = new Properties();
				props.setProperty("id", "" + id);
				props.store(fos, null);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int scheduleSyncTask(Runnable r, long delay) {
		// Delay and period are in server ticks, as the Bukkit scheduler takes them; the returned
		// id is what cancelTask accepts.
		return plugin.getServer().getScheduler()
				.scheduleSyncDelayedTask(plugin, r, delay);
	}

	public int scheduleSyncRepeatingTask(Runnable r, long delay, long period) {
		return plugin.getServer().getScheduler()
				.scheduleSyncRepeatingTask(plugin, r, delay, period);
	}

	public void cancelTask(int taskId) {
		plugin.getServer().getScheduler().cancelTask(taskId);
	}

	@Override
	public int a(int x, int y, int z) {
		return w.getBlockTypeIdAt(x, y, z);
	}
	
	@Override
	public int b(int x, int y, int z) {
		return w.getBlockAt(x, y, z).getData();
	}

	@Override
	public int d(int x, int z) {
		return w.getHighestBlockYAt(x, z);
	}

	@Override
	public void e(int x, int y, int z, int id) {
		// Sets only the type; the five-argument overload sets type and data together with physics
		// applied.
		w.getBlockAt(x, y, z).setTypeId(id);
	}

	@Override
	public void c(int x, int y, int z, int data) {
		w.getBlockAt(x, y, z).setData((byte) data);
	}

	@Override
	public void e(int x, int y, int z, int id, int data) {
		w.getBlockAt(x, y, z).setTypeIdAndData(id, (byte) data, true);
	}

	@Override
	public void s(double x, double y, double z, int itemId, int count,
			short data) {
		// A zero id or non-positive count drops nothing, which is how ras breaks a block without
		// yielding an item.
		if (itemId <= 0 || count <= 0) {
			return;
		}
		ItemStack s = new ItemStack(itemId, count, (byte) data);
		// The 0.5 offsets centre the drop on the block column horizontally; y is used as given.
		w.dropItemNaturally(new Location(w, x + 0.5, y, z + 0.5), s);
	}

	/**
	 * Breaks the given block without dropping an item. A RunecraftBlockBreak
	 * event is fired first so other plugins can cancel the break.
	 * 
	 * @return true unless the break is cancelled
	 */
	protected boolean breakBlock(Block b, RunePlayer p) {
		// p must be a RunecraftPlayer. The event is dispatched synchronously, so listeners see it
		// while the block is still intact.
		Player player = ((RunecraftPlayer) p).getPlayer();
		RunecraftBlockBreak event = new RunecraftBlockBreak(b, player);
		plugin.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		// Clears the block without dropping anything; callers spawn drops themselves.
		b.setTypeId(0);
		return true;
	}

	@Override
	public short matb(int id, short data) {
		// Only the listed ids keep the block's data on their drop; every other id drops with data
		// 0.
		switch (id) {
		case 6: // Sapling
		case 17: // Log
		case 35: // Wool
		case 43: // Double slab
		case 44: // Slab
			return data;
		}
		return 0;
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public boolean ras(RunePlayer p, int x, int y, int z) {
		// The drop starts as the block's own id, count 1 and data from matb, and the switch
		// overrides this per id. Returning false before breakBlock leaves the block untouched,
		// while drop 0 still breaks it with no item.
		Block b = w.getBlockAt(x, y, z);
		int cubelet = b.getTypeId();
		byte cubeletData = b.getData();

		int drop = cubelet;
		int dropCount = 1;
		short dropData = matb(cubelet, cubeletData);
		switch (cubelet) {
		case 1:
			drop = 4; // Stone
			break;
		case 2:
			drop = 3; // Grass
			break;
		case 8: // Water
		case 9: // Still water
		case 10: // Lava
		case 11: // Still lava
			return false;
		case 13:
			// nextInt(100) yields 0 to 99, so values 0 to 4 give a 5 percent chance of the other
			// drop.
			if (rnd.nextInt(100) < 5)
				drop = 318;
			break;
		case 16:
			drop = 263; // Coal
			break;
		case 18: // Leaves
		case 20: // Glass
			drop = 0;
			break;
		case 21:
			drop = 351; // Lapis lazuli
			dropData = 4;
			// nextInt(4) yields 0 to 3, so the count ranges from 4 to 7.
			dropCount = 4 + rnd.nextInt(4);
			break;
		case 26: // Bed; only the half with bit 8 set drops the item
			drop = (cubeletData & 0x8) != 0 ? 355 : 0;
			break;
		case 43:
			drop = 44;
			dropCount = 2;
			break;
		case 47: // Bookshelf
			drop = 0;
			break;
		case 53:
			drop = 5;
			break;
		case 54:
			return false;
		case 55:
			drop = 331;
			break;
		case 56:
			drop = 264; // Diamond
			break;
		case 60:
			drop = 3;
			break;
		case 62:
			drop = 61; // Furnace
			break;
		case 67:
			drop = 4; // Cobblestone
			break;
		case 63:
		case 68:
			drop = 323; // Sign
			break;
		case 73:
		case 74:
			drop = 331;
			// The count is 4 or 5.
			dropCount = 4 + rnd.nextInt(2);
			break;
		case 75:
			drop = 76;
			break;
		case 52: // Mob spawner
		case 78: // Snow
		case 79: // Ice
			drop = 0;
			break;
		case 80:
			drop = 332;
			dropCount = 4;
			break;
		case 82: // Clay
			drop = 337;
			dropCount = 4;
			break;
		case 83:
			drop = 338;
			break;
		case 89:
			drop = 348;
			// The count ranges from 2 to 4.
			dropCount = 2 + rnd.nextInt(3);
			break;
		case 90: // Portal
			return false;
		case 92:
			// Only data 0 drops id 354; any other data value drops nothing.
			drop = cubeletData == 0 ? 354 : 0;
			break;
		case 93: // Repeater
		case 94:
			drop = 356;
			break;
		}

		// The drop is spawned only after the event passes, so a cancelled break yields no item.
		if (!breakBlock(b, p)) {
			return false;
		}
		s(x, y, z, drop, dropCount, dropData);
		return true;
	}

	@Override
	public boolean igp(int x, int y, int z, int id) {
		// Ids of 256 or more return false without a table lookup; otherwise the server block type
		// decides whether it can be placed at the position in the underlying world.
		if (id < 256
				&& net.minecraft.server.Block.byId[id].canPlace(((CraftWorld) w).getHandle(), x, y, z)) {
			return true;
		}
		return false;
	}

	@Override
	public long e() {
		return w.getFullTime();
	}

	@Override
	public void e(long time) {
		w.setTime(time);
	}

	@Override
	public boolean eAa(int x, int z) {
		// Block coordinates are shifted right by 4 to get chunk coordinates; the arithmetic shift
		// floors, so x=-1 maps to chunk -1 and x=15 to chunk 0.
		return w.isChunkLoaded(w.getChunkAt(x >> 4, z >> 4));
	}

	@Override
	public void eAd(int x, int z) {
		// Loads the chunk holding the given block column.
		w.loadChunk(w.getChunkAt(x >> 4, z >> 4));
	}

	@Override
	public boolean n(int id) {
		return net.minecraft.server.Block.n[id];
	}

	@Override
	public Object[] mgc(int x, int y, int z) {
		BlockState state = w.getBlockAt(x, y, z).getState();
		if (state instanceof Chest) {
			// Returns the chest's inventory contents; any block that is not a chest gives null.
			return ((Chest) state).getInventory().getContents();
		}
		return null;
	}

	@Override
	public boolean msc(int x, int y, int z, Object[] chestContents) {
		BlockState state = w.getBlockAt(x, y, z).getState();
		if (state instanceof Chest) {
			Chest chest = ((Chest) state);
			// A plain Object[] is copied into a new ItemStack[] of the same length; arraycopy
			// throws ArrayStoreException if any element is not an ItemStack.
			if (!(chestContents instanceof ItemStack[])) {
				Object[] oldchestContents = chestContents;
				chestContents = new ItemStack[chestContents.length];
				System.arraycopy(oldchestContents, 0, chestContents, 0,
						oldchestContents.length);
			}
			chest.getInventory().setContents((ItemStack[]) chestContents);
			return true;
		}
		return false;
	}
}
