package com.fenvalin.winespigot.region;

import com.fenvalin.winespigot.cache.LazyChunkCache;
import com.fenvalin.winespigot.util.ExplosionSwingUtil;

import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.WorldServer;

/**
 * Stores information about a specific
 * nuking region.
 */
public class NukeRegion {
    private final double sourceLocX, sourceLocY, sourceLocZ;
    private double motion;
    private final EntityTNTPrimed exploder;
    private final WorldServer worldServer;

    public NukeRegion(EntityTNTPrimed exploder, double motion, double sourceLocX, double sourceLocZ) {
        this.exploder = exploder;
        this.motion = motion;
        this.sourceLocX = sourceLocX;
        this.sourceLocY = exploder.locY;
        this.sourceLocZ = sourceLocZ;
        this.worldServer = (WorldServer) exploder.world;
    }

    /**
     * Performs an in place simulation to nuke the region.
     */
    public void doNukeInRegion() {
        try {
            // Chunks are loaded lazily over a 3x3 area centred on the source chunk, since the
            // start is one chunk lower on each axis. For example, x = 100 gives chunk 6, so the
            // area covers chunks 5 to 7.
            this.worldServer.setChunkCache(new LazyChunkCache(this.worldServer, (((int) sourceLocX) >> 4) - 1, (((int) sourceLocZ) >> 4) - 1, 3));
            // Each pass of the loop uses up one TNT from the stack, so the loop runs once per
            // stacked TNT unless a long free fall ends it early.
            while(this.exploder.amount != 0) {
                double toMove = this.exploder.world.scanYAxis(this.exploder, this.exploder.getBoundingBox().a(0.0D, this.motion, 0.0D), this.motion);

                // If the full motion was applied and it is more than 8 blocks, nothing below stops
                // the fall. The rest of the stack then explodes at that point at once instead of
                // looping.
                if (toMove == this.motion && Math.abs(toMove) > 8.0D) { // It can fall forever! We need to break the loop.
                    this.exploder.a(this.exploder.getBoundingBox().c(0.0D, toMove, 0.0D));
                    this.exploder.recalcPosition();
                    this.exploder.forceKeepStack = true;
                    this.exploder.explode();
                    this.exploder.die();
                    return; // End it all.
                }

                // Only the part of the motion that was not used is carried into the next pass.
                this.motion -= toMove;

                this.exploder.a(this.exploder.getBoundingBox().c(0.0D, toMove, 0.0D));
                this.exploder.recalcPosition();

                int saved = this.exploder.amount;

                // Explode a single TNT of the stack, then restore the stack size.
                this.exploder.amount = 1;
                this.exploder.explode();
                // explode() marks the entity dead, so this is cleared to keep the stack in play
                // for the remaining passes.
                this.exploder.dead = false;
                this.exploder.amount = saved;

                // Calculate the motion gained from the source explosion.
                double[] motions = ExplosionSwingUtil.doSingleThreeDimensionalCalculation(sourceLocX, sourceLocY + this.exploder.getHeadHeight(), sourceLocZ, this.exploder.locX, this.exploder.locY, this.exploder.locZ);

                // Only the vertical part of the push from the source explosion changes the motion;
                // the horizontal parts are dropped.
                this.motion += motions[1];
                --this.exploder.amount;
            }

            this.exploder.die(); // TNT is dead.
        } finally {
            // The chunk cache is removed even if an exception is thrown, so the world does not
            // keep the lazy cache after the simulation.
            this.worldServer.setChunkCache(null);
        }
    }

}
