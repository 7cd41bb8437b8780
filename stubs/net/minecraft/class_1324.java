// Minecraft stand-in: EntityAttributeInstance: a base value and modifiers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public void method_6192(double baseValue) { this.baseValue = baseValue; }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    public void method_6200(class_2960 id) { modifiers.remove(id); }
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }

    public double method_6194() {
        double added = baseValue, base = 1, total = 1;
        for (class_1322 modifier : modifiers.values()) {
            switch (modifier.operation()) {
                case field_6328 -> added += modifier.comp_2449();
                case field_6330 -> base += modifier.comp_2449();
                case field_6331 -> total *= 1 + modifier.comp_2449();
            }
        }
        // Unlike the game, the value is not clamped to the attribute's range.
        return added * base * total;
    }
}
