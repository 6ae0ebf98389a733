// Stand-in for Minecraft's CompoundTag: named floats, ints, booleans and nested tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Minecraft's CompoundTag, which writes each entry as a type byte, its name and its payload
 * and then ends with an end byte, this stub writes an entry count first, then the key ahead of its
 * own type numbers 0 to 3, so its bytes are not real NBT.
 */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128365_(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Float value ? value : 0.0F;
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** Writes the tag as bytes: its size, then each key, a type byte and the value. */
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            if (entry.getValue() instanceof Float value) {
                out.writeByte(0);
                out.writeFloat(value);
            } else if (entry.getValue() instanceof Integer value) {
                out.writeByte(1);
                out.writeInt(value);
            } else if (entry.getValue() instanceof Boolean value) {
                out.writeByte(2);
                out.writeBoolean(value);
            } else {
                out.writeByte(3);
                ((CompoundTag) entry.getValue()).write(out);
            }
        }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int size = in.readInt(); size > 0; size--) {
            String key = in.readUTF();
            switch (in.readByte()) {
                case 0 -> tag.values.put(key, in.readFloat());
                case 1 -> tag.values.put(key, in.readInt());
                case 2 -> tag.values.put(key, in.readBoolean());
                default -> tag.values.put(key, read(in));
            }
        }
        return tag;
    }
}
