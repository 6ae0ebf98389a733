// Stand-in for Minecraft's FriendlyByteBuf: bytes written, then read back from the first.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;

/**
 * Unlike a Netty ByteBuf, the written bytes are copied at the first read, so nothing written after
 * that read is ever read back, and reading past the end throws UncheckedIOException.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Step<T> {
        T run() throws IOException;
    }

    private static <T> T run(Step<T> step) {
        try {
            return step.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void m_130079_(CompoundTag tag) {
        run(() -> { tag.write(out); return null; });
    }

    public CompoundTag m_130260_() {
        return run(() -> CompoundTag.read(in()));
    }

    public void writeBoolean(boolean value) {
        run(() -> { out.writeBoolean(value); return null; });
    }

    public boolean readBoolean() {
        return run(() -> in().readBoolean());
    }

    public void writeInt(int value) {
        run(() -> { out.writeInt(value); return null; });
    }

    public int readInt() {
        return run(() -> in().readInt());
    }
}
