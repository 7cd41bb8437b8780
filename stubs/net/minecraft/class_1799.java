// Minecraft stand-in: ItemStack: an item with damage and enchantments.
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private final class_9304 enchantments = new class_9304();
    private int damage;

    public class_1799(class_1792 item) { this.item = item; }

    public boolean method_7960() { return item == null; }
    public class_1792 method_7909() { return item; }
    public int method_7919() { return damage; }
    public int method_7936() { return item.maxDamage; }
    /**
     * Adds the damage as given, unlike the game: Unbreaking is not applied, the item never breaks
     * and onBreak is never called.
     */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> onBreak) { damage += amount; }
    public void method_71012(int amount, class_1309 entity, class_1268 hand) { damage += amount; }
    public class_9304 method_58657() { return enchantments; }
    public void method_7978(class_6880<class_1887> enchantment, int level) { enchantments.levels.put(enchantment, level); }
    public class_1269 method_7913(class_1937 world, class_1657 user, class_1268 hand) { return item.method_7836(world, user, hand); }
}
