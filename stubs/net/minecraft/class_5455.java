// Minecraft stand-in: DynamicRegistryManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key) {
        // Creates missing registries; Minecraft throws instead.
        return (class_2378<T>) registries.computeIfAbsent(key, k -> new class_2378<>(k.method_29177()));
    }
}
