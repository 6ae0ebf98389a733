// Stand-in for Minecraft's LivingEntity: the base of Player, as the living events hand it out.
package net.minecraft.world.entity;

public class LivingEntity {
}
