// Minecraft stand-in: SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_15239 = new class_6880.class_6883<>();
    public static final class_3414 field_14706 = new class_3414();
}
