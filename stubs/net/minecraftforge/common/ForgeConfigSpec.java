// Stand-in for Forge 47's ForgeConfigSpec: a spec of typed values over a night-config TOML config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Holds the value specs in definition order. Until a config is loaded, every value reads its default.
 * Loading goes through {@link #correct}: missing or invalid values become their defaults, numbers
 * outside their range are clamped, and entries not in the spec are dropped.
 */
public class ForgeConfigSpec {
    private final List<ValueSpec> specs;
    private final Map<List<String>, String> levelComments;
    private CommentedConfig childConfig;
    private Runnable saveHook;
    private int generation;

    private ForgeConfigSpec(List<ValueSpec> specs, Map<List<String>, String> levelComments) {
        this.specs = List.copyOf(specs);
        this.levelComments = Map.copyOf(levelComments);
    }

    public boolean isLoaded() {
        return childConfig != null;
    }

    /** The loaded data, or null before loading. */
    public CommentedConfig getConfig() {
        return childConfig;
    }

    /** Host side: adopts a (corrected) config; values read from it from now on. */
    public void setConfig(CommentedConfig config) {
        this.childConfig = config;
        generation++;
    }

    /** Host side: what {@link #save()} runs to write the file; null keeps changes in memory. */
    public void setSaveHook(Runnable saveHook) {
        this.saveHook = saveHook;
    }

    public void save() {
        if (saveHook != null) saveHook.run();
    }

    /**
     * Builds a config in spec order from {@code input} (may be null): valid values are kept, numbers
     * are converted to the value's type and clamped into range, anything else missing or invalid
     * gets its default. Each change is described in {@code corrections} when it is not null.
     */
    public CommentedConfig correct(UnmodifiableConfig input, List<String> corrections) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ValueSpec spec : specs) {
            Object raw = input != null && input.contains(spec.path) ? input.get(spec.path) : null;
            Object value = spec.correct(raw);
            if (corrections != null && !Objects.equals(raw, value)) {
                corrections.add(String.join(".", spec.path) + ": " + (raw == null ? "missing" : raw) + " -> " + value);
            }
            out.set(spec.path, value);
            if (spec.comment != null) out.setComment(spec.path, spec.comment);
        }
        levelComments.forEach((path, comment) -> {
            if (out.contains(path)) out.setComment(path, comment);
        });
        return out;
    }

    int generation() {
        return generation;
    }

    private CommentedConfig loadedOrDefaults() {
        if (childConfig == null) setConfig(correct(null, null));
        return childConfig;
    }

    private static final class ValueSpec {
        final List<String> path;
        final String comment;
        final Supplier<?> defaultSupplier;
        final Predicate<Object> validator;
        final Range<?> range;

        ValueSpec(List<String> path, String comment, Supplier<?> defaultSupplier, Predicate<Object> validator, Range<?> range) {
            this.path = path;
            this.comment = comment;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            this.range = range;
        }

        Object correct(Object raw) {
            Object value = raw;
            if (range != null) value = range.correct(raw);
            else if (raw instanceof String s && defaultSupplier.get() instanceof Boolean
                    && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))) value = Boolean.valueOf(s);
            if (value != null && validator.test(value)) return value;
            Object def = defaultSupplier.get();
            return def instanceof List<?> list ? new ArrayList<>(list) : def;
        }
    }

    private record Range<V extends Number & Comparable<V>>(Class<V> type, V min, V max) {
        /** A number of the right type inside min..max, or null when raw is no number. */
        Object correct(Object raw) {
            if (!(raw instanceof Number n)) return null;
            V value = convert(n);
            if (value.compareTo(min) < 0) return min;
            if (value.compareTo(max) > 0) return max;
            return value;
        }

        @SuppressWarnings("unchecked")
        V convert(Number n) {
            if ((Class<?>) type == Integer.class) return (V) Integer.valueOf((int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, n.longValue())));
            return (V) Double.valueOf(n.doubleValue());
        }

        String describe() {
            return "Range: " + min + " ~ " + max;
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ValueSpec> specs = new ArrayList<>();
        private final Set<List<String>> definedPaths = new HashSet<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String comment) {
            pendingComment = comment;
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (pendingComment != null) {
                levelComments.put(List.copyOf(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + currentPath.size() + " exist");
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            Objects.requireNonNull(defaultValue, "defaultValue");
            return add(new ConfigValue<>(fullPath(path), () -> defaultValue), validator, null);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), () -> defaultValue), o -> o instanceof Boolean, null);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), () -> defaultValue), o -> o instanceof Integer, new Range<>(Integer.class, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), () -> defaultValue), o -> o instanceof Double, new Range<>(Double.class, min, max));
        }

        /** The stored value must be a list whose every element passes elementValidator. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            Objects.requireNonNull(defaultValue, "defaultValue");
            return add(new ConfigValue<>(fullPath(path), () -> defaultValue),
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator), null);
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Missing pop for " + currentPath);
            ForgeConfigSpec spec = new ForgeConfigSpec(specs, levelComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V value, Predicate<Object> validator, Range<?> range) {
            if (!definedPaths.add(value.path)) throw new IllegalArgumentException("Config value " + String.join(".", value.path) + " is defined twice");
            String comment = pendingComment;
            if (range != null) comment = comment == null ? range.describe() : comment + "\n" + range.describe();
            specs.add(new ValueSpec(value.path, comment, value.defaultSupplier, validator, range));
            values.add(value);
            pendingComment = null;
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final Supplier<T> defaultSupplier;
        ForgeConfigSpec spec;
        private T cached;
        private int cachedGeneration = -1;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        /** The loaded value; the default until the spec's config is loaded. */
        @Override
        public T get() {
            // A spec that is not built yet gives the default in this stub, unlike Forge, whose get
            // fails its not-null check on the spec.
            if (spec == null || !spec.isLoaded()) return getDefault();
            if (cachedGeneration != spec.generation()) {
                Object raw = spec.childConfig.get(path);
                cached = raw == null ? getDefault() : convert(raw);
                cachedGeneration = spec.generation();
            }
            return cached;
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        /** Stores the value and writes the config file (when the config came from one). */
        public void set(T value) {
            if (spec == null) throw new IllegalStateException("Cannot set config value before spec is built");
            // Without a loaded config this stub first loads the defaults and then saves through
            // the hook; Forge's set instead fails when no config is assigned and does not save the
            // file itself.
            spec.loadedOrDefaults().set(path, value);
            spec.generation++;
            spec.save();
        }

        public void save() {
            // Before the spec is built this stub does nothing, unlike Forge, whose save fails its
            // not-null check on the spec.
            if (spec != null) spec.save();
        }

        @Override
        public String toString() {
            return String.join(".", path) + "=" + get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier) {
            super(path, defaultSupplier);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> defaultSupplier) {
            super(path, defaultSupplier);
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Supplier<Double> defaultSupplier) {
            super(path, defaultSupplier);
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }
}
