// Stand-in for Minecraft's Blocks: the three blocks the mod names.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50374_ = new Block();
    public static final Block f_50719_ = new Block();
    public static final Block f_50196_ = new Block();
}
