// Stand-in for the host server's primed TNT: a stack of TNT with the fork's merge fields.
package net.minecraft.server.v1_8_R3;

import com.fenvalin.winespigot.util.ExplosionOffsetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EntityTNTPrimed extends Entity {
    public static int batchNumber = 0;

    public int amount = 1;
    public boolean cantMergeInColumn;
    public boolean forceKeepStack;
    public final List<Integer> otherOffsets = new ArrayList<>();
    public Set<EntityTNTPrimed> tntsInThisCycle;
    public int batch;

    public EntityTNTPrimed(World world, double x, double y, double z) {
        super(world, 0.98F, 0.98F);
        setPosition(x, y, z);
    }

    @Override
    public float getHeadHeight() {
        return 0.49F;
    }

    /**
     * Moves this stack into the other one and dies.
     */
    public void mergeInto(EntityTNTPrimed other) {
        other.amount += this.amount;
        other.otherOffsets.addAll(this.otherOffsets);
        die();
    }

    /**
     * Explodes the whole stack here, breaking the blocks that the explosion reaches and that give
     * way to it.
     */
    public void explode() {
        Explosion explosion = new Explosion(world, this, locX, locY, locZ, 4.0F, amount);
        for (BlockPosition position : ExplosionOffsetUtil.getFromExplosion(explosion)) {
            IBlockData data = world.getType(position);
            if (data.getBlock().explode(world, data, position, amount)) {
                world.setType(position, Blocks.AIR);
            }
        }
        die();
    }
}
