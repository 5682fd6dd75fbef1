/*
 * Handlers run in registration order, and all of them run on a cancelled event; Bukkit orders them
 * by EventPriority and skips ignoreCancelled ones.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's plugin manager: it keeps the registered event handlers, hands each event
 * to every handler that takes it, and disables plugins.
 */
public class PluginManager
{
    private record Handler(JavaPlugin plugin, Listener listener, Method method)
    {
    }

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Registers every @EventHandler method of the listener for the plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
            {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /**
     * Runs each handler that takes the event, also after an earlier one cancelled it. A handler
     * that throws is reported and the others still run.
     */
    public void callEvent(Object event)
    {
        for (Handler handler : handlers)
        {
            if (handler.method().getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    handler.method().invoke(handler.listener(), event);
                }
                catch (ReflectiveOperationException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Disables the plugin and drops its event handlers.
     */
    public void disablePlugin(JavaPlugin plugin)
    {
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }
}
