// Stand-in for the host server's 16x16 chunk column: its blocks, tile entities and protected columns.
package net.minecraft.server.v1_8_R3;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_8_R3.util.LongHash;

public class Chunk {
    public final int locX, locZ;
    public final Map<BlockPosition, TileEntity> tileEntities = new HashMap<>();
    private final Map<BlockPosition, IBlockData> blocks = new HashMap<>();
    private final LongSet protectedColumns = new LongOpenHashSet();
    public int lastActiveTick;

    public enum EnumTileEntityState {
        IMMEDIATE
    }

    public Chunk(int locX, int locZ) {
        this.locX = locX;
        this.locZ = locZ;
    }

    /**
     * Blocks are keyed by the full position with no range checks, unlike the server's chunk, which
     * masks x and z to 0–15 and gives air for y outside 0–255.
     */
    public IBlockData getBlockData(BlockPosition position) {
        IBlockData data = blocks.get(position);
        return data == null ? Blocks.AIR.getBlockData() : data;
    }

    public void setBlockData(BlockPosition position, IBlockData data) {
        if (data.getBlock() == Blocks.AIR) {
            blocks.remove(position);
        } else {
            blocks.put(new BlockPosition(position.getX(), position.getY(), position.getZ()), data);
        }
    }

    public TileEntity a(BlockPosition position, EnumTileEntityState state) {
        return tileEntities.get(position);
    }

    public void resetActiveTick() {
        this.lastActiveTick = MinecraftServer.currentTick;
    }

    /**
     * Whether the column holds a non-air block at or below y.
     */
    public boolean collideableCheck(int x, int z, int y) {
        for (int blockY = 0; blockY <= y; blockY++) {
            if (getBlockData(new BlockPosition(x, blockY, z)).getBlock() != Blocks.AIR) {
                return true;
            }
        }
        return false;
    }

    public boolean isProtected(int x, int z) {
        return protectedColumns.contains(LongHash.toLong(x, z));
    }

    public void setProtected(int x, int z) {
        protectedColumns.add(LongHash.toLong(x, z));
    }
}
