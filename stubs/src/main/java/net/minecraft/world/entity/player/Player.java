// Stand-in for Minecraft's Player: the state the host sets and the mod reads, kept in plain fields.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final AttributeMap attributes = new AttributeMap(EntityType.f_20532_);
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public boolean creative, spectator, dead, sprinting, swimming, inWater, riding;
    public boolean onGround = true;
    public float attackStrength = 1.0F;
    public int air = 300;
    public float f_19789_;

    public Player(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_6084_() {
        return !dead;
    }

    public boolean m_21224_() {
        return dead;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6069_() {
        return swimming;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20069_() {
        return inWater;
    }

    public boolean m_20159_() {
        return riding;
    }

    /**
     * Ignores partialTick and returns a set field, while Minecraft derives it from the ticks since
     * the last swing and the attack speed.
     */
    public float m_36403_(float partialTick) {
        return attackStrength;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.stream().anyMatch(instance -> instance.effect == effect);
    }

    /**
     * Keeps duplicates, while Minecraft holds one instance per effect and merges a new one into
     * it.
     */
    public void m_7292_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public int m_20146_() {
        return air;
    }

    public int m_6062_() {
        return 300;
    }
}
