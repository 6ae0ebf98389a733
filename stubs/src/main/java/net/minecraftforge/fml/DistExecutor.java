// Stand-in for Forge's DistExecutor: runs code only on the dist the host runs as.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The dist the host runs as; set by the loader. */
    public static Dist dist = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (DistExecutor.dist == dist) toRun.get().run();
    }
}
