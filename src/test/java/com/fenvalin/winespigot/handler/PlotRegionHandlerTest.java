/*
 * Covers PlotRegionHandler's static registry of plots, which is looked up by a long key or by an
 * x/z point and emptied by resetRegions. It also covers PlotRegion's own obsidian durability and
 * resistance, which start from the WineSpigotConfig values and can then be changed per plot.
 * Because the registry is static, the first test ends by resetting it.
 */
package com.fenvalin.winespigot.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.region.PlotRegion;

import org.junit.Test;

public class PlotRegionHandlerTest {

    @Test
    public void findsPlotsByKeyAndByPointUntilReset() {
        PlotRegion plot = new PlotRegion(0, 10, -10, 0);
        PlotRegion other = new PlotRegion(20, 30, 20, 30);
        PlotRegionHandler.addPlotRegion(1L, plot);
        PlotRegionHandler.addPlotRegion(2L, other);

        assertTrue(PlotRegionHandler.isActive());
        assertSame(plot, PlotRegionHandler.getRegion(1L));
        assertSame(plot, PlotRegionHandler.getRegion(5, -5));
        assertSame(other, PlotRegionHandler.getRegion(25, 29));
        // The points (0, -5) and (5, 0) lie on the x = 0 and z = 0 edges of the first plot, yet
        // neither finds it, so those edges count as outside.
        assertNull(PlotRegionHandler.getRegion(0, -5));
        assertNull(PlotRegionHandler.getRegion(5, 0));
        // x 15 falls in the gap between the two plots.
        assertNull(PlotRegionHandler.getRegion(15, -5));

        PlotRegionHandler.resetRegions();
        assertFalse(PlotRegionHandler.isActive());
        assertNull(PlotRegionHandler.getRegion(1L));
        assertNull(PlotRegionHandler.getRegion(5, -5));
    }

    @Test
    public void eachPlotKeepsItsOwnObsidianSettings() {
        PlotRegion plot = new PlotRegion(0, 10, 0, 10);
        PlotRegion other = new PlotRegion(0, 10, 0, 10);
        assertEquals(WineSpigotConfig.obsidianDurability, plot.getObsidianDurability());
        assertEquals(WineSpigotConfig.obsidianResistance, plot.getObsidianResistance(), 0.0F);

        // Adding 7 gives a value that surely differs from the default, so the unchanged plot can
        // show that it kept its own setting.
        plot.setObsidianDurability(WineSpigotConfig.obsidianDurability + 7);
        plot.setObsidianResistance(1.5F);

        assertEquals(WineSpigotConfig.obsidianDurability + 7, plot.getObsidianDurability());
        assertEquals(WineSpigotConfig.obsidianDurability, other.getObsidianDurability());
        assertEquals(WineSpigotConfig.obsidianResistance, other.getObsidianResistance(), 0.0F);
        // The plots are still equal after their obsidian settings diverge, so equality ignores
        // those settings.
        assertEquals(plot, other);
    }
}
