// Minecraft stand-in: EntityAttributes.
package net.minecraft;

public class class_5134 {
    public static final class_6880<?> field_23724 = new class_6880.class_6883<>();
}
