// Stand-in for the Bukkit API's creature spawn event: only its spawn reasons.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {
    public enum SpawnReason {
        DEFAULT
    }
}
