// Stand-in for Bukkit's PluginManager: keeps each listener's @EventHandler methods and calls them with events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // getMethods finds only public methods, whereas Bukkit also registers non-public
        // @EventHandler methods declared in the listener's class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void unregisterAll(JavaPlugin plugin) {
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    public void callEvent(Object event) throws Exception {
        for (Handler handler : List.copyOf(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                handler.method.invoke(handler.listener, event);
            }
        }
    }
}
