/*
 * Tracks each player's stamina on the server and changes it as the player acts. Forge calls the
 * static event handlers, and each one reads a StaminaData from StaminaHolder, changes it and
 * writes it back with setStaminaData. The end-of-tick handler charges a per-tick cost for
 * sprinting or swimming. Otherwise it refills stamina, but only once the jump, sprint and action
 * delays allow it. Attacks and block breaks cost a fixed amount and are cancelled at zero stamina,
 * and death, respawn and login reset the delay counters. Respawn and login also send a sync packet
 * and a flash packet to the client.
 */
package net.altevik.mc.stamina.handlers;

import net.altevik.mc.stamina.config.CommonConfig;
import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.events.StaminaExhaustEvent;
import net.altevik.mc.stamina.init.ModAttributes;
import net.altevik.mc.stamina.network.NetworkHandler;
import net.altevik.mc.stamina.network.packets.ToClientSyncPacket;
import net.altevik.mc.stamina.network.packets.TriggerFlashPacket;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "firststamina", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StaminaHandler {

    /**
     * Uses the value of the player's max-stamina attribute instance. When the player has no such
     * instance it falls back to the configured base, so callers always get a number.
     */
    private static double getMaxStaminaFromAttribute(Player player) {
        AttributeInstance inst = player.m_21204_().m_22146_(ModAttributes.MAX_STAMINA.get());
        if (inst == null) return CommonConfig.maxStaminaBase.get();
        return inst.m_22135_();
    }

    /**
     * Brings the stored max in line with the attribute. A changed max also refills stamina to the
     * new max and clears the action delay, so an attribute going from 20 to 30 sets stamina to 30
     * even if it was 5. Equal values leave the data untouched.
     */
    private static void updateMaxStamina(Player player) {
        StaminaData data = StaminaHolder.getStaminaData(player);
        float newMax = (float) getMaxStaminaFromAttribute(player);
        if (data.getMaxStamina() != newMax) {
            data.setMaxStamina(newMax);
            data.setStamina(newMax);
            data.setActionDelayTicks(0);
            StaminaHolder.setStaminaData(player, data);
        }
    }

    /**
     * Players for whom m_7500_ or m_5833_ is true pay nothing. Stamina is clamped at 0, so a cost
     * of 3 against 1.5 left gives 0 rather than -1.5. Zeroing the action delay restarts the idle
     * wait that regeneration in onPlayerTick needs.
     */
    private static void consumeUnits(Player player, double units) {
        if (player.m_7500_() || player.m_5833_()) return;

        StaminaData data = StaminaHolder.getStaminaData(player);
        data.setStamina(Math.max(0f, data.getStamina() - (float) units));
        data.setActionDelayTicks(0);
        StaminaHolder.setStaminaData(player, data);
    }

    /**
     * Tag firststamina:special_blocks, so blocks can join the fixed-cost set in isSpecialBlock
     * through data rather than code.
     */
    private static final TagKey<Block> SPECIAL_BLOCKS = TagKey.m_203882_(
            ForgeRegistries.Keys.BLOCKS,
            ResourceLocation.fromNamespaceAndPath("firststamina", "special_blocks")
    );

    /**
     * True if the state is in any listed vanilla tag, in the Forge glass or glass-pane tags, is
     * one of three listed blocks, or is in the mod's own tag. The checks stop at the first match.
     */
    private static boolean isSpecialBlock(BlockState blockState) {
        // Check Minecraft vanilla tags
        if (blockState.m_204336_(BlockTags.f_13035_)) return true;
        if (blockState.m_204336_(BlockTags.f_13093_)) return true;
        if (blockState.m_204336_(BlockTags.f_13099_)) return true;
        if (blockState.m_204336_(BlockTags.f_13036_)) return true;
        if (blockState.m_204336_(BlockTags.f_13034_)) return true;
        if (blockState.m_204336_(BlockTags.f_144260_)) return true;
        if (blockState.m_204336_(BlockTags.f_13041_)) return true;
        if (blockState.m_204336_(BlockTags.f_13057_)) return true;
        if (blockState.m_204336_(BlockTags.f_215838_)) return true;
        if (blockState.m_204336_(BlockTags.f_144265_)) return true;
        if (blockState.m_204336_(BlockTags.f_144268_)) return true;
        if (blockState.m_204336_(BlockTags.f_13030_)) return true;
        if (blockState.m_204336_(BlockTags.f_13082_)) return true;

        // Check Forge common tags
        if (blockState.m_204336_(Tags.Blocks.GLASS)) return true;              // All glass
        if (blockState.m_204336_(Tags.Blocks.GLASS_PANES)) return true;        // All glass panes

        // Check individual vanilla blocks
        if (blockState.m_60713_(Blocks.f_50374_)) return true;
        if (blockState.m_60713_(Blocks.f_50719_)) return true;
        if (blockState.m_60713_(Blocks.f_50196_)) return true;

        // Check for modded blocks
        if (blockState.m_204336_(SPECIAL_BLOCKS)) return true;

        return false;
    }

    /**
     * Blocks matched by isSpecialBlock cost a fixed 2.0 units whatever the config says; all other
     * blocks cost breakBlockCostUnits.
     */
    private static double getStaminaCostForBlock(BlockState blockState) {
        if (isSpecialBlock(blockState)) {
            return 2.0;
        }
        return CommonConfig.breakBlockCostUnits.get();
    }

    /**
     * Runs after a cost is charged, so it sees the stamina left after that charge. At 0 or below
     * it applies effect f_19599_ for 60 ticks at amplifier 0, with the ambient, visible and icon
     * flags all false.
     */
    private static void applyFatigueIfNoStamina(Player player) {
        StaminaData data = StaminaHolder.getStaminaData(player);
        if (data.getStamina() <= 0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 0, false, false, false));
        }
    }

    /**
     * Clears sprint and the forced-sprint flag. It then locks sprinting for
     * exhaustSprintLockTicks, with a negative config value becoming 0, and restarts the action
     * delay. It posts a SPRINT_STOPPED exhaust event and finally stores the data.
     */
    private static void forceStopSprint(Player player, StaminaData data) {
        player.m_6858_(false);
        data.setForcedSprinting(false);
        data.setSprintDelayTicks(Math.max(0, CommonConfig.exhaustSprintLockTicks.get()));
        data.setActionDelayTicks(0);
        // Post exhaustion event
        MinecraftForge.EVENT_BUS.post(new StaminaExhaustEvent(player, StaminaExhaustEvent.Reason.SPRINT_STOPPED));
        StaminaHolder.setStaminaData(player, data);
    }

    // PLAYER TICK
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both the START and END phases. Acting on END only charges each
        // tick once.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        if (player.m_7500_() || player.m_5833_()) return;
        if (!player.m_6084_() || player.m_21224_()) return;

        // The max is brought in line first, so a changed attribute refills stamina before this
        // tick's cost or regen. The data is read only after that store.
        updateMaxStamina(player);
        StaminaData data = StaminaHolder.getStaminaData(player);
        float max = (float) getMaxStaminaFromAttribute(player);

        // This block currently does nothing.
        if (data.getSprintDelayTicks() > 0) {
        }

        // --- Sprint-lock logic when exhausted ---
        // If stamina is 0 and player is sprinting, stop it and set "attempting sprint"
        if (data.getStamina() <= 0f) {
            // If sprinting, immediately stop it on the server
            if (player.m_20142_()) {
                forceStopSprint(player, data);
                // This flag is set after forceStopSprint has stored the data. It reaches the
                // holder through the store further down this method.
                data.setAttemptingSprintWhileExhausted(true);
            }
            // Always prevent sprinting when exhausted
            player.m_6858_(false);
        } else {
            // Has stamina - clear attempting flag
            data.setAttemptingSprintWhileExhausted(false);
        }

        // Check if sprint key is held on the client
        boolean clientSprintKeyHeld = StaminaHolder.isSprintKeyHeld(player);

        // Consider player as sprinting if vanilla sprinting, forced sprinting or sprint key is held
        boolean sprinting = player.m_20142_()
                || data.isForcedSprinting()
                || clientSprintKeyHeld;
        // Swimming needs m_6069_ plus one of the sprint signals. Swimming is tested before
        // sprinting below, so a player who is both pays the swim rate rather than the sprint rate.
        boolean swimming = player.m_6069_() && (player.m_20142_() || data.isForcedSprinting() || clientSprintKeyHeld);

        // wasOnGround holds the value from the previous tick, so only the air-to-ground edge sets
        // the 30-tick delay. Standing or walking on the ground lets the delay keep counting down.
        boolean actuallyOnGround = player.m_20096_();

        // Track ground state for edge detection
        // Only apply jump delay when transitioning from air to ground (just landed from a jump)
        if (actuallyOnGround && !data.getWasOnGround()) {
            // Just transitioned from air to ground - apply jump delay
            data.setJumpRegenDelayTicks(30); // 1.5 seconds
        }
        data.setWasOnGround(actuallyOnGround);

        // Do this once per tick, not inside conditionals.
        data.decrementJumpRegenDelayTicks();
        // Both counters are decremented on every tick that gets this far. The tick that sets 30 on
        // landing also decrements it right away.
        data.decrementSprintDelayTicks();

        // Clear forced sprinting flag when player stops sprinting AND key is released
        if (!player.m_20142_() && !clientSprintKeyHeld && data.isForcedSprinting()) {
            // Attack and block-break handlers set forced sprinting. It lasts only while m_20142_
            // holds or the key is held, and letting go of both clears it.
            data.setForcedSprinting(false);
        }

        // consumeUnits and forceStopSprint read the data from the holder themselves. Storing here
        // first keeps them from working on older data and overwriting these flag and counter
        // changes.
        StaminaHolder.setStaminaData(player, data);

        if (swimming) {
            if (data.getStamina() <= 0f) {
                forceStopSprint(player, data);
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> StaminaRenderer.triggerShake(8));
            } else {
                // The per-second config is divided by 20 ticks, so 10 units per second costs 0.5
                // per tick.
                double swimPerTick = CommonConfig.swimSprintCostUnitsPerSecond.get() / 20.0;
                consumeUnits(player, swimPerTick);
            }
        } else if (sprinting) {
            if (data.getStamina() <= 0f) {
                // Already exhausted: immediately stop sprint
                forceStopSprint(player, data);
                // Trigger client-side shake when trying to sprint while exhausted
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> StaminaRenderer.triggerShake(8));
            } else {
                // At 4 units per second this charges 0.2 per tick, so a full bar of 20 empties
                // after 100 ticks of sprinting.
                double perTick = CommonConfig.sprintCostUnitsPerSecond.get() / 20.0;
                consumeUnits(player, perTick);
            }
        } else {
            // Regen with delay and jump-delay
            int delayTicks = CommonConfig.actionRegenDelayTicks.get();
            // All four conditions must hold. With a delay of 20, an attack sets the counter to 0,
            // each blocked tick raises it by one, and regen begins on the 21st idle tick, when the
            // counter reads 20.
            boolean canRegen = actuallyOnGround
                    && data.getJumpRegenDelayTicks() <= 0
                    && data.getSprintDelayTicks() <= 0
                    && data.getActionDelayTicks() >= delayTicks;

            if (canRegen) {
                float regenPerTick = (float) (CommonConfig.regenUnitsPerSecond.get() / 20.0);
                // Capped at the attribute max. At 2 units per second a tick adds 0.1, so 19.95 of
                // 20 ends at 20.0 rather than 20.05.
                data.setStamina(Math.min(max, data.getStamina() + regenPerTick));
                StaminaHolder.setStaminaData(player, data);
            } else {
                // The counter climbs even when regen is blocked by landing or the sprint lock. The
                // idle wait therefore runs alongside those delays rather than after them.
                data.incrementActionDelayTicks();
                StaminaHolder.setStaminaData(player, data);
            }
        }
    }

    // ATTACK COST
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        if (player.m_7500_() || player.m_5833_()) return;

        StaminaData data = StaminaHolder.getStaminaData(player);

        // At zero stamina the attack is cancelled and the idle wait restarts, so repeated swings
        // keep stamina from refilling. An ATTACK_BLOCKED event is posted.
        if (data.getStamina() <= 0f) {
            event.setCanceled(true);

            if (!player.m_9236_().m_5776_()) {
                data.setActionDelayTicks(0);
                StaminaHolder.setStaminaData(player, data);
            }

            // Post exhaustion event
            MinecraftForge.EVENT_BUS.post(new StaminaExhaustEvent(player, StaminaExhaustEvent.Reason.ATTACK_BLOCKED));
            // Trigger client-side shake
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> StaminaRenderer.triggerShake(10));
            return;
        }

        // A true result selects attackCostCritUnits; otherwise attackCostNormalUnits is charged.
        // It needs f_19789_ above 0, m_36403_(0.5F) above 0.9, m_20096_, m_20069_, m_20159_ and
        // m_20142_ all false, and no f_19610_ effect.
        boolean crit = player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_20069_()
                && !player.m_20159_() && !player.m_20142_() && player.m_36403_(0.5F) > 0.9F
                && !player.m_21023_(MobEffects.f_19610_);

        double cost = crit ? CommonConfig.attackCostCritUnits.get() : CommonConfig.attackCostNormalUnits.get();
        consumeUnits(player, cost);
        applyFatigueIfNoStamina(player);

        // Reads the data again after consumeUnits and applyFatigueIfNoStamina have stored theirs.
        // The sprint delay is raised to at least 10 ticks, but a longer one such as a 40-tick
        // exhaustion lock is kept.
        StaminaData after = StaminaHolder.getStaminaData(player);
        after.setActionDelayTicks(0);
        if (after.getSprintDelayTicks() < 10) after.setSprintDelayTicks(10);

        // If the player is currently holding the sprint key or already sprinting,
        // mark forced sprinting.
        if (player.m_20142_() || StaminaHolder.isSprintKeyHeld(player)) after.setForcedSprinting(true);

        StaminaHolder.setStaminaData(player, after);
    }

    // BREAK BLOCK COST
    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null || player.m_9236_().m_5776_()) return;
        if (player.m_7500_() || player.m_5833_()) return;

        StaminaData data = StaminaHolder.getStaminaData(player);

        // At zero stamina the break is cancelled, the idle wait restarts and a BLOCK_BREAK_BLOCKED
        // event is posted. Unlike attacks, no shake is requested here.
        if (data.getStamina() <= 0f) {
            event.setCanceled(true);

            if (!player.m_9236_().m_5776_()) {
                data.setActionDelayTicks(0);
                StaminaHolder.setStaminaData(player, data);
            }

            // Post exhaustion event
            MinecraftForge.EVENT_BUS.post(new StaminaExhaustEvent(player, StaminaExhaustEvent.Reason.BLOCK_BREAK_BLOCKED));
            return;
        }

        // The block state is taken from the event, so the cost is for the block being broken.
        consumeUnits(player, getStaminaCostForBlock(event.getState()));
        applyFatigueIfNoStamina(player);

        StaminaData afterBreak = StaminaHolder.getStaminaData(player);
        // As with attacks, a sprint delay shorter than 10 is raised to 10 and a longer one is
        // kept.
        if (afterBreak.getSprintDelayTicks() < 10) afterBreak.setSprintDelayTicks(10);

        // If the player is currently holding the sprint key or already sprinting,
        // mark forced sprinting.
        if (player.m_20142_() || StaminaHolder.isSprintKeyHeld(player)) afterBreak.setForcedSprinting(true);

        StaminaHolder.setStaminaData(player, afterBreak);
    }

    // BREAK SPEED MODIFIER
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (player == null) return;

        StaminaData data = StaminaHolder.getStaminaData(player);
        // This handler has no early side return, so mining speed drops to 0 wherever the event
        // fires. Only the data store is limited by the m_5776_ check.
        if (!player.m_7500_() && !player.m_5833_() && data.getStamina() <= 0f) {
            event.setNewSpeed(0.0F);

            if (!player.m_9236_().m_5776_()) {
                data.setActionDelayTicks(0);
                StaminaHolder.setStaminaData(player, data);
            }

            // Post exhaustion event
            MinecraftForge.EVENT_BUS.post(new StaminaExhaustEvent(player, StaminaExhaustEvent.Reason.BREAK_SPEED_ZERO));
            // Trigger client-side shake
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> StaminaRenderer.triggerShake(10));
        }
    }

    // PLAYER DEATH - Reset stamina state
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        StaminaData data = StaminaHolder.getStaminaData(player);
        // Death leaves stamina at 0 with all three delays cleared, and the stored max is left as
        // it is.
        data.setStamina(0f);
        data.setActionDelayTicks(0);
        data.setJumpRegenDelayTicks(0);
        data.setSprintDelayTicks(0);
        StaminaHolder.setStaminaData(player, data);
    }

    // PLAYER RESPAWN - Reset stamina to full max
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        StaminaData data = StaminaHolder.getStaminaData(player);
        // Refills to the stored max rather than the attribute; if the two differ, updateMaxStamina
        // corrects it on the next player tick.
        data.setStamina(data.getMaxStamina());
        data.setActionDelayTicks(0);
        data.setJumpRegenDelayTicks(0);
        data.setSprintDelayTicks(0);
        StaminaHolder.setStaminaData(player, data);

        // Sync to client
        if (player instanceof ServerPlayer serverPlayer) {
            // The sync packet carries the reset data, and the flash packet is sent with 50 right
            // after it.
            NetworkHandler.sendToClient(new ToClientSyncPacket(data), serverPlayer);
            NetworkHandler.sendToClient(new TriggerFlashPacket(50), serverPlayer);
        }
    }

    // LIVING TICK - Block sprinting when at 0 stamina
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs the same zero-stamina sprint block as onPlayerTick, with the same early returns, on
        // the living tick event.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (player.m_7500_() || player.m_5833_()) return;
        if (!player.m_6084_() || player.m_21224_()) return;

        StaminaData data = StaminaHolder.getStaminaData(player);

        // Block sprinting when at 0 stamina
        if (data.getStamina() <= 0f) {
            // If player is trying to sprint, stop it immediately
            if (player.m_20142_()) {
                forceStopSprint(player, data);
                data.setAttemptingSprintWhileExhausted(true);
            }

            // Prevent sprinting
            player.m_6858_(false);
        } else {
            // Clear attempting sprint flag when we have stamina
            data.setAttemptingSprintWhileExhausted(false);
        }
    }

    // PLAYER LOGGED IN - Send full stamina data to newly logged-in client
    // The sync is sent immediately; the flash is scheduled as a server task.
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        // Reset stamina to max
        StaminaData data = StaminaHolder.getStaminaData(player);
        // Login refills stamina to the stored max and clears the three delays, the same way
        // respawn does.
        data.setStamina(data.getMaxStamina());
        data.setActionDelayTicks(0);
        data.setJumpRegenDelayTicks(0);
        data.setSprintDelayTicks(0);
        StaminaHolder.setStaminaData(player, data);

        // Send full sync packet to client
        if (player instanceof ServerPlayer serverPlayer) {
            // The sync is sent at once. The flash packet is wrapped in TickTask(40, ...) and
            // handed to the server's m_6937_, and it is not sent when m_20194_ returns null.
            NetworkHandler.sendToClient(new ToClientSyncPacket(data), serverPlayer);

            // Schedule the flash effect as a server task
            MinecraftServer server = serverPlayer.m_20194_();
            if (server != null) {
                server.m_6937_(new TickTask(
                    40,
                    () -> NetworkHandler.sendToClient(
                        new TriggerFlashPacket(50),
                        serverPlayer
                    )
                ));
            }
        }
    }

    // PLAYER LOGGED OUT - Clear stamina data when player disconnects
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        // Clean up stamina data
        StaminaHolder.removePlayer(player);
    }
}
