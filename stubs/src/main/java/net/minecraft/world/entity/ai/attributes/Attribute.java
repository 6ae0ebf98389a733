// Stand-in for Minecraft's Attribute: a default value, marked syncable or not.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;
    private boolean syncable;

    protected Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Attribute m_22084_(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    double clamp(double value) {
        return value;
    }
}
