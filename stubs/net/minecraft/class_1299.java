// Minecraft stand-in: EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> {}
