// Stand-in for the host server's obsidian: a durability block set up from WineSpigotConfig.
package net.minecraft.server.v1_8_R3;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.block.BlockDurability;

public class BlockObsidian extends BlockDurability {

    public BlockObsidian() {
        super(Material.STONE, new MaterialMapColor());
        setGlobalResistance();
    }

    @Override
    public int getDefaultDurability() {
        return WineSpigotConfig.obsidianDurability;
    }

    @Override
    public void setGlobalResistance() {
        this.resistance = WineSpigotConfig.obsidianResistance;
    }
}
