// Stand-in for Minecraft's ServerPlayer: a player on the server's level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(Level level, MinecraftServer server) {
        super(level);
        this.server = server;
    }

    public MinecraftServer m_20194_() {
        return server;
    }
}
