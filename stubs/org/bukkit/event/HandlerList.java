// Stand-in for the Bukkit API's list of an event class's listeners; the stand-in has no event bus, so it holds none.
package org.bukkit.event;

public class HandlerList {
}
