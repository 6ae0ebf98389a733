// Stand-in for Forge's NetworkEvent context: the sender, and work run at once.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The player that sent a server-bound message; null for client-bound ones. */
        public ServerPlayer getSender() {
            return sender;
        }
    }
}
