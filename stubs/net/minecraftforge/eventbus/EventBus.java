// Stand-in for Forge 47's EventBus: a plain listener list with priorities, cancellation and subtypes.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final String name;
    /** Events this bus accepts (e.g. IModBusEvent for a mod bus); null accepts every event. */
    private final Class<?> markerType;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Object, List<Listener>> byTarget = new IdentityHashMap<>();
    private final Map<Class<?>, Listener[]> dispatchCache = new ConcurrentHashMap<>();
    private long nextOrder;

    public EventBus(String name, Class<?> markerType) {
        this.name = name;
        this.markerType = markerType;
    }

    public String getName() {
        return name;
    }

    @Override
    public synchronized void register(Object target) {
        if (byTarget.containsKey(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        List<Listener> added = new ArrayList<>();
        for (Method method : ListenerTypes.inDeclarationOrder(owner.getMethods())) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take exactly one Event");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            added.add(newListener(params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event)));
        }
        addAll(target, added);
    }

    @Override
    public synchronized void unregister(Object target) {
        List<Listener> removed = byTarget.remove(target);
        if (removed == null) return;
        listeners.removeAll(removed);
        dispatchCache.clear();
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        Class<T> type = (Class<T>) ListenerTypes.resolveFromCaller();
        addListener(priority, receiveCancelled, type, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        Consumer<Event> call = event -> ((Consumer<Event>) consumer).accept(event);
        addAll(consumer, List.of(newListener(eventType, priority, receiveCancelled, call)));
    }

    @Override
    public boolean post(Event event) {
        // Unlike Forge, this bus has no shut-down state, so posting always runs the listeners
        // rather than returning false while the bus is stopped.
        if (markerType != null && !markerType.isInstance(event)) {
            throw new IllegalArgumentException("Event " + event.getClass().getName() + " cannot be posted on bus " + name);
        }
        Listener[] targets = dispatchCache.computeIfAbsent(event.getClass(), this::listenersFor);
        for (Listener listener : targets) {
            if (event.isCanceled() && !listener.receiveCanceled) continue;
            listener.call.accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    private Listener newListener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        if (markerType != null && !markerType.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Listener for " + type.getName() + " was added to bus " + name
                    + ", which only takes " + markerType.getSimpleName() + " events");
        }
        return new Listener(type, priority, receiveCanceled, call, nextOrder++);
    }

    private void addAll(Object target, List<Listener> added) {
        byTarget.computeIfAbsent(target, t -> new ArrayList<>()).addAll(added);
        listeners.addAll(added);
        dispatchCache.clear();
    }

    private synchronized Listener[] listenersFor(Class<?> eventClass) {
        // Listeners are matched by event class alone; Forge also filters GenericEvent listeners by
        // their generic type, which this stub never checks.
        return listeners.stream()
                .filter(l -> l.type.isAssignableFrom(eventClass))
                .sorted(Comparator.comparing((Listener l) -> l.priority).thenComparingLong(l -> l.order))
                .toArray(Listener[]::new);
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            // A checked exception from a listener is wrapped in a RuntimeException here, whereas
            // Forge rethrows the listener's own throwable after passing it to the bus's exception
            // handler.
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, long order) {
    }
}
