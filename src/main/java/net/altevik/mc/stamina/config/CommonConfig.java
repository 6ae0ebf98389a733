/*
 * Defines one Forge config spec with nine stamina settings under a "stamina" section, each exposed
 * as a static value handle. The static initializer assigns every handle before building SPEC, so
 * each handle belongs to that spec and its value comes from whatever config Forge loads against
 * it.
 */
package net.altevik.mc.stamina.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CommonConfig {

    public static final ForgeConfigSpec SPEC;

    /**
     * At 20 ticks per second the default 12.0 is 0.6 units a tick, so 100 units take about 8.3
     * seconds.
     */
    public static final ForgeConfigSpec.DoubleValue regenUnitsPerSecond;
    /**
     * Default 4.8 per second spends 100 units in about 20.8 seconds; swim-sprinting at 7.0 takes
     * about 14.3 seconds.
     */
    public static final ForgeConfigSpec.DoubleValue sprintCostUnitsPerSecond;
    public static final ForgeConfigSpec.DoubleValue swimSprintCostUnitsPerSecond;
    public static final ForgeConfigSpec.DoubleValue breakBlockCostUnits;
    public static final ForgeConfigSpec.DoubleValue attackCostNormalUnits;
    public static final ForgeConfigSpec.DoubleValue attackCostCritUnits;
    public static final ForgeConfigSpec.DoubleValue maxStaminaBase;
    public static final ForgeConfigSpec.IntValue actionRegenDelayTicks;
    public static final ForgeConfigSpec.IntValue exhaustSprintLockTicks;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("stamina");

        regenUnitsPerSecond = builder
                .comment("Stamina units restored per second")
                .defineInRange("regenUnitsPerSecond", 12.0, 0.0, 1000.0);

        sprintCostUnitsPerSecond = builder
                .comment("Stamina units consumed per second while sprinting")
                .defineInRange("sprintCostUnitsPerSecond", 4.8, 0.0, 1000.0);
	
        swimSprintCostUnitsPerSecond = builder
                .comment("Stamina units consumed per second while swim-sprinting")
                .defineInRange("swimSprintCostUnitsPerSecond", 7.0, 0.0, 1000.0);

        breakBlockCostUnits = builder
                .comment("Stamina units consumed per block break")
                .defineInRange("breakBlockCostUnits", 8.0, 0.0, 1000.0);

        attackCostNormalUnits = builder
                .comment("Stamina units consumed per normal attack")
                .defineInRange("attackCostNormalUnits", 2.0, 0.0, 1000.0);

        attackCostCritUnits = builder
                .comment("Stamina units consumed per critical attack")
                .defineInRange("attackCostCritUnits", 5.0, 0.0, 1000.0);

        // The floor is 1.0, not the 0.0 used by the rates and costs, so an accepted value is never
        // zero.
        maxStaminaBase = builder
                .comment("Base maximum stamina value in units (attribute is used)")
                .defineInRange("maxStaminaBase", 100.0, 1.0, 100000.0);

        actionRegenDelayTicks = builder
                .comment("Delay in ticks before stamina regeneration starts after any action (20 ticks = 1 second)")
                .defineInRange("actionRegenDelayTicks", 40, 0, 200);

        // Default 60 ticks is 3 seconds, at most 600 or 30 seconds; actionRegenDelayTicks defaults
        // to 2 seconds and tops out at 10.
        exhaustSprintLockTicks = builder
                .comment("Ticks to lock sprinting after stamina depletes to zero (20 ticks = 1 second)")
                .defineInRange("exhaustSprintLockTicks", 60, 0, 600);

        builder.pop();
        SPEC = builder.build();
    }

    private CommonConfig() {
    }
}
