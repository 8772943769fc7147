/*
 * Abstract base for blocks whose durability is stored per position in the World rather than in the
 * block. explode subtracts blast damage from that stored value. When the obsidianDestroyer setting
 * is on, interact lets a player holding a potato read the value back. Subclasses supply the
 * default durability and the setGlobalResistance hook.
 */
package com.fenvalin.winespigot.block;

import com.fenvalin.winespigot.WineSpigotConfig;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Items;
import net.minecraft.server.v1_8_R3.Material;
import net.minecraft.server.v1_8_R3.MaterialMapColor;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.ChatColor;

public abstract class BlockDurability extends Block {

    public BlockDurability(Material material) {
        super(material);
    }

    public BlockDurability(Material material, MaterialMapColor mmc) {
        super(material, mmc);
    }

    @Override
    public boolean explode(World world, IBlockData iBlockData, BlockPosition blockPosition, int amount) {
        // A default of -1 makes explode return false and leaves the stored value untouched.
        if(getDefaultDurability() == -1)
            return false;

        int newDurability = world.getDurability(blockPosition) - amount;

        // Example: with a stored 3, amount 2 writes 1 and returns false, while amount 3 gives 0
        // and returns true without writing.
        if(newDurability <= 0) return true;

        world.setDurability(blockPosition, newDurability);
        return false;
    }

    @Override
    public int getDurability(BlockPosition blockPosition, World world) {
        return world.getDurability(blockPosition);
    }

    public abstract int getDefaultDurability();
    /**
     * Receives chunk coordinates, which the base version ignores so that subclasses can vary the
     * default per chunk.
     */
    public int getDefaultDurability(int cx, int cz) {
        return getDefaultDurability();
    }

    public abstract void setGlobalResistance();

    @Override
    public boolean interact(World world, BlockPosition blockposition, IBlockData iblockdata, EntityHuman entityhuman, EnumDirection enumdirection, float f, float f1, float f2) {
        if (!WineSpigotConfig.obsidianDestroyer)
            return false;

        if (blockposition.getY() <= 0)
            return false;

        // Shifting by 4 gives chunk coordinates, so x = 37 gives chunk 2. Blocks with no positive
        // default show nothing.
        if (getDefaultDurability(blockposition.getX() >> 4, blockposition.getZ() >> 4) <= 0)
            return false;

        // Holding a potato shows the block's current durability
        ItemStack stack = entityhuman.inventory.getItemInHand();
        if (stack != null && stack.getItem() == Items.POTATO)
            entityhuman.sendMessage(new ChatComponentText(ChatColor.RED + "This block has " + ChatColor.WHITE + getDurability(blockposition, world) + ChatColor.RED + " durability."));
        // Every path returns false.
        return false;
    }

}
