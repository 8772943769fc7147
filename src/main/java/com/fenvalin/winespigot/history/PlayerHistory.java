package com.fenvalin.winespigot.history;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Tuple;

import org.bukkit.Location;

/**
 * A class that will record a player's old vector/boundingbox/location and timestamp.
 */
public class PlayerHistory
{

    public PlayerHistory() {}

    private AccessableArrayList<Tuple<Long, RecordedVector>> historyList = new AccessableArrayList<>();

    /**
     * Remove all values from a tuple list that has expired
     */
    public void dropValues()
    {
        // Entries older than one second count as expired.
        final long threshold = System.currentTimeMillis() - 1000L;
        int dropIndex = 0;

        // It searches from newest to oldest for the newest expired entry.
        for (int i = historyList.size()-1; i >= 0;i--)
        {
            final Tuple<Long, RecordedVector> times = historyList.get(i);

            if (times.a() < threshold)
            {
                dropIndex = i;
                break;
            }
        }

        // It only trims when the newest expired index is 2 or more, so up to two stale entries at
        // the front can linger.
        if (dropIndex <= 1)
        {
            //Too few expired entries to drop.
            return;
        }

        // The end bound is exclusive, so indices 0 to dropIndex are removed, including the expired
        // one found.
        historyList.removeRange(0, dropIndex+1);
    }

    /**
     * Get the closest recorded vector with a timestamp that matches as close as possible
     *
     * @param time time stamp
     * @return the closest recorded vector
     */
    public RecordedVector getClosestFromTime(final long time)
    {
        // Holds the next later entry, since the list is scanned newest first.
        Tuple<Long, RecordedVector> previous = null;

        for (int i = historyList.size()-1; i >= 0; i--)
        {
            final Tuple<Long, RecordedVector> times = historyList.get(i);

            if (previous != null)
            {
                if (times.a() < time)
                {
                    // When there is a tie, the older entry wins.
                    if (previous.a() - time < time - times.a())
                    {
                        return previous.b();
                    }

                    return times.b();
                }
            }
            else
            {
                //Give a "fake" return if we don't have a later one recorded.
                if (times.a() < time)
                {
                    return times.b();
                }
            }

            previous = times;
        }

        // Returns null when the list is empty or every entry is at or after time.
        return null;
    }

    /**
     * Record a player's old tracked stats
     *
     * @param entityPlayer the player to record
     * @param time time stamp of the record
     */
    public void recordSelf(EntityPlayer entityPlayer, long time)
    {
        // Copies the bounding box with a zero offset so the stored record does not change with the
        // live player box.
        this.historyList.add(new Tuple<>(time, new RecordedVector(entityPlayer.getCalculatedDirection(), entityPlayer.getBoundingBox().c(0,0,0),
                new Location(entityPlayer.u().getWorld(), entityPlayer.locX, entityPlayer.locY, entityPlayer.locZ), time)));

        // Pruning on every record keeps the list to about the last second of history.
        dropValues();
    }
}
