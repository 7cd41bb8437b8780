// Minecraft stand-in: ItemCooldownManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    /**
     * Cooldowns set here never run out, unlike the game's.
     */
    public void method_62835(class_1799 stack, int ticks) { cooldowns.put(stack.method_7909(), ticks); }
    public boolean method_7904(class_1799 stack) { return cooldowns.getOrDefault(stack.method_7909(), 0) > 0; }
}
