// Minecraft stand-in: Enchantment: what it does is data, in the data pack.
package net.minecraft;

public class class_1887 {}
