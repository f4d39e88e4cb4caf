// Bukkit stand-in.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.event.*;
import standin.Host;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (Listener listener : new ArrayList<>(listeners))
				for (Method method : listener.getClass().getMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					// Only public handlers match here; Bukkit also calls the listener class's
					// non-public ones.
					if (handler != null && handler.priority() == priority && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) try {
						method.setAccessible(true);
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						Host.error(e instanceof InvocationTargetException ? e.getCause() : e);
					}
				}
	}
}
