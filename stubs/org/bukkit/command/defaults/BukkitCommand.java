// Stand-in for the Bukkit API's base of the server's own commands.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {

    protected BukkitCommand(String name) {
        super(name);
    }
}
