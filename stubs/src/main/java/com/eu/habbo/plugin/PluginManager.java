// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.plugin;

import com.eu.habbo.habbohotel.users.Habbo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the plug-ins and their listeners; fires events to @EventHandler methods by reflection. */
public class PluginManager {
    private final List<HabboPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void addPlugin(HabboPlugin plugin) {
        if (!this.plugins.contains(plugin)) this.plugins.add(plugin);
    }

    public void registerEvents(HabboPlugin plugin, EventListener listener) {
        this.addPlugin(plugin);
        this.listeners.add(listener);
    }

    public List<HabboPlugin> getPlugins() {
        return this.plugins;
    }

    /** Calls every matching handler; a handler's exception is printed and the others still run. */
    public <T extends Event> T fireEvent(T event) {
        // This stub's Event has no cancelled flag, unlike the host's, where a handler can cancel
        // an event; here every matching handler always runs.
        for (EventListener listener : this.listeners) {
            for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1) continue;
                    if (!method.getParameterTypes()[0].isAssignableFrom(event.getClass())) continue;
                    invoke(listener, method, event);
                }
            }
        }
        return event;
    }

    private static void invoke(EventListener listener, Method method, Event event) {
        try {
            method.setAccessible(true);
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            System.err.println("[plugin] " + listener.getClass().getSimpleName() + "." + method.getName() + " failed on " + event.getClass().getSimpleName());
            e.getCause().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when any plug-in grants the permission. */
    public boolean hasPermission(Habbo habbo, String key) {
        for (HabboPlugin plugin : this.plugins) {
            try {
                if (plugin.hasPermission(habbo, key)) return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
