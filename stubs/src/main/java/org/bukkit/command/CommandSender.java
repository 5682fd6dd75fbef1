/*
 * This is a class that prints here; Bukkit's CommandSender is an interface.
 */
package org.bukkit.command;

/**
 * Stand-in for Bukkit's message receiver; as it is, it is the server console, which prints each
 * message it receives.
 */
public class CommandSender
{
    public void sendMessage(String message)
    {
        System.out.println(message);
    }
}
