/*
 * Rewrites the first float argument of class_1309.method_64397 at its head. The amount is tripled
 * when the source's attacker holds a class_1743 weapon with Final Blow and this entity's
 * method_6032 divided by method_6063 is at most 0.10. Otherwise the amount passes through
 * unchanged. The enchantment level only gates the effect; level 1 and higher levels triple alike.
 */
package com.nortevel.axeenchants.mixin;

import com.nortevel.axeenchants.ModEnchantments;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class FinalBlowMixin {

    @ModifyVariable(method = "method_64397", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float axeEnchants$finalBlow(float amount, class_3218 world, class_1282 source) {
        var self = (class_1309) (Object) this;

        if (!(source.method_5529() instanceof class_1309 attacker)) return amount;

        class_1799 weapon = attacker.method_6047();

        // Only for axes
        if (!(weapon.method_7909() instanceof class_1743)) return amount;

        // Check enchantment
        Optional<class_6880.class_6883<class_1887>> entry = world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_46746(ModEnchantments.FINAL_BLOW);
        if (entry.isEmpty()) return amount;

        int level = class_1890.method_8225(entry.get(), weapon);
        if (level <= 0) return amount;

        // Example: 2.0 of 20.0 gives 0.10 and qualifies, so 6.0 becomes 18.0; 2.5 of 20.0 gives
        // 0.125 and the amount stays 6.0.
        float healthPercent = self.method_6032() / self.method_6063();

        // At or below 10% HP = triple damage
        if (healthPercent <= 0.10f) {
            return amount * 3.0f;
        }

        return amount;
    }
}
