/*
 * After class_1309.method_6005 finishes, this scales the velocity of the entity being pushed back.
 * It applies only in a class_3218 world, when that entity itself holds a class_1743 item carrying
 * Dense. The velocity is cut by 5% per Dense level.
 */
package com.nortevel.axeenchants.mixin;

import com.nortevel.axeenchants.ModEnchantments;

import java.util.Optional;

import net.minecraft.class_1297;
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
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class DenseMixin extends class_1297 {

    // Only needed to compile against the superclass; never actually called.
    protected DenseMixin() {
        super(null, null);
    }

    @Inject(method = "method_6005", at = @At("TAIL"))
    private void axeEnchants$dense(double strength, double x, double z, CallbackInfo ci) {
        var self = (class_1309) (Object) this;
        // Other world types return here, so only server-side instances have their velocity scaled.
        if (!(self.method_73183() instanceof class_3218 serverWorld)) return;

        class_1799 weapon = self.method_6047();
        if (!(weapon.method_7909() instanceof class_1743)) return;

        Optional<class_6880.class_6883<class_1887>> entry = serverWorld.method_30349()
                .method_30530(class_7924.field_41265)
                .method_46746(ModEnchantments.DENSE);
        if (entry.isEmpty()) return;

        // A missing registry entry and an unenchanted item both leave velocity untouched.
        int level = class_1890.method_8225(entry.get(), weapon);
        if (level <= 0) return;

        // Scale the knockback velocity down by 5% per level.
        double reduction = 1.0 - (level * 0.05);
        // Injecting at TAIL means this scales whatever method_6005 set, on all three axes; for
        // example level 2 gives 1.0 - 0.10 = 0.90, turning (1.0, 0.4, 0.0) into (0.9, 0.36, 0.0).
        self.method_18799(self.method_18798().method_1021(reduction));
    }
}
