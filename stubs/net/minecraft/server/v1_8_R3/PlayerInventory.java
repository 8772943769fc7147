// Stand-in for the host server's player inventory: only the item held in hand.
package net.minecraft.server.v1_8_R3;

public class PlayerInventory {
    public ItemStack itemInHand;

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
