// Stand-in for the host server's human entity: an inventory and chat.
package net.minecraft.server.v1_8_R3;

public abstract class EntityHuman extends Entity {
    public final PlayerInventory inventory = new PlayerInventory();

    public EntityHuman(World world) {
        super(world, 0.6F, 1.8F);
    }

    public abstract void sendMessage(IChatBaseComponent component);
}
