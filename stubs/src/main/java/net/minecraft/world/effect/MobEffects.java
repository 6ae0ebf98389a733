// Stand-in for Minecraft's MobEffects: mining fatigue (f_19599_) and blindness (f_19610_).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19599_ = new MobEffect();
    public static final MobEffect f_19610_ = new MobEffect();
}
