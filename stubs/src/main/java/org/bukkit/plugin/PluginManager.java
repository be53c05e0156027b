// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<Object[]>();

	/** Finds the listener's @EventHandler methods. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class))handlers.add(new Object[] {listener, method});
		}
	}

	/** Calls each handler that takes this event; one that throws is reported and the rest still run. */
	public void callEvent(Event event) {
		for(Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if(!method.getParameterTypes()[0].isInstance(event))continue;
			try {
				method.invoke(handler[0], event);
			}catch(InvocationTargetException | IllegalAccessException e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
			}
		}
	}
}
