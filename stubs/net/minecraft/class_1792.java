// Minecraft stand-in: Item: by default no use, no use time and no use action.
package net.minecraft;

public class class_1792 {
    final int maxDamage;

    public class_1792(int maxDamage) { this.maxDamage = maxDamage; }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }
    public int method_7881(class_1799 stack, class_1309 user) { return 0; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { return false; }
}
