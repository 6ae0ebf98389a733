// Stand-in for Forge's ForgeConfigSpec: values in range, read from the config file or else their defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

/**
 * Unlike Forge, get() before any load returns the default instead of throwing, and a missing or
 * out-of-range value is never written back to the config.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes every value from the file's config; one that is missing or out of range gets its default. */
    public void load(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) value.load(config);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Unlike Forge, the comment text is dropped.
         */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(key(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(key(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        private String key(String name) {
            return String.join(".", path) + "." + name;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final String key;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<Number, T> convert;
        private T loaded;

        ConfigValue(String key, T defaultValue, T min, T max, Function<Number, T> convert) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.convert = convert;
        }

        public T get() {
            return loaded != null ? loaded : defaultValue;
        }

        void load(UnmodifiableConfig config) {
            loaded = null;
            if (config.get(key) instanceof Number number) {
                T value = convert.apply(number);
                if (value.compareTo(min) >= 0 && value.compareTo(max) <= 0) loaded = value;
            }
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String key, double defaultValue, double min, double max) {
            super(key, defaultValue, min, max, Number::doubleValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String key, int defaultValue, int min, int max) {
            super(key, defaultValue, min, max, Number::intValue);
        }
    }
}
