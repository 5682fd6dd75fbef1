/*
 * Chat events fire on the calling thread here, whereas Bukkit usually fires AsyncPlayerChatEvent
 * asynchronously. An uncancelled line reaches every online player as "<NAME> text", rather than
 * going to the event's recipients in the event's format.
 */
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server, which is not rebuilt: it loads the plugin that plugin.yml on the
 * classpath names, enables it, fires players' chat lines at it and disables it. Each message a
 * player receives is printed as "[to NAME] text", console messages as they are.
 */
public class StandInServer
{
    private final JavaPlugin plugin;

    /**
     * Creates the plugin with its data folder under the given server folder, and puts the players
     * online: "Steve", or "Alex:team.werbung" for a player holding that permission.
     */
    public StandInServer(File folder, String... players) throws Exception
    {
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"))
        {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        Bukkit.getOnlinePlayers().clear();
        for (String player : players)
        {
            String[] parts = player.split(":");
            Bukkit.getOnlinePlayers().add(new Player(parts[0],
                    new HashSet<>(Arrays.asList(parts).subList(1, parts.length))));
        }
    }

    public void enable()
    {
        plugin.onEnable();
    }

    /**
     * Fires the player's chat line; when no handler cancelled it, every online player receives it.
     */
    public void chat(String name, String text)
    {
        for (Player player : Bukkit.getOnlinePlayers())
        {
            if (player.getName().equals(name))
            {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled())
                {
                    for (Player all : Bukkit.getOnlinePlayers())
                    {
                        all.sendMessage("<" + name + "> " + text);
                    }
                }
                return;
            }
        }
        System.out.println(name + " is not online; line skipped");
    }

    public void disable()
    {
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    /**
     * Runs the server in the current folder with the players given as arguments; each line of
     * standard input, "NAME text", is a chat line from that player. The end of input stops it.
     */
    public static void main(String[] args) throws Exception
    {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(new File("."), args);
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            String[] parts = line.split(" ", 2);
            server.chat(parts[0], parts.length > 1 ? parts[1] : "");
        }
        server.disable();
    }
}
