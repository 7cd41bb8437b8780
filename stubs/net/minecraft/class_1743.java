// Minecraft stand-in: AxeItem.
package net.minecraft;

public class class_1743 extends class_1792 {
    public class_1743(int maxDamage) { super(maxDamage); }
}
