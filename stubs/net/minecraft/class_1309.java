// Minecraft stand-in: LivingEntity: health, hands and item use, a raised shield, attributes, knockback.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private final Map<class_6880<?>, class_1324> attributes = new HashMap<>();
    private float health = method_6063();
    private class_1799 activeStack = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int useTimeLeft;

    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    /**
     * Any raised shield blocks the whole hit and armor never reduces one, unlike the game, which
     * checks the shield's facing and applies armor.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_6039()) return false; // the raised shield takes the hit
        method_6033(health - amount);
        return true;
    }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }
    public void method_6122(class_1268 hand, class_1799 stack) { hands[hand.ordinal()] = stack; }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || !activeStack.method_7960()) return;
        activeStack = stack;
        activeHand = hand;
        useTimeLeft = stack.method_7909().method_7881(stack, this);
    }
    public class_1268 method_6058() { return activeHand; }
    public void method_6076() { if (!activeStack.method_7960()) useTimeLeft--; }
    public void method_6075() {
        if (!activeStack.method_7960()) activeStack.method_7909().method_7840(activeStack, method_73183(), this, useTimeLeft);
        activeStack = class_1799.field_8037;
        useTimeLeft = 0;
    }
    public boolean method_6039() {
        return !activeStack.method_7960() && activeStack.method_7909().method_7853(activeStack) == class_1839.field_8949;
    }
    public class_1799 method_62821() { return method_6039() ? activeStack : class_1799.field_8037; }

    public float method_6032() { return health; }
    public float method_6063() { return 20.0F; } // the game's default max health
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public boolean method_5805() { return health > 0; }
    public class_1324 method_5996(class_6880<?> attribute) { return attributes.computeIfAbsent(attribute, a -> new class_1324()); }

    /**
     * Ignores knockback resistance, which in the game scales the push down.
     */
    public void method_6005(double strength, double x, double z) {
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        method_18799(new class_243(v.field_1352 / 2 - push.field_1352, v.field_1351, v.field_1350 / 2 - push.field_1350));
        field_64356 = true;
    }
}
