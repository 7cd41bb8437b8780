// Minecraft stand-in: Registry, filled as data packs fill the game's: it holds namespace:path
// exactly when data/<namespace>/<registry>/<path>.json is on the classpath.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final class_2960 id;
    private final Map<class_5321<T>, Optional<class_6880.class_6883<T>>> entries = new HashMap<>();

    class_2378(class_2960 id) { this.id = id; }

    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        return entries.computeIfAbsent(key, k -> ClassLoader.getSystemResource("data/" + k.method_29177().namespace() + "/" + id.path() + "/"
                + k.method_29177().path() + ".json") == null ? Optional.empty() : Optional.of(new class_6880.class_6883<>()));
    }
}
