// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    // Binds every value to what `loaded` holds (its default where missing or invalid) and gives the
    // corrected config, with the declared comments, to write back.
    public CommentedConfig correct(UnmodifiableConfig loaded) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            value.load(loaded.getRaw(value.path));
            out.set(value.path, value.get());
        }
        comments.forEach(out::setComment);
        return out;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            at();
            return this;
        }

        /**
         * Popping more levels than were pushed throws IndexOutOfBoundsException here, after the
         * levels that exist are removed. NeoForge checks the count first and throws
         * IllegalArgumentException.
         */
        public Builder pop(int count) {
            for (int i = 0; i < count; i++) {
                path.remove(path.size() - 1);
            }
            return this;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(key(name), def, o -> o instanceof Boolean b ? b : null));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(key(name), def, o -> o instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(key(name), def, o -> o instanceof Number n && !(o instanceof Double)
                    && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null));
        }

        /**
         * newElement is ignored in this stub, while NeoForge keeps it to make new list entries.
         */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(key(name), def, o -> o instanceof List<?> list
                    && list.stream().allMatch(elementValidator) ? (List<? extends T>) List.copyOf(list) : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), Map.copyOf(comments));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> key(String name) {
            path.add(name);
            List<String> key = at();
            path.remove(path.size() - 1);
            return key;
        }

        private List<String> at() {
            List<String> here = List.copyOf(path);
            if (comment != null) {
                comments.put(here, comment);
                comment = null;
            }
            return here;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(List<String> path, T def, Function<Object, T> reader) {
            this.path = path;
            this.def = def;
            this.reader = reader;
        }

        private void load(Object raw) {
            value = reader.apply(raw);
        }

        /**
         * Before load, this stub gives the default, while NeoForge throws IllegalStateException.
         */
        public T get() {
            return value == null ? def : value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, Function<Object, Boolean> reader) {
            super(path, def, reader);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, Function<Object, Double> reader) {
            super(path, def, reader);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, Function<Object, Integer> reader) {
            super(path, def, reader);
        }
    }
}
