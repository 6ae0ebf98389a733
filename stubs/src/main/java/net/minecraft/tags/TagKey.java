// Stand-in for Minecraft's TagKey: a tag, equal by its location.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> m_203882_(IForgeRegistry<T> registry, ResourceLocation location) {
        return new TagKey<>(location);
    }
}
