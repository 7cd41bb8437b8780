package com.nortevel.axeenchants;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class BreachingHandler {

    /**
     * Get the breaching level of a weapon. Returns 0 if not present.
     */
    public static int getLevel(class_3218 world, class_1799 stack) {
        // Empty when the registry holds no entry for the key; the level is then 0.
        Optional<class_6880.class_6883<class_1887>> entry = world.method_30349().method_30530(class_7924.field_41265).method_46746(ModEnchantments.BREACHING);
        if (entry.isEmpty()) return 0;
        return class_1890.method_8225(entry.get(), stack);
    }

    /**
     * Calculate shield damage based on breaching level.
     */
    public static int getShieldDamage(int level) {
        // Only levels 1 to 4 have a value; 0, negatives and 5 or more deal no shield damage.
        return switch (level) {
            case 1 -> 3;
            case 2 -> 5;
            case 3 -> 8;
            case 4 -> 12;
            default -> 0;
        };
    }

    /**
     * Calculate disable cooldown in ticks based on breaching level.
     * Without a known level the cooldown is 100 ticks (5s).
     */
    public static int getShieldCooldown(int level) {
        // At 20 ticks per second, 120 ticks is 6s. Any level outside 1 to 4 falls back to 100.
        return switch (level) {
            case 1 -> 120;  // I: 6s
            case 2 -> 150;  // II: 7.5s
            case 3 -> 180;  // III: 9s
            case 4 -> 220;  // IV: 11s
            default -> 100;
        };
    }

    /**
     * Apply the shield break/disable effect.
     */
    public static void breachShield(class_3218 world, class_1309 attacker, class_1309 target, int level) {
        // Checked again here because callers other than the mixin may skip the blocking check.
        if (!target.method_6039()) return; // not blocking

        class_1799 blockingItem = target.method_62821();
        // An empty stack, or one whose item is not class_1819, is left untouched.
        if (blockingItem.method_7960() || !(blockingItem.method_7909() instanceof class_1819)) return;

        // Force the shield down
        target.method_6075();

        // Put the shield on cooldown (if player)
        if (target instanceof class_1657 player) {
            // Only class_1657 targets get the item cooldown; other entities just have the shield
            // forced down.
            player.method_7357().method_62835(blockingItem, getShieldCooldown(level));
        }

        // Play shield-break sound
        world.method_60511(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15239, class_3419.field_15248, 1.0F, 0.8F + world.field_9229.method_43057() * 0.4F);

        // Damage the shield item
        blockingItem.method_71012(getShieldDamage(level), target, target.method_6058());
    }
}
