/*
 * Checks that the custom Bukkit events keep the values given to their constructors and setters,
 * that a fish bite event starts uncancelled and can be cancelled, and that each event class hands
 * out one shared handler list. The world and the two players in the fields are built again for
 * each test, because JUnit makes a new instance of the class per test method, so nothing carries
 * over between the two tests.
 */
package com.fenvalin.winespigot.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.armorequip.ArmorEquipEvent;
import com.fenvalin.winespigot.armorequip.ArmorType;

import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CustomEventsTest {
    private final WorldServer world = new WorldServer("world");
    private final CraftPlayer player = new EntityPlayer(world).getBukkitEntity();
    private final CraftPlayer other = new EntityPlayer(world).getBukkitEntity();

    @Test
    public void eventsCarryTheirDataAndFishBitesCancel() {
        ArmorEquipEvent equip = new ArmorEquipEvent(player, ArmorType.HELMET, null, new ItemStack(Material.FEATHER));
        // Replacing the feather given at construction with null shows that the setter overwrites
        // the constructor's value rather than leaving it in place.
        equip.setNewArmorPiece(null);
        assertSame(player, equip.getPlayer());
        assertEquals(ArmorType.HELMET, equip.getType());
        assertEquals(null, equip.getNewArmorPiece());

        ChunkTickRequestEvent tickRequest = new ChunkTickRequestEvent(world.getWorld());
        tickRequest.addLong(5L);
        // LongArrayList is a java.util.List of Long, so it compares equal to a boxed list holding
        // the same values.
        assertEquals(Arrays.asList(5L), tickRequest.getLongs());
        // setLongs swaps the whole list, so the 5 added above is gone and the result is 1, 2
        // rather than 5, 1, 2.
        tickRequest.setLongs(new LongArrayList(new long[]{1L, 2L}));
        assertEquals(Arrays.asList(1L, 2L), tickRequest.getLongs());

        FishBiteEvent bite = new FishBiteEvent(player, null);
        assertFalse(bite.isCancelled());
        bite.setCancelled(true);
        assertTrue(bite.isCancelled());

        PlayerPunchCreativePlayerEvent punch = new PlayerPunchCreativePlayerEvent(player, other);
        assertSame(player, punch.getAttacker());
        assertSame(other, punch.getAttacked());
    }

    @Test
    public void oneHandlerListPerEventClass() {
        FishBiteEvent bite = new FishBiteEvent(player, null);
        assertSame(FishBiteEvent.getHandlerList(), bite.getHandlers());
        // Two events built with different players still return the same list, so the handler list
        // belongs to the class and not to the instance.
        assertSame(bite.getHandlers(), new FishBiteEvent(other, null).getHandlers());
        assertSame(ArmorEquipEvent.getHandlerList(), new ArmorEquipEvent(player, ArmorType.BOOTS, null, null).getHandlers());
        assertSame(ChunkTickRequestEvent.getHandlerList(), new ChunkTickRequestEvent(world.getWorld()).getHandlers());
        assertSame(PlayerPunchCreativePlayerEvent.getHandlerList(), new PlayerPunchCreativePlayerEvent(player, other).getHandlers());

        HandlerList[] lists = {FishBiteEvent.getHandlerList(), ArmorEquipEvent.getHandlerList(),
                ChunkTickRequestEvent.getHandlerList(), PlayerPunchCreativePlayerEvent.getHandlerList()};
        // A set built from the four lists keeps all four only if no two event classes return the
        // same list.
        assertEquals(4, new HashSet<>(Arrays.asList(lists)).size());
    }
}
