// Stand-in for the host server's world: blocks by chunk, durability per position, the entity list and power reads.
package net.minecraft.server.v1_8_R3;

import com.fenvalin.winespigot.block.BlockDurability;
import com.fenvalin.winespigot.handler.ProtectionBlockHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class World implements IBlockAccess {
    public final List<Entity> entityList = new ArrayList<>();
    public final ProtectionBlockHandler protectionBlockHandler = new ProtectionBlockHandler();
    public Chunk currentNTChunk;
    private final Map<BlockPosition, Integer> durabilities = new HashMap<>();
    private final CraftWorld world;

    public World(String name) {
        this.world = new CraftWorld(name);
    }

    public CraftWorld getWorld() {
        return world;
    }

    public abstract Chunk getChunkAt(int x, int z);

    @Override
    public IBlockData getType(BlockPosition position) {
        // Any y is read from the chunk, whereas the server gives air for positions outside the
        // world's height.
        return getChunkAt(position.getX() >> 4, position.getZ() >> 4).getBlockData(position);
    }

    /**
     * Places a block; a new block starts from its default durability.
     */
    public void setType(BlockPosition position, Block block) {
        // No neighbour, light or client updates follow the change, as they do when the server sets
        // a block.
        getChunkAt(position.getX() >> 4, position.getZ() >> 4).setBlockData(position, block.getBlockData());
        durabilities.remove(position);
    }

    public IBlockData getTypeWithChunkSafe(BlockPosition position, Chunk chunk) {
        if (chunk != null && chunk.locX == position.getX() >> 4 && chunk.locZ == position.getZ() >> 4) {
            return chunk.getBlockData(position);
        }
        return getType(position);
    }

    public Chunk getCurrentNTChunk() {
        return currentNTChunk;
    }

    @Override
    public TileEntity getTileEntity(BlockPosition position) {
        return getChunkAt(position.getX() >> 4, position.getZ() >> 4).a(position, Chunk.EnumTileEntityState.IMMEDIATE);
    }

    @Override
    public boolean isEmpty(BlockPosition position) {
        return getType(position).getBlock().getMaterial() == Material.AIR;
    }

    public int getDurability(BlockPosition position) {
        Integer durability = durabilities.get(position);
        if (durability != null) {
            return durability;
        }
        Block block = getType(position).getBlock();
        return block instanceof BlockDurability ? ((BlockDurability) block).getDefaultDurability(position.getX() >> 4, position.getZ() >> 4) : 0;
    }

    public void setDurability(BlockPosition position, int durability) {
        durabilities.put(new BlockPosition(position.getX(), position.getY(), position.getZ()), durability);
    }

    public void addEntity(Entity entity) {
        // Appended with no chunk check or spawn event, unlike the server's addEntity, which can
        // refuse the entity.
        entityList.add(entity);
    }

    public void addEntityWithIndex(Entity entity, CreatureSpawnEvent.SpawnReason reason, int index) {
        entityList.add(index, entity);
    }

    /**
     * How far the entity may move along Y, up to motion, before its box meets a non-air block
     * inside area.
     */
    public double scanYAxis(Entity entity, AxisAlignedBB area, double motion) {
        AxisAlignedBB box = entity.getBoundingBox();
        for (int x = MathHelper.floor(area.a); x < area.d; x++) {
            for (int y = MathHelper.floor(area.b); y < area.e; y++) {
                for (int z = MathHelper.floor(area.c); z < area.f; z++) {
                    if (isEmpty(new BlockPosition(x, y, z))) {
                        continue;
                    }
                    if (motion > 0.0D && box.e <= y) {
                        motion = Math.min(motion, y - box.e);
                    } else if (motion < 0.0D && box.b >= y + 1) {
                        motion = Math.max(motion, y + 1 - box.b);
                    }
                }
            }
        }
        return motion;
    }

    @Override
    public int getBlockPower(BlockPosition position, EnumDirection direction) {
        IBlockData data = getType(position);
        return data.getBlock().b(this, position, data, direction);
    }

    public int getBlockPower(BlockPosition position) {
        int power = 0;
        for (EnumDirection direction : EnumDirection.values()) {
            power = Math.max(power, getBlockPower(position.shift(direction), direction));
        }
        return power;
    }

    public boolean isPowered(BlockPosition position) {
        return getBlockPower(position) > 0;
    }

    public boolean isPoweredToAtLeast(BlockPosition position, int minimum) {
        return getBlockPower(position) >= minimum;
    }

    public int getBlockFacePower(BlockPosition position, EnumDirection direction) {
        IBlockData data = getType(position);
        return data.getBlock().isOccluding() ? getBlockPower(position) : data.getBlock().a(this, position, data, direction);
    }

    public boolean isBlockFacePowered(BlockPosition position, EnumDirection direction) {
        return getBlockFacePower(position, direction) > 0;
    }

    public boolean isBlockFacePowerAtLeast(BlockPosition position, EnumDirection direction, int minimum) {
        return getBlockFacePower(position, direction) >= minimum;
    }
}
