// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Takes the static @SubscribeEvent methods of a class. */
    void register(Object target);

    /** Calls each listener whose parameter fits the event; returns whether it was cancelled. */
    boolean post(Event event);
}
