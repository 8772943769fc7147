// Stand-in for the Bukkit API's command: description, usage and permission.
package org.bukkit.command;

public abstract class Command {
    protected String description = "";
    protected String usageMessage;
    private String permission;

    protected Command(String name) {
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Unlike Bukkit, sends no denial message and does not split ';' permission lists.
     */
    public boolean testPermission(CommandSender target) {
        return permission == null || target.hasPermission(permission);
    }
}
