package com.nortevel.axeenchants;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * These are only keys. Effects look them up in the world's enchantment registry, and any code that
 * does not find an entry there treats the level as 0.
 */
public class ModEnchantments {
    // Breaching — shield-breaking
    public static final class_5321<class_1887> BREACHING = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(AxeEnchantsMod.MOD_ID, "breaching"));

    // Final Blow — triple damage to targets at or below 10% HP
    public static final class_5321<class_1887> FINAL_BLOW = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(AxeEnchantsMod.MOD_ID, "final_blow"));

    // Timber — sneak to fell all connected logs
    public static final class_5321<class_1887> TIMBER = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(AxeEnchantsMod.MOD_ID, "timber"));

    // Sunder — reduces target armor on hit
    public static final class_5321<class_1887> SUNDER = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(AxeEnchantsMod.MOD_ID, "sunder"));

    // Dense — resists knockback
    public static final class_5321<class_1887> DENSE = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(AxeEnchantsMod.MOD_ID, "dense"));

    // Whirlwind — charge right-click and release to hit surrounding mobs
    public static final class_5321<class_1887> WHIRLWIND = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(AxeEnchantsMod.MOD_ID, "whirlwind"));
}
