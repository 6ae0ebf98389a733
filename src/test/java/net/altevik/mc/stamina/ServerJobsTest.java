/*
 * Checks the server-side stamina rules through the Example host: the costs of sprinting, swimming,
 * attacks, crits and block breaking, the regen delay and cap, the sprint lock on exhaustion, the
 * creative exemption, max stamina changes, the client-to-server packets and the StaminaUtils
 * helpers. Most checks go through assertBothSides, so each one also proves the client copy was
 * synced to the server's value. The class subscribes itself on the Forge bus to collect the
 * reasons of posted StaminaExhaustEvents.
 */
package net.altevik.mc.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import host.Example;
import host.Loader;
import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.events.StaminaExhaustEvent;
import net.altevik.mc.stamina.events.StaminaExhaustEvent.Reason;
import net.altevik.mc.stamina.handlers.StaminaRenderer;
import net.altevik.mc.stamina.init.ModAttributes;
import net.altevik.mc.stamina.network.NetworkHandler;
import net.altevik.mc.stamina.network.packets.ToServerSyncPacket;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.altevik.mc.stamina.utils.StaminaUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The server-side jobs, played through the loaded mod in a singleplayer world. */
public class ServerJobsTest {
    /**
     * Static because the subscriber method is static and registered by class.
     */
    private static final List<Reason> posted = new ArrayList<>();
    private Example game;

    @SubscribeEvent
    public static void onExhaust(StaminaExhaustEvent event) {
        posted.add(event.getReason());
    }

    @BeforeEach
    void joinWorld() throws Exception {
        game = new Example();
        game.join();
        game.tick();
        // Subscribing after join and the first tick, then clearing, means only events from the
        // test body are counted.
        MinecraftForge.EVENT_BUS.register(ServerJobsTest.class);
        posted.clear();
    }

    private static StaminaData data(Player player) {
        return StaminaHolder.getStaminaData(player);
    }

    private void assertBothSides(float stamina) {
        // Floats summed over many ticks need a tolerance; 1e-3 is smaller than any step these
        // tests expect.
        assertEquals(stamina, data(game.serverPlayer).getStamina(), 1e-3);
        assertEquals(stamina, data(game.player).getStamina(), 1e-3);
    }

    private boolean breakBlock(BlockState state) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, game.serverPlayer));
    }

    @Test
    void loadingRegistersAttributeConfigChannelAndOverlay() {
        // The max stamina attribute is on the player with value 100, and both copies of stamina
        // start full.
        assertEquals(100.0, game.serverPlayer.m_21204_().m_22146_(ModAttributes.MAX_STAMINA.get()).m_22135_());
        assertBothSides(100.0F);
        assertEquals(1, Loader.overlays.size());
        assertEquals("stamina", Loader.overlays.get(0).id());
        assertEquals(VanillaGuiOverlay.PLAYER_HEALTH.id(), Loader.overlays.get(0).below());
    }

    @Test
    void sprintingDrainsOnTheServerAndTheClientFollows() {
        game.act("sprint", "10");
        // Ten sprint ticks at 0.24 each cost 2.4, so 100 drops to 97.6.
        assertBothSides(97.6F);
    }

    @Test
    void swimSprintingCostsTheSwimRate() {
        game.act("swim", "10");
        // Ten swim-sprint ticks cost 3.5, 0.35 a tick, more than sprinting on land.
        assertBothSides(96.5F);
    }

    @Test
    void regenStartsAfterTheDelayAndStopsAtMax() {
        game.act("sprint", "10");
        game.act("idle", "40");
        // Forty idle ticks after sprinting add nothing.
        assertBothSides(97.6F);
        game.act("idle", "1");
        // The 41st tick adds 0.6.
        assertBothSides(98.2F);
        game.act("idle", "10");
        // Ten more ticks at 0.6 would reach 104.2, but regen stops at 100.
        assertBothSides(100.0F);
    }

    @Test
    void landingAfterAJumpHoldsRegenOff() {
        // The attack costs 2. With its own tick plus 39 idle ones, 40 ticks have passed, so regen
        // would start on the next tick.
        game.act("attack", "");
        game.act("idle", "39");
        game.act("jump", "");
        game.act("idle", "28");
        // The jump delays regen: it is still off 28 ticks after the jump action ends.
        assertBothSides(98.0F);
        game.act("idle", "1");
        // The 29th tick adds the first 0.6.
        assertBothSides(98.6F);
    }

    @Test
    void exhaustionStopsSprintLocksItAndShakes() {
        StaminaUtils.consumeStamina(game.serverPlayer, 100.0F);
        game.act("sprint", "1");
        assertFalse(game.serverPlayer.m_20142_());
        // Running out sets a 60-tick sprint delay and posts SPRINT_STOPPED.
        assertEquals(60, data(game.serverPlayer).getSprintDelayTicks());
        assertTrue(posted.contains(Reason.SPRINT_STOPPED));
        assertFalse(StaminaRenderer.canShakeNow());
        // The sprint lock outlasts the 40-tick regen delay.
        game.act("idle", "59");
        // The sprint action's tick plus 59 idle ticks make 60 with no regen.
        assertBothSides(0.0F);
        game.act("idle", "1");
        // The 61st tick adds 0.6.
        assertBothSides(0.6F);
    }

    @Test
    void attacksCostAndAreBlockedAtZero() {
        // An affordable attack is not cancelled, costs 2 and sets the sprint delay to 10 ticks.
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(game.serverPlayer)));
        assertBothSides(98.0F);
        assertEquals(10, data(game.serverPlayer).getSprintDelayTicks());

        game.serverPlayer.onGround = false;
        game.serverPlayer.f_19789_ = 1.0F;
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(game.serverPlayer));
        // Off the ground with a fall distance of 1, the attack costs 5 instead of 2, so 98 drops
        // to 93.
        assertBothSides(93.0F);

        StaminaUtils.consumeStamina(game.serverPlayer, 93.0F);
        // Spending exactly the remaining 93 succeeds. At 0 the attack is cancelled and posts only
        // ATTACK_BLOCKED.
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(game.serverPlayer)));
        assertBothSides(0.0F);
        assertEquals(List.of(Reason.ATTACK_BLOCKED), posted);
    }

    @Test
    void breakingCostsAndIsBlockedAtZero() {
        assertFalse(breakBlock(new BlockState(new Block())));
        // An untagged block costs 8.
        assertBothSides(92.0F);
        breakBlock(new BlockState(new Block(), Tags.Blocks.GLASS));
        // A glass-tagged block costs 2.
        assertBothSides(90.0F);

        StaminaUtils.consumeStamina(game.serverPlayer, 90.0F);
        // At zero stamina the break event is cancelled, and the break speed is then set to 0. Each
        // posts its own reason, in that order.
        assertTrue(breakBlock(new BlockState(new Block())));
        assertBothSides(0.0F);
        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(game.serverPlayer, 1.0F);
        MinecraftForge.EVENT_BUS.post(speed);
        assertEquals(0.0F, speed.getNewSpeed());
        assertEquals(List.of(Reason.BLOCK_BREAK_BLOCKED, Reason.BREAK_SPEED_ZERO), posted);
    }

    @Test
    void everyKindOfSpecialBlockCostsTwo() {
        // The block tag firststamina:special_blocks is one that a data pack can fill.
        TagKey<Block> dataPackTag = TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, ResourceLocation.fromNamespaceAndPath("firststamina", "special_blocks"));
        breakBlock(new BlockState(new Block(), BlockTags.f_13082_));
        breakBlock(new BlockState(new Block(), Tags.Blocks.GLASS_PANES));
        breakBlock(new BlockState(Blocks.f_50196_));
        breakBlock(new BlockState(new Block(), dataPackTag));
        // Each of the four kinds costs 2, so four breaks take 100 down to 92.
        assertBothSides(92.0F);
    }

    @Test
    void creativePlayersPayNothing() {
        game.serverPlayer.creative = true;
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(game.serverPlayer));
        breakBlock(new BlockState(new Block()));
        game.act("sprint", "10");
        // Attacks, breaks and sprinting all leave a creative player at 100.
        assertBothSides(100.0F);
    }

    @Test
    void aChangedMaxRefillsOnTheNextTick() {
        game.act("maxstamina", "150");
        // Setting the attribute's base to 150 raises the max, and the next tick fills stamina to
        // the new max on both sides.
        assertBothSides(150.0F);
        assertEquals(150.0F, data(game.player).getMaxStamina());
    }

    @Test
    void packetsCarryKeyStateReleaseAndServerSync() {
        game.client.f_91066_.f_92091_.m_7249_(true);
        game.tick();
        assertTrue(StaminaHolder.isSprintKeyHeld(game.serverPlayer));
        // One tick with the key down costs one sprint tick: 100 minus 0.24 is 99.76.
        assertBothSides(99.76F);
        game.client.f_91066_.f_92091_.m_7249_(false);

        StaminaData sent = new StaminaData(0.0F, 100.0F);
        sent.setForcedSprinting(true);
        sent.setAttemptingSprintWhileExhausted(true);
        // The server replaces its data wholesale with what the client sent, flags included.
        NetworkHandler.sendToServer(new ToServerSyncPacket(sent.serializeNBT()));
        assertTrue(data(game.serverPlayer).isAttemptingSprintWhileExhausted());
        assertBothSides(0.0F);

        // At zero stamina only the release packet clears the attempt flag.
        game.act("idle", "3");
        // Releasing the key sends both the key state and the release packet.
        assertFalse(StaminaHolder.isSprintKeyHeld(game.serverPlayer));
        assertFalse(data(game.serverPlayer).isAttemptingSprintWhileExhausted());
        assertFalse(data(game.serverPlayer).isForcedSprinting());
    }

    @Test
    void staminaUtilsCheckSpendAllOrNothingAndGivePercentage() {
        assertTrue(StaminaUtils.hasStamina(game.serverPlayer, 100.0F));
        // hasStamina is true only when the current stamina covers the whole amount.
        assertFalse(StaminaUtils.hasStamina(game.serverPlayer, 100.5F));
        assertTrue(StaminaUtils.consumeStamina(game.serverPlayer, 30.0F));
        // With 70 left, spending 80 fails and takes nothing.
        assertFalse(StaminaUtils.consumeStamina(game.serverPlayer, 80.0F));
        assertBothSides(70.0F);
        // The percentage is current over max: 70 / 100 = 0.7.
        assertEquals(0.7F, StaminaUtils.getStaminaPercentage(game.serverPlayer), 1e-6);
    }
}
