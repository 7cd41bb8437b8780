// Minecraft stand-in: Block: its block tags and default state.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final Set<class_6862<?>> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_6862<?>... tags) { this.tags = Set.of(tags); }

    public class_2680 method_9564() { return defaultState; }
    /**
     * Only returns state; Minecraft also emits break particles.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }
}
