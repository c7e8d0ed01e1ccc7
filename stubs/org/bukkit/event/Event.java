package org.bukkit.event;

/** Stand-in for the game server's API: an event that listeners are handed, by its type. */
public abstract class Event
{
	public enum Type { WORLD_LOAD, SIGN_CHANGE, BLOCK_PLACE, BLOCK_DAMAGE, BLOCK_BREAK, REDSTONE_CHANGE, PLAYER_ANIMATION, PLAYER_INTERACT }
	
	/** Listeners run in this order. */
	public enum Priority { Normal, Monitor }
	
	public final Type type;
	private boolean cancelled;
	
	protected Event(Type type)
	{
		this.type = type;
	}
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
