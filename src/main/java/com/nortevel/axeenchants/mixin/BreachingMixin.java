/*
 * Runs at the head of class_1309.method_64397 without cancelling or changing the call. It acts
 * only when the source's attacker is a class_1309 holding a class_1743 weapon, this entity is
 * blocking, and the weapon has Breaching. In that case it hands off to
 * BreachingHandler.breachShield before normal damage handling.
 */
package com.nortevel.axeenchants.mixin;

import com.nortevel.axeenchants.BreachingHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class BreachingMixin {

    @Inject(method = "method_64397", at = @At("HEAD"))
    private void axeEnchants$breachShield(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        var self = (class_1309) (Object) this;
        if (!(source.method_5529() instanceof class_1309 attacker)) return;

        class_1799 weapon = attacker.method_6047();
        if (!(weapon.method_7909() instanceof class_1743)) return;

        // Target not blocking — nothing to do
        if (!self.method_6039()) return;

        // getLevel yields 0 when the Breaching entry is missing from the registry, so the check
        // below also covers that case.
        int level = BreachingHandler.getLevel(world, weapon);
        if (level <= 0) return;

        BreachingHandler.breachShield(world, attacker, self, level);
    }
}
