/*
 * Paths are flat keys here: "a.b" is one literal key, whereas Bukkit splits paths on '.' into
 * nested sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for Bukkit's YAML configuration, top-level keys only; SnakeYAML reads and writes it.
 */
public class YamlConfiguration
{
    private final Map<Object, Object> values = new LinkedHashMap<>();

    /**
     * Reads the file; a missing or unreadable one gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile())
        {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
            {
                if (new Yaml().load(reader) instanceof Map<?, ?> loaded)
                {
                    config.values.putAll(loaded);
                }
            }
            catch (IOException | YAMLException e)
            {
                System.err.println("Cannot load " + file + ": " + e.getMessage());
            }
        }
        return config;
    }

    public boolean contains(String path)
    {
        return values.containsKey(path);
    }

    public String getString(String path)
    {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value)
    {
        values.put(path, value);
    }

    /**
     * Writes the configuration to the file, creating its folder.
     */
    public void save(File file) throws IOException
    {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
        {
            new Yaml(options).dump(values, writer);
        }
    }
}
