// Stand-in for Minecraft's MobEffectInstance: an effect given to a player.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
    }
}
