// Stand-in for Minecraft's BlockState: a block and the tags it is in.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final Set<TagKey<Block>> tags;

    @SafeVarargs
    public BlockState(Block block, TagKey<Block>... tags) {
        this.block = block;
        this.tags = Set.of(tags);
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }
}
