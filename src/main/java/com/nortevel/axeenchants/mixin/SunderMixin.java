/*
 * Runs at the head of class_1309.method_64397 when the attacker's class_1743 weapon carries
 * Sunder. It keeps one modifier on this entity's armor attribute, keyed by SUNDER_ID, with a
 * negative amount. Each hit reads the current amount, adds 0.05 per level, caps the total at
 * MAX_REDUCTION, and swaps the old modifier for the new one. Repeated hits therefore deepen a
 * single modifier instead of stacking several.
 */
package com.nortevel.axeenchants.mixin;

import com.nortevel.axeenchants.AxeEnchantsMod;
import com.nortevel.axeenchants.ModEnchantments;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class SunderMixin {

    /**
     * A fixed id lets each later hit find and replace the same modifier.
     */
    @Unique
    private static final class_2960 SUNDER_ID = class_2960.method_60655(AxeEnchantsMod.MOD_ID, "sunder_armor_reduction");

    @Unique
    private static final double MAX_REDUCTION = 0.25; // 25% max armor reduction

    @Inject(method = "method_64397", at = @At("HEAD"))
    private void axeEnchants$sunder(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        var self = (class_1309) (Object) this;

        if (!(source.method_5529() instanceof class_1309 attacker)) return;

        class_1799 weapon = attacker.method_6047();

        if (!(weapon.method_7909() instanceof class_1743)) return;

        Optional<class_6880.class_6883<class_1887>> entry = world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_46746(ModEnchantments.SUNDER);
        if (entry.isEmpty()) return;

        int level = class_1890.method_8225(entry.get(), weapon);
        if (level <= 0) return;

        class_1324 armorAttr = self.method_5996(class_5134.field_23724);
        // Entities without this attribute are skipped.
        if (armorAttr == null) return;

        double reductionPerHit = level * 0.05;
        double currentReduction = 0.0;

        class_1322 existing = armorAttr.method_6199(SUNDER_ID);
        if (existing != null) {
            // The stored amount is negative, so negating it recovers the reduction already
            // applied.
            currentReduction = -existing.comp_2449();
        }

        // Example at level 3: successive hits give 0.15, then 0.30 capped to 0.25, then 0.25
        // again.
        double newReduction = Math.min(currentReduction + reductionPerHit, MAX_REDUCTION);

        if (existing != null) {
            // The old modifier is dropped before the replacement with the same id is added.
            armorAttr.method_6200(SUNDER_ID);
        }

        armorAttr.method_26835(
                new class_1322(SUNDER_ID, -newReduction, class_1322.class_1323.field_6331)
        );
    }
}
