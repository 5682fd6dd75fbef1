package org.bukkit.plugin.java;

import java.io.File;

/**
 * Stand-in for Bukkit's base class of a plugin, which the stand-in server creates and enables.
 */
public abstract class JavaPlugin
{
    /**
     * Set directly by StandInServer here, not through Bukkit's plugin init.
     */
    File dataFolder;

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    /**
     * The plugin's own folder: plugins/NAME under the folder the server runs in.
     */
    public File getDataFolder()
    {
        return dataFolder;
    }
}
