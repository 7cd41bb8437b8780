// Minecraft stand-in: World: block states, entities, registries; sounds and particles go to events.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    private static final class_2680 AIR = new class_2248().method_9564();
    private static final class_5455 REGISTRIES = new class_5455();
    private final boolean isClient;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    public final class_5819 field_9229 = new class_5819();
    public final List<Object> events = new ArrayList<>();

    public class_1937(boolean isClient) { this.isClient = isClient; }

    public boolean method_8608() { return isClient; }
    public class_5455 method_30349() { return REGISTRIES; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, AIR); }
    public void method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); }
    /**
     * Only removes the state, unlike the game, which also drops items and plays break effects.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) { return blocks.remove(pos) != null; }
    public void method_8649(class_1297 entity) { entities.add(entity); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        // Tests only each entity's position against the box, where the game tests whether its
        // bounding box intersects.
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.minX() <= e.method_23317() && e.method_23317() <= box.maxX() && box.minY() <= e.method_23318()
                        && e.method_23318() <= box.maxY() && box.minZ() <= e.method_23321() && e.method_23321() <= box.maxZ())
                .filter(filter).toList();
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        events.add(sound);
    }
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        events.add(sound);
    }
}
