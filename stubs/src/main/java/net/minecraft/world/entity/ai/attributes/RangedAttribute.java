// Stand-in for Minecraft's RangedAttribute: values clamped to its range.
package net.minecraft.world.entity.ai.attributes;

/**
 * Unlike Minecraft, the constructor ignores the name and never checks that min, default and max
 * are in order.
 */
public class RangedAttribute extends Attribute {
    private final double min;
    private final double max;

    public RangedAttribute(String name, double defaultValue, double min, double max) {
        super(defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
