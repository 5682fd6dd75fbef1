/*
 * hasPermission checks only the given set; Bukkit also applies permission defaults and operator
 * status.
 */
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for an online Bukkit player: a name and the permissions the server gave it. Each
 * message it receives is printed as "[to NAME] text".
 */
public class Player
        extends CommandSender
{
    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions)
    {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasPermission(String permission)
    {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message)
    {
        System.out.println("[to " + name + "] " + message);
    }
}
