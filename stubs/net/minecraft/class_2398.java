// Minecraft stand-in: ParticleTypes.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11227 = new class_2394(), field_11204 = new class_2394(), field_11205 = new class_2394();
}
