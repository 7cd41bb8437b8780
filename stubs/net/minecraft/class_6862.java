// Minecraft stand-in: TagKey.
package net.minecraft;

/**
 * Equal only to itself, where the game's tag keys compare by registry and id.
 */
public final class class_6862<T> {}
