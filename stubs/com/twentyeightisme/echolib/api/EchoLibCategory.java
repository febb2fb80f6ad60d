// Stand-in for EchoLib's config category: a titled list of entries.
package com.twentyeightisme.echolib.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class EchoLibCategory {
    final String name;
    final List<Entry<?>> entries = new ArrayList<>();

    EchoLibCategory(String name) {
        this.name = name;
    }

    public void addBooleanEntry(String name, Supplier<Boolean> getter, Consumer<Boolean> setter, boolean defaultValue) {
        entries.add(new Entry<>(name, getter, setter, defaultValue, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException(name + " takes true or false");
        }));
    }

    public void addIntEntry(String name, Supplier<Integer> getter, Consumer<Integer> setter, int defaultValue) {
        entries.add(new Entry<>(name, getter, setter, defaultValue, Integer::valueOf));
    }

    public void addLongEntry(String name, Supplier<Long> getter, Consumer<Long> setter, long defaultValue) {
        entries.add(new Entry<>(name, getter, setter, defaultValue, Long::valueOf));
    }

    record Entry<T>(String name, Supplier<T> getter, Consumer<T> setter, T defaultValue, Function<String, T> parser) {
        // Reads the typed text now; the returned action hands the value to the setter on Save.
        Runnable edit(String text) {
            T value = parser.apply(text);
            return () -> setter.accept(value);
        }
    }
}
