/*
 * Groups reflective observer methods by the lifecycle event they handle, and calls them on a
 * target object. The constructor turns the method-to-event map into lists of methods per event.
 * dispatch then takes one such list and calls each method with as many arguments as its call type
 * asks for.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {
    /**
     * The map passed to the constructor is stored as given, not copied.
     */
    public final HashMap<ObserverMethod, LifecycleEvent> observers;
    public final HashMap<LifecycleEvent, List<ObserverMethod>> observersByEvent;

    public ObserverRegistry(HashMap<ObserverMethod, LifecycleEvent> observers) {
        this.observers = observers;
        this.observersByEvent = new HashMap<>();

        for (Map.Entry<ObserverMethod, LifecycleEvent> entry : observers.entrySet()) {
            LifecycleEvent event = entry.getValue();
            // Builds the inverse map. For example, {m1→A, m2→A, m3→B} becomes A→[m1, m2] and
            // B→[m3]; order within a list follows HashMap iteration order.
            List<ObserverMethod> eventMethods = this.observersByEvent.get(event);

            if (eventMethods == null) {
                eventMethods = new ArrayList<>();
                this.observersByEvent.put(event, eventMethods);
            }

            eventMethods.add(entry.getKey());
        }
    }

    public static void dispatch(List<ObserverMethod> eventMethods, LifecycleSource source, LifecycleEvent event, ObservedTarget target) {
        // A null list, as for an event with no observers, does nothing.
        if (eventMethods != null) {
            // Methods are called from last to first.
            for (int i = eventMethods.size() - 1; i >= 0; i--) {
                ObserverMethod observerMethod = eventMethods.get(i);
                Method method = observerMethod.method;
                try {
                    // The call type tells how many arguments the observer method takes
                    int callType = observerMethod.callType;
                    // Type 0 passes no arguments, 1 passes source, and 2 passes source and event.
                    // Any other value invokes nothing, without an error.
                    if (callType != 0) {
                        if (callType != 1) {
                            if (callType == 2) {
                                method.invoke(target, source, event);
                            }
                        } else {
                            method.invoke(target, source);
                        }
                    } else {
                        method.invoke(target, (Object[]) null);
                    }
                } catch (InvocationTargetException e) {
                    // The thrown cause is unwrapped and rethrown unchecked. The remaining methods
                    // in the list are then not called.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    // Access failures are wrapped unchecked as well, and they also end the loop.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
