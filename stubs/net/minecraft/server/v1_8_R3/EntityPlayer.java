// Stand-in for the host server's player entity: the eight per-player visibility flags and its Bukkit player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.util.Vector;

public class EntityPlayer extends EntityHuman {
    public boolean blockTnTPackets, blockRedstonePackets, blockSandPackets, blockPistonPackets,
            blockSpawnerPackets, blockExplosionParticles, blockExplosionSounds, minimalTNTVisibility;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(World world) {
        super(world);
        this.bukkitEntity = new CraftPlayer(this);
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }

    /**
     * The way the player is moving, per tick.
     */
    public Vector getCalculatedDirection() {
        return new Vector(motX, motY, motZ);
    }

    @Override
    public void sendMessage(IChatBaseComponent component) {
        bukkitEntity.sendMessage(component.getText());
    }
}
