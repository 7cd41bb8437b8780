// Minecraft stand-in: ItemEnchantmentsComponent.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9304 {
    final Map<class_6880<class_1887>, Integer> levels = new HashMap<>();

    public boolean method_57543() { return levels.isEmpty(); }
    public int method_57536(class_6880<class_1887> enchantment) { return levels.getOrDefault(enchantment, 0); }
}
