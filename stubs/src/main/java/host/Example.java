// Stand-in for the game: loads the mod with the loader, joins a singleplayer world and plays the
// actions given as arguments, one game tick at a time, printing both sides' stamina after each.
package host;

import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.init.ModAttributes;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

public class Example {
    private static final String USAGE = "usage: actions among idle N, sprint N, swim N, jump, attack, crit, break stone|glass, die, respawn, maxstamina V, togglesprint, options, hud, logout";
    private static final Set<String> TAKES_ARGUMENT = Set.of("idle", "sprint", "swim", "break", "maxstamina");

    public final Minecraft client = new Minecraft();
    public final MinecraftServer server = new MinecraftServer();
    public ServerPlayer serverPlayer;
    public LocalPlayer player;

    public Example() throws Exception {
        Loader.load(Dist.CLIENT, "net.altevik.mc.stamina");
    }

    /** Joins a singleplayer world: the server logs its player in, then the client. */
    public void join() {
        serverPlayer = new ServerPlayer(new Level(false), server);
        player = new LocalPlayer(new Level(true));
        client.f_91073_ = player.m_9236_();
        client.f_91074_ = player;
        client.connection = serverPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
    }

    /** One game tick: the client's, the server player's (told whether the client sprints), then the server's tasks. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (client.f_91074_ != null) {
            client.f_91073_.gameTime++;
            // In the game the server learns a sprint change from a client packet. Here the
            // client's sprint state is copied straight onto the server player every tick.
            serverPlayer.m_6858_(player.m_20142_());
            // Forge also posts PlayerTickEvent for the client player. Here only the server player
            // gets player and living tick events, on the same thread as the client tick.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, serverPlayer));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, serverPlayer));
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(serverPlayer));
        }
        server.runTasks();
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    /** Plays one action; one that takes no ticks of its own is followed by one tick. False for an unknown action. */
    public boolean act(String action, String argument) {
        switch (action) {
            case "idle" -> {
                ticks(Integer.parseInt(argument));
                return true;
            }
            case "sprint" -> {
                holdSprint(Integer.parseInt(argument));
                return true;
            }
            case "swim" -> {
                both(p -> { p.swimming = true; p.inWater = true; p.onGround = false; });
                holdSprint(Integer.parseInt(argument));
                both(p -> { p.swimming = false; p.inWater = false; p.onGround = true; });
                return true;
            }
            case "jump" -> {
                both(p -> p.onGround = false);
                ticks(10);
                both(p -> p.onGround = true);
            }
            case "attack" -> attack();
            case "crit" -> {
                serverPlayer.onGround = false;
                serverPlayer.f_19789_ = 1.0F;
                attack();
                serverPlayer.onGround = true;
                serverPlayer.f_19789_ = 0.0F;
            }
            case "break" -> {
                BlockState state = argument.equals("glass") ? new BlockState(new Block(), Tags.Blocks.GLASS) : new BlockState(new Block());
                PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, 1.0F);
                MinecraftForge.EVENT_BUS.post(speed);
                if (speed.getNewSpeed() <= 0.0F) System.out.println("break speed 0");
                else if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, serverPlayer))) System.out.println("break cancelled");
            }
            // Only a flag and LivingDeathEvent: no damage, no health change and no drops, unlike a
            // real death.
            case "die" -> {
                serverPlayer.dead = true;
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(serverPlayer));
            }
            case "respawn" -> {
                serverPlayer.dead = false;
                // The game respawns with a new ServerPlayer object and posts the event for it.
                // Here the same object is reused, so whatever it held before death is still on it.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(serverPlayer));
            }
            case "maxstamina" -> both(p -> p.m_21204_().m_22146_(ModAttributes.MAX_STAMINA.get()).base = Double.parseDouble(argument));
            case "togglesprint" -> client.f_91066_.m_231832_().m_231514_(true);
            case "options" -> client.m_91152_(new OptionsScreen());
            case "hud" -> {
                GuiComponent.DRAWN.clear();
                for (RegisterGuiOverlaysEvent.Overlay overlay : Loader.overlays) overlay.overlay().render(new ForgeGui(), new PoseStack(), 0.0F, 320, 240);
            }
            case "logout" -> {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
                client.f_91074_ = null;
                client.f_91073_ = null;
                client.connection = null;
            }
            default -> {
                return false;
            }
        }
        tick();
        return true;
    }

    /** Holds the sprint key, and sprints, for that many ticks unless the mod lets go first. */
    private void holdSprint(int ticks) {
        client.f_91066_.f_92091_.m_7249_(true);
        player.m_6858_(true);
        ticks(ticks);
        client.f_91066_.f_92091_.m_7249_(false);
        player.m_6858_(false);
    }

    private void attack() {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(serverPlayer))) System.out.println("attack cancelled");
    }

    private void both(Consumer<Player> change) {
        change.accept(serverPlayer);
        change.accept(player);
    }

    private static String stamina(Player player) {
        if (player == null) return "-";
        StaminaData data = StaminaHolder.getStaminaData(player);
        return String.format(Locale.ROOT, "%.2f/%.2f", data.getStamina(), data.getMaxStamina());
    }

    public static void main(String[] args) throws Exception {
        Example game = new Example();
        game.join();
        System.out.println("joined: server " + stamina(game.serverPlayer) + " client " + stamina(game.player));
        for (int i = 0; i < args.length; i++) {
            String action = args[i];
            String argument = TAKES_ARGUMENT.contains(action) && i + 1 < args.length ? args[++i] : "";
            if (!game.act(action, argument)) {
                System.out.println(USAGE);
                return;
            }
            System.out.println("after " + (action + " " + argument).trim() + ": server " + stamina(game.serverPlayer) + " client " + stamina(game.client.f_91074_));
            if (action.equals("hud")) GuiComponent.DRAWN.forEach(line -> System.out.println("  drawn: " + line));
            game.player.chat.forEach(line -> System.out.println("  chat: " + line));
            game.client.m_91300_().shown.forEach(line -> System.out.println("  toast: " + line));
            game.player.chat.clear();
            game.client.m_91300_().shown.clear();
        }
    }
}
