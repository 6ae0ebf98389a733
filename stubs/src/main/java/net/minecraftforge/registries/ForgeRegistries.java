// Stand-in for Forge's ForgeRegistries: the attribute registry and the block registry's key.
package net.minecraftforge.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new IForgeRegistry<>() {
    };

    public static class Keys {
        public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>() {
        };
    }
}
