// Stand-in for the host server's obsidian: a durability block set up from WineSpigotConfig, or from the plot at its chunk.
package net.minecraft.server.v1_8_R3;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.block.BlockDurability;
import com.fenvalin.winespigot.handler.PlotRegionHandler;
import com.fenvalin.winespigot.region.PlotRegion;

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
    public int getDefaultDurability(int cx, int cz) {
        PlotRegion plot = PlotRegionHandler.isActive() ? PlotRegionHandler.getRegion(cx, cz) : null;
        return plot != null ? plot.getObsidianDurability() : getDefaultDurability();
    }

    @Override
    public void setGlobalResistance() {
        this.resistance = WineSpigotConfig.obsidianResistance;
    }
}
