import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * The break that RunecraftWorld.breakBlock fires so other plugins can cancel it; Runecraft's own
 * break listener passes it by.
 */
public class RunecraftBlockBreak extends BlockBreakEvent
{
	public RunecraftBlockBreak(Block block, Player player)
	{
		super(block, player);
	}
}
