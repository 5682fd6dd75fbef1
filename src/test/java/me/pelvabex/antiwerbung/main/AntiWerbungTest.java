/*
 * Runs the plugin end to end in StandInServer with a temporary server folder, and checks what gets
 * printed: the enable and disable banners, chat lines with and without an address ending, and the
 * prefix kept in config.yml. Players print what they receive on System.out, so output captures
 * that stream around one action and returns its lines.
 */
package me.pelvabex.antiwerbung.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin as the stand-in server loads it from plugin.yml, in a temporary server folder.
 */
class AntiWerbungTest
{
    /**
     * Sent to the writer of a blocked line; the tests compare it whole, colour codes included.
     */
    private static final String NOTICE = "§cWerbung ist nicht erlaubt auf diesem Server!";

    @TempDir
    File folder;

    /**
     * The lines printed while the action runs: console messages and "[to NAME] text".
     */
    private static List<String> output(Runnable action)
    {
        // Saved so the finally block can put the real stream back even when the action throws;
        // otherwise everything printed later would land in this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try
        {
            action.run();
        }
        finally
        {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void enableAndDisablePrintTheirBanners() throws Exception
    {
        StandInServer server = new StandInServer(folder, "Steve");
        assertTrue(output(server::enable).contains("§7[§bAntiWerbung§7] §aStatus: Aktiv"));
        assertTrue(output(server::disable).contains("§7[§bAntiWerbung§7] §aStatus: Deaktiviert"));
    }

    @Test
    void advertIsBlockedAndReportedToTeam() throws Exception
    {
        // Steve writes, Alex holds team.werbung and Bob holds nothing, so only Alex should get the
        // report.
        StandInServer server = new StandInServer(folder, "Steve", "Alex:team.werbung", "Bob");
        server.enable();
        // The list is exact: there is no "<Steve> …" broadcast and nothing goes to Bob, which
        // shows the line was cancelled, and the uppercase ".COM" is caught too.
        assertEquals(List.of("[to Steve] " + NOTICE, "[to Alex] §7[§bAntiWerbung§7] Steve§c: §7Visit Example.COM"),
                output(() -> server.chat("Steve", "Visit Example.COM")));
        // ".co.at" also holds ".at": both handlers run, the second on a line already cancelled.
        List<String> twice = output(() -> server.chat("Steve", "shop.co.at"));
        // Counting lets the check ignore anything else printed; exactly two notices show that the
        // handler running on the already cancelled line still warns.
        assertEquals(2, twice.stream().filter(("[to Steve] " + NOTICE)::equals).count());
        // Drops this plugin's handlers from Bukkit's static plugin manager, so the next test's
        // chat lines meet only that test's plugin.
        server.disable();
    }

    @Test
    void lineWithoutEndingReachesEveryone() throws Exception
    {
        StandInServer server = new StandInServer(folder, "Steve", "Alex:team.werbung");
        server.enable();
        // An uncancelled line goes to every online player in the order given, the sender included.
        assertEquals(List.of("[to Steve] <Steve> hello", "[to Alex] <Steve> hello"),
                output(() -> server.chat("Steve", "hello")));
        // A dot before a word is no address: not after an ellipsis, nor where a word follows.
        String chat = "wait...me too, see you.chat";
        assertEquals(List.of("[to Steve] <Steve> " + chat, "[to Alex] <Steve> " + chat),
                output(() -> server.chat("Steve", chat)));
        server.disable();
    }

    @Test
    void configKeepsTheEditedPrefix() throws Exception
    {
        // StandInServer puts the data folder at plugins/NAME, taking the name from plugin.yml.
        Path config = folder.toPath().resolve("plugins/AntiWerbung/config.yml");
        StandInServer first = new StandInServer(folder, "Steve");
        first.enable();
        first.disable();
        assertTrue(Files.readString(config).contains("'§7[§bAntiWerbung§7] '"));

        String edited = "prefix: '§7[§cTeam§7] '\n";
        Files.writeString(config, edited);
        StandInServer second = new StandInServer(folder, "Steve", "Alex:team.werbung");
        second.enable();
        assertTrue(output(() -> second.chat("Steve", "visit example.de"))
                .contains("[to Alex] §7[§cTeam§7] Steve§c: §7visit example.de"));
        second.disable();
        // The second run leaves the file exactly as written, because the default is written only
        // when the prefix key is missing.
        assertEquals(edited, Files.readString(config));
    }
}
