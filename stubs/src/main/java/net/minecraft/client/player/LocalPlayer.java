// Stand-in for Minecraft's LocalPlayer: the client's player and the chat it shows.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final List<String> chat = new ArrayList<>();

    public LocalPlayer(Level level) {
        super(level);
    }

    public void m_5661_(Component message, boolean actionBar) {
        chat.add(message.getString());
    }
}
