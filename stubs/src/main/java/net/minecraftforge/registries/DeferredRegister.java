// Stand-in for Forge's DeferredRegister: its objects are made when the loader fills it.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    /** The registers handed to a mod bus, for the loader to fill. */
    public static final List<DeferredRegister<?>> PENDING = new ArrayList<>();

    private final List<RegistryObject<T>> entries = new ArrayList<>();

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>();
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> entry = new RegistryObject<>(supplier);
        entries.add(entry);
        return entry;
    }

    public void register(IEventBus bus) {
        PENDING.add(this);
    }

    public void fill() {
        entries.forEach(RegistryObject::fill);
    }
}
