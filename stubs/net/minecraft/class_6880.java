// Minecraft stand-in: RegistryEntry and its Reference: one per registered value.
package net.minecraft;

public interface class_6880<T> {
    /**
     * Holds no value, unlike the game's references.
     */
    final class class_6883<T> implements class_6880<T> {}
}
