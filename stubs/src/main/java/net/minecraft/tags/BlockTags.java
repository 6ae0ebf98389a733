// Stand-in for Minecraft's BlockTags: the block tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each tag's path here is its field's own name, not Minecraft's tag name, so a key built from a
 * real tag name never equals these.
 */
public class BlockTags {
    public static final TagKey<Block> f_13035_ = tag("f_13035_");
    public static final TagKey<Block> f_13093_ = tag("f_13093_");
    public static final TagKey<Block> f_13099_ = tag("f_13099_");
    public static final TagKey<Block> f_13036_ = tag("f_13036_");
    public static final TagKey<Block> f_13034_ = tag("f_13034_");
    public static final TagKey<Block> f_144260_ = tag("f_144260_");
    public static final TagKey<Block> f_13041_ = tag("f_13041_");
    public static final TagKey<Block> f_13057_ = tag("f_13057_");
    public static final TagKey<Block> f_215838_ = tag("f_215838_");
    public static final TagKey<Block> f_144265_ = tag("f_144265_");
    public static final TagKey<Block> f_144268_ = tag("f_144268_");
    public static final TagKey<Block> f_13030_ = tag("f_13030_");
    public static final TagKey<Block> f_13082_ = tag("f_13082_");

    private static TagKey<Block> tag(String name) {
        return TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
