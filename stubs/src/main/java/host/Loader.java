// Stand-in for Forge's mod loader: loads a mod from its package the way Forge would.
package host;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public class Loader {
    /** The HUD overlays the mod registered, in order. */
    public static List<RegisterGuiOverlaysEvent.Overlay> overlays = List.of();

    /**
     * Constructs the @Mod class found in the package, registers the package's event bus subscribers
     * for that mod on the bus each names (client-only ones only on the client), fills the deferred
     * registers, then posts the attribute event and, on the client, the overlay event.
     */
    public static void load(Dist dist, String modPackage) throws Exception {
        DistExecutor.dist = dist;
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().modEventBus = modBus;
        List<Class<?>> classes = classesOf(modPackage);
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModLoadingContext.get().modId = mod.value();
            modClass.getConstructor().newInstance();
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber on = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (on != null && on.modid().equals(mod.value()) && Arrays.asList(on.value()).contains(dist)) {
                    (on.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
        }
        DeferredRegister.PENDING.forEach(DeferredRegister::fill);
        DeferredRegister.PENDING.clear();
        EntityType.f_20532_.attributes.clear();
        modBus.post(new EntityAttributeModificationEvent());
        if (dist == Dist.CLIENT) {
            RegisterGuiOverlaysEvent event = new RegisterGuiOverlaysEvent();
            modBus.post(event);
            overlays = event.overlays;
        }
    }

    /** The classes in the package's class folders, sorted by name and not yet initialised. */
    private static List<Class<?>> classesOf(String modPackage) throws Exception {
        ClassLoader classLoader = Loader.class.getClassLoader();
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = classLoader.getResources(modPackage.replace('.', '/'));
        while (roots.hasMoreElements()) {
            Path root = Path.of(roots.nextElement().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                files.map(file -> root.relativize(file).toString())
                        .filter(file -> file.endsWith(".class"))
                        .forEach(file -> names.add(modPackage + "." + file.replace(root.getFileSystem().getSeparator(), ".").replace(".class", "")));
            }
        }
        names.sort(null);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, classLoader));
        return classes;
    }
}
