/*
 * Mutable per-player stamina record holding current and maximum stamina, three tick counters and
 * three flags, carried through a CompoundTag. serializeNBT writes all eight fields under keys
 * named after them and deserializeNBT reads the same keys back. Only the jump-regen and sprint
 * delay counters are kept at or above zero by their own methods; every other setter stores its
 * input unchanged.
 */
package net.altevik.mc.stamina.data;

import net.minecraft.nbt.CompoundTag;

public class StaminaData {

    private float stamina;
    private float maxStamina;
    private int actionDelayTicks;
	private int jumpRegenDelayTicks;
    private boolean wasOnGround;
    private int sprintDelayTicks;
    private boolean attemptingSprintWhileExhausted;
    private boolean forcedSprinting;

    /**
     * A new record starts with 0 stamina and a maximum of 100, the same number as CommonConfig's
     * maxStaminaBase default, though that config is not read here.
     */
    public StaminaData() {
        this.stamina = 0.0f;
        this.maxStamina = 100.0f;
        this.actionDelayTicks = 0;
		this.jumpRegenDelayTicks = 0;
        this.wasOnGround = true;
        this.sprintDelayTicks = 0;
        this.attemptingSprintWhileExhausted = false;
        this.forcedSprinting = false;
    }

    /**
     * Neither value is checked, so a stamina above maxStamina or below zero is stored as given.
     */
    public StaminaData(float stamina, float maxStamina) {
        this.stamina = stamina;
        this.maxStamina = maxStamina;
        this.actionDelayTicks = 0;
		this.jumpRegenDelayTicks = 0;
        this.wasOnGround = true;
        this.sprintDelayTicks = 0;
        this.attemptingSprintWhileExhausted = false;
        this.forcedSprinting = false;
    }

    public float getStamina() {
        return stamina;
    }

    /**
     * No clamping; ClientEvents treats any value at or below zero as exhausted.
     */
    public void setStamina(float stamina) {
        this.stamina = stamina;
    }

    public float getMaxStamina() {
        return maxStamina;
    }

    public void setMaxStamina(float maxStamina) {
        this.maxStamina = maxStamina;
    }

    public int getActionDelayTicks() {
        return actionDelayTicks;
    }

    public void setActionDelayTicks(int actionDelayTicks) {
        this.actionDelayTicks = actionDelayTicks;
    }

    /**
     * Counts up without limit, unlike the two counters below that stop at zero.
     */
    public void incrementActionDelayTicks() {
        this.actionDelayTicks++;
    }

	public int getJumpRegenDelayTicks() {
        return jumpRegenDelayTicks;
    }

    public void setJumpRegenDelayTicks(int jumpRegenDelayTicks) {
        // Negative input is stored as 0, e.g. -5 becomes 0.
        this.jumpRegenDelayTicks = Math.max(0, jumpRegenDelayTicks);
    }

    public void decrementJumpRegenDelayTicks() {
        if (this.jumpRegenDelayTicks > 0) {
            this.jumpRegenDelayTicks--;
        }
    }

    public int getSprintDelayTicks() {
        return sprintDelayTicks;
    }

    public void setSprintDelayTicks(int sprintDelayTicks) {
        this.sprintDelayTicks = Math.max(0, sprintDelayTicks);
    }

    public void decrementSprintDelayTicks() {
        if (this.sprintDelayTicks > 0) {
            this.sprintDelayTicks--;
        }
    }

    public boolean getWasOnGround() {
        return wasOnGround;
    }

    public void setWasOnGround(boolean wasOnGround) {
        this.wasOnGround = wasOnGround;
    }

    public boolean isAttemptingSprintWhileExhausted() {
        return attemptingSprintWhileExhausted;
    }

    public void setAttemptingSprintWhileExhausted(boolean attemptingSprintWhileExhausted) {
        this.attemptingSprintWhileExhausted = attemptingSprintWhileExhausted;
    }

    public boolean isForcedSprinting() {
        return forcedSprinting;
    }

    public void setForcedSprinting(boolean forcedSprinting) {
        this.forcedSprinting = forcedSprinting;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Renaming a key here without the matching change in deserializeNBT loses that value on
        // load.
        tag.m_128350_("stamina", this.stamina);
        tag.m_128350_("maxStamina", this.maxStamina);
        tag.m_128405_("actionDelayTicks", this.actionDelayTicks);
        tag.m_128405_("jumpRegenDelayTicks", this.jumpRegenDelayTicks);
        tag.m_128379_("wasOnGround", this.wasOnGround);
        tag.m_128405_("sprintDelayTicks", this.sprintDelayTicks);
        tag.m_128379_("attemptingSprintWhileExhausted", this.attemptingSprintWhileExhausted);
        tag.m_128379_("forcedSprinting", this.forcedSprinting);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // The first three keys have no fallback: whatever these calls return for a missing key is
        // stored.
        this.stamina = tag.m_128457_("stamina");
        this.maxStamina = tag.m_128457_("maxStamina");
        this.actionDelayTicks = tag.m_128451_("actionDelayTicks");
        // The remaining five fall back to the constructor defaults when m_128441_ is false for
        // their key, e.g. a tag without "wasOnGround" loads it as true.
        this.jumpRegenDelayTicks = tag.m_128441_("jumpRegenDelayTicks") ? tag.m_128451_("jumpRegenDelayTicks") : 0;
        this.wasOnGround = tag.m_128441_("wasOnGround") ? tag.m_128471_("wasOnGround") : true;
        this.sprintDelayTicks = tag.m_128441_("sprintDelayTicks") ? tag.m_128451_("sprintDelayTicks") : 0;
        this.attemptingSprintWhileExhausted = tag.m_128441_("attemptingSprintWhileExhausted") ? tag.m_128471_("attemptingSprintWhileExhausted") : false;
        this.forcedSprinting = tag.m_128441_("forcedSprinting") ? tag.m_128471_("forcedSprinting") : false;
    }
}
