package net.altevik.mc.stamina.events;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Posted on the Forge bus when zero stamina stops or blocks an action, so other mods can react.
 */
public class StaminaExhaustEvent extends PlayerEvent {

    public enum Reason {
        SPRINT_STOPPED,
        ATTACK_BLOCKED,
        BLOCK_BREAK_BLOCKED,
        BREAK_SPEED_ZERO
    }

    private final Reason reason;

    public StaminaExhaustEvent(Player player, Reason reason) {
        super(player);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
