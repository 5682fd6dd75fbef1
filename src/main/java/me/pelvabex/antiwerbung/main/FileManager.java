/*
 * Keeps the chat prefix in config.yml in the plugin's data folder. setStandardConfig adds the
 * default only when the key is absent, and readConfig copies what the file holds into main's
 * prefix, so a prefix edited in the file survives restarts. Calling setStandardConfig first gives
 * a fresh folder a prefix to read; otherwise getString finds no key and yields null.
 */
package me.pelvabex.antiwerbung.main;

import java.io.File;
import java.io.IOException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Writes and reads the plugin's config.yml in its data folder.
 */
public class FileManager
{
    /**
     * The config.yml of the enabled plugin.
     */
    private static File getConfigFile()
    {
        return new File(main.getInstance().getDataFolder(), "config.yml");
    }

    /**
     * Writes the default prefix to config.yml when the file holds no prefix yet; a prefix already
     * there is kept.
     */
    public static void setStandardConfig()
    {
        File file = getConfigFile();
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (!config.contains("prefix"))
        {
            // The trailing space keeps the prefix apart from the text printed after it.
            config.set("prefix", "§7[§bAntiWerbung§7] ");
            try
            {
                config.save(file);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the prefix from config.yml into the plugin.
     */
    public static void readConfig()
    {
        main.getInstance().prefix = YamlConfiguration.loadConfiguration(getConfigFile()).getString("prefix");
    }
}
