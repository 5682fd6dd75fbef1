/*
 * Blocks chat messages that look like web addresses and reports them to staff on a Bukkit server.
 * The plugin class registers itself as the listener, stores itself in a static field, and has
 * FileManager set up and read the config that fills prefix. Each of the twenty-three chat handlers
 * tests the lowercased message for one domain ending through hasEnding. On a match it cancels the
 * message, warns the sender and sends the original text to every online player holding
 * team.werbung. The handlers share no state besides prefix, and every matching handler acts on its
 * own.
 */
package me.pelvabex.antiwerbung.main;

import java.util.regex.Pattern;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main
        extends JavaPlugin
        implements Listener
{
    /**
     * Begins every staff alert; FileManager.readConfig() reads it from config.yml in onEnable.
     */
    public String prefix;
    public static main instance;

    public void onEnable()
    {
        // The plugin passes itself as both the listener and the owning plugin, so this one call
        // registers every @EventHandler method below.
        Bukkit.getPluginManager().registerEvents(this, this);

        // Assigned before the FileManager calls, so getInstance already returns this plugin while
        // they run.
        instance = this;

        // Both calls run after registerEvents, so the listener is already registered while the
        // config is set up and read.
        FileManager.setStandardConfig();
        FileManager.readConfig();

        // Startup banner in the console; the § codes are Minecraft colour codes.
        Bukkit.getConsoleSender().sendMessage("§b++++++++++++++++++++++++++++++++++++++++++");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aName: AntiWerbung");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aAuthor: ExampleAuthor");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aVersion: 2.0");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aStatus: Aktiv");
        Bukkit.getConsoleSender().sendMessage("§b++++++++++++++++++++++++++++++++++++++++++");

    }

    public void onDisable()
    {
        // Same banner as onEnable, differing only in the status line.
        Bukkit.getConsoleSender().sendMessage("§b++++++++++++++++++++++++++++++++++++++++++");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aName: AntiWerbung");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aAuthor: ExampleAuthor");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aVersion: 2.0");
        Bukkit.getConsoleSender().sendMessage("§7[§bAntiWerbung§7] §aStatus: Deaktiviert");
        Bukkit.getConsoleSender().sendMessage("§b++++++++++++++++++++++++++++++++++++++++++");
    }

    /**
     * Static access point for other classes; returns null until onEnable has assigned instance.
     */
    public static main getInstance()
    {
        return instance;
    }

    /**
     * Tells whether the message holds the ending as the end of an address: right after a letter or
     * digit, and not followed by one. An ellipsis ("...me too") or a word after a dot ("you.chat")
     * is no address.
     */
    private static boolean hasEnding(String message, String ending)
    {
        // Pattern.quote makes the dots in the ending literal, so ".com" cannot match "xcom". \p{L}
        // and \p{N} count any Unicode letter or digit. A new Pattern is compiled on every call, so
        // each chat message compiles one per handler. Example: "join play.test.com now" matches
        // ".com" because "t" precedes it and a space follows.
        return Pattern.compile("[\\p{L}\\p{N}]" + Pattern.quote(ending) + "(?![\\p{L}\\p{N}])")
                .matcher(message).find();
    }

    /**
     * All handlers listen to the same event, and none checks whether it is already cancelled. A
     * message holding two endings is therefore handled twice: the sender gets two warnings and
     * staff get two alerts. Example: "x.co.at" matches both ".at" (after "o") and ".co.at".
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e)
    {
        // The test runs on the lowercased message, so "Visit Example.COM" becomes
        // "visit example.com" and matches; the address may sit anywhere in the sentence. The
        // literal is already lowercase, so lowercasing it changes nothing.
        if (hasEnding(e.getMessage().toLowerCase(), ".com".toLowerCase()))
        {
            Player p = e.getPlayer();
            // Cancelling keeps the message out of the chat; the warning below goes only to the
            // sender.
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            // Staff receive the text as typed, in its original case, not the lowercased copy used
            // for the test. The sender also gets the alert if they hold the permission.
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat1(AsyncPlayerChatEvent e)
    {
        // Example: "server.de" matches, while "the.delay" does not, because "l" follows ".de".
        if (hasEnding(e.getMessage().toLowerCase(), ".de".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat2(AsyncPlayerChatEvent e)
    {
        // Also matches the ".co.at" and ".or.at" addresses handled below, so those trigger two
        // handlers. "look.at me" matches too, since a space is no letter or digit.
        if (hasEnding(e.getMessage().toLowerCase(), ".at".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat3(AsyncPlayerChatEvent e)
    {
        // Example: "shop.biz" matches; "a.bizarre" does not.
        if (hasEnding(e.getMessage().toLowerCase(), ".biz".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat4(AsyncPlayerChatEvent e)
    {
        // Example: "site.fr!" matches, since "!" is neither letter nor digit.
        if (hasEnding(e.getMessage().toLowerCase(), ".fr".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat5(AsyncPlayerChatEvent e)
    {
        // Example: "MY.CC" becomes "my.cc" and matches. A message that is just ".cc" has no letter
        // or digit before the ending and does not match.
        if (hasEnding(e.getMessage().toLowerCase(), ".cc".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat6(AsyncPlayerChatEvent e)
    {
        // Example: "shop.ch/home" matches, because "/" after the ending is neither letter nor
        // digit.
        if (hasEnding(e.getMessage().toLowerCase(), ".ch".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat7(AsyncPlayerChatEvent e)
    {
        // Any text this matches also matches ".at", so a match here always comes with a second
        // cancel, warning and alert.
        if (hasEnding(e.getMessage().toLowerCase(), ".co.at".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat8(AsyncPlayerChatEvent e)
    {
        // No other ending checked here is a suffix of ".co.uk", so "shop.co.uk" triggers only this
        // handler.
        if (hasEnding(e.getMessage().toLowerCase(), ".co.uk".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat9(AsyncPlayerChatEvent e)
    {
        // Digits count on either side like letters: "1.eu" matches because "1" precedes the
        // ending.
        if (hasEnding(e.getMessage().toLowerCase(), ".eu".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat10(AsyncPlayerChatEvent e)
    {
        // Example: "my.gs" matches, while "my.gsm" does not because "m" follows.
        if (hasEnding(e.getMessage().toLowerCase(), ".gs".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat11(AsyncPlayerChatEvent e)
    {
        // Example: "wiki.info" matches; "my.information" does not.
        if (hasEnding(e.getMessage().toLowerCase(), ".info".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat12(AsyncPlayerChatEvent e)
    {
        // Example: "abc.li" matches; "abc.link" does not, as "n" follows.
        if (hasEnding(e.getMessage().toLowerCase(), ".li".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat13(AsyncPlayerChatEvent e)
    {
        // Also matches inside ".me.uk" addresses, since the "." after ".me" is no letter or digit.
        // "x.me.uk" therefore triggers this handler and the next.
        if (hasEnding(e.getMessage().toLowerCase(), ".me".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat14(AsyncPlayerChatEvent e)
    {
        // Whenever this matches, the ".me" handler above matches the same text as well.
        if (hasEnding(e.getMessage().toLowerCase(), ".me.uk".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat15(AsyncPlayerChatEvent e)
    {
        // Example: "get.mobi" matches.
        if (hasEnding(e.getMessage().toLowerCase(), ".mobi".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat16(AsyncPlayerChatEvent e)
    {
        // Example: "play.net." matches, since the trailing dot is neither letter nor digit;
        // "a.network" does not.
        if (hasEnding(e.getMessage().toLowerCase(), ".net".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat17(AsyncPlayerChatEvent e)
    {
        // Example: "my.name is" matches too, as the test looks only at the characters around the
        // ending.
        if (hasEnding(e.getMessage().toLowerCase(), ".name".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat18(AsyncPlayerChatEvent e)
    {
        // Example: "site.nl" matches.
        if (hasEnding(e.getMessage().toLowerCase(), ".nl".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onChat19(AsyncPlayerChatEvent e)
    {
        // Like ".co.at", every match here also matches ".at" and so triggers two handlers.
        if (hasEnding(e.getMessage().toLowerCase(), ".or.at".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }
    @EventHandler
    public void onChat20(AsyncPlayerChatEvent e)
    {
        // Also matches inside ".org.uk" addresses, as in "x.org.uk", where the next character is a
        // dot. "x.organ" does not match.
        if (hasEnding(e.getMessage().toLowerCase(), ".org".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }
    @EventHandler
    public void onChat21(AsyncPlayerChatEvent e)
    {
        // Whenever this matches, the ".org" handler above matches the same text as well.
        if (hasEnding(e.getMessage().toLowerCase(), ".org.uk".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }
    @EventHandler
    public void onChat22(AsyncPlayerChatEvent e)
    {
        // Example: "live.tv" matches; "live.tvs" does not.
        if (hasEnding(e.getMessage().toLowerCase(), ".tv".toLowerCase()))
        {
            Player p = e.getPlayer();
            e.setCancelled(true);
            p.sendMessage("§cWerbung ist nicht erlaubt auf diesem Server!");
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.hasPermission("team.werbung")) {
                    all.sendMessage(this.prefix + p.getName() + "§c: §7" + e.getMessage());
                }
            }
        }
    }
}
