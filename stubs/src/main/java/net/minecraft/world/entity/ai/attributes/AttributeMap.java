// Stand-in for Minecraft's AttributeMap: an instance for each attribute the entity type was given.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(EntityType type) {
        for (Attribute attribute : type.attributes) instances.put(attribute, new AttributeInstance(attribute));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }
}
