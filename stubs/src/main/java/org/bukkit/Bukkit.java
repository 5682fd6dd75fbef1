/*
 * These statics work with no server set, unlike Bukkit, which reaches them through the server
 * passed to setServer.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's static access to the server: its plugin manager, its console and the
 * players online.
 */
public final class Bukkit
{
    private static final PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender();
    private static final List<Player> onlinePlayers = new ArrayList<>();

    private Bukkit()
    {
    }

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    /**
     * The server console: a message sent to it is printed as it is.
     */
    public static CommandSender getConsoleSender()
    {
        return console;
    }

    /**
     * The players online; the stand-in server fills this list.
     */
    public static List<Player> getOnlinePlayers()
    {
        return onlinePlayers;
    }
}
