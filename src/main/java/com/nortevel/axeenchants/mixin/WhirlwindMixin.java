/*
 * Adds a charge-and-release attack to class_1743 items through four class_1792 hooks. The
 * method_7836 hook starts use when the held stack has Whirlwind. The method_7881 and method_7853
 * hooks report a 72000-tick use time and the field_8953 action for stacks whose method_58657 is
 * not empty. The method_7840 hook runs on release: on the server it measures the charge, then
 * damages and pushes nearby class_1309 entities. It also spawns particles and a sound, then
 * applies a cooldown and a durability cost.
 */
package com.nortevel.axeenchants.mixin;

import com.nortevel.axeenchants.ModEnchantments;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public class WhirlwindMixin {

    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void axeEnchants$whirlwindUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Only apply to axe items (any tier)
        if (!((Object) this instanceof class_1743)) return;

        class_1799 stack = user.method_5998(hand);

        // Only allow if it has the Whirlwind enchantment
        if (world instanceof class_3218 serverWorld) {
            Optional<class_6880.class_6883<class_1887>> entry = serverWorld.method_30349()
                    .method_30530(class_7924.field_41265)
                    .method_46746(ModEnchantments.WHIRLWIND);

            if (entry.isPresent() && class_1890.method_8225(entry.get(), stack) > 0) {
                // Start charging
                user.method_6019(hand);
                // Setting a return value cancels the item's own use handling; stacks without
                // Whirlwind fall through to it.
                cir.setReturnValue(class_1269.field_21466);
            }
        } else {
            // Client side — start charging if the stack has Whirlwind, as the server does
            Optional<class_6880.class_6883<class_1887>> entry = world.method_30349()
                    .method_30530(class_7924.field_41265)
                    .method_46746(ModEnchantments.WHIRLWIND);

            if (entry.isPresent() && class_1890.method_8225(entry.get(), stack) > 0) {
                user.method_6019(hand);
                cir.setReturnValue(class_1269.field_21466);
            }
        }
    }

    @Inject(method = "method_7881", at = @At("HEAD"), cancellable = true)
    private void axeEnchants$whirlwindMaxUse(class_1799 stack, class_1309 user, CallbackInfoReturnable<Integer> cir) {
        if (!((Object) this instanceof class_1743)) return;

        // If it has any enchantment, set max use time (72000 = one hour, essentially infinite)
        if (!stack.method_58657().method_57543()) {
            cir.setReturnValue(72000);
        }
    }

    @Inject(method = "method_7853", at = @At("HEAD"), cancellable = true)
    private void axeEnchants$whirlwindAction(class_1799 stack, CallbackInfoReturnable<class_1839> cir) {
        if (!((Object) this instanceof class_1743)) return;

        // Gated like the max-use hook, on any enchantment rather than Whirlwind alone.
        if (!stack.method_58657().method_57543()) {
            cir.setReturnValue(class_1839.field_8953);
        }
    }

    @Inject(method = "method_7840", at = @At("HEAD"))
    private void axeEnchants$whirlwindRelease(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfoReturnable<Boolean> cir) {
        if (!((Object) this instanceof class_1743)) return;

        // Release effects run only in server worlds and only for class_3222 users; anything else
        // keeps the normal release.
        if (!(world instanceof class_3218 serverWorld)) return;

        if (!(user instanceof class_3222 player)) return;

        Optional<class_6880.class_6883<class_1887>> entry = serverWorld.method_30349()
                .method_30530(class_7924.field_41265)
                .method_46746(ModEnchantments.WHIRLWIND);
        if (entry.isEmpty()) return;

        int level = class_1890.method_8225(entry.get(), stack);
        if (level <= 0) return;

        // How long the player charged — minimum charge is 10 ticks
        int maxUse = 72000;
        // remainingUseTicks counts down from the 72000 given by the max-use hook, so maxUse must
        // match it; releasing with 71950 left means 50 ticks of charge.
        int chargeTime = maxUse - remainingUseTicks;
        if (chargeTime < 10) return; // too quick

        // Damage scales with level
        float damage = 4.0f + (level - 1) * 2.0f;

        // Radius scales with level
        double baseRadius = 3.0;
        // Level 1 gives damage 4.0 and radius 3.0; level 3 gives damage 8.0 and radius 3.0 * 1.5 =
        // 4.5.
        double radius = baseRadius * (1.0 + (level - 1) * 0.25);

        // Find all nearby mobs
        class_238 area = new class_238(
                player.method_23317() - radius,
                player.method_23318() - 1,
                player.method_23321() - radius,
                player.method_23317() + radius,
                player.method_23318() + 3,
                player.method_23321() + radius
        );

        // The box spans one block below to three above the player's feet; the filter excludes the
        // player, needs method_5805, and compares squared distance with radius squared, so reach
        // is a sphere clipped by the box.
        List<class_1309> targets = world.method_8390(class_1309.class, area,
                entity -> entity != player && entity.method_5805() && player.method_5858(entity) <= radius * radius);

        // Hit all mobs
        for (class_1309 target : targets) {
            // Each hit goes through method_64397, which the Breaching, Final Blow and Sunder
            // mixins also hook, so their effects can apply to these hits too.
            target.method_64397(serverWorld, player.method_48923().method_48802(player), damage);

            // Knockback outward
            double dx = target.method_23317() - player.method_23317();
            double dz = target.method_23321() - player.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // A target exactly at the player's x and z would give a zero-length direction, so it
            // is damaged but not pushed.
            if (dist > 0) {
                double knockStrength = 0.8 + level * 0.2;
                // The push is the unit direction times 0.8 + 0.2 per level, so level 2 pushes
                // outward at 1.2, always with 0.3 upward.
                target.method_5762(dx / dist * knockStrength, 0.3, dz / dist * knockStrength);
                target.field_64356 = true;
            }
        }

        // === VISUALS ===
        double px = player.method_23317();
        double py = player.method_23318() + 0.5;
        double pz = player.method_23321();

        // Expanding rings of sweep particles (multiple concentric rings)
        for (int ring = 1; ring <= 3; ring++) {
            // Rings sit at one third, two thirds and the full radius with 18, 24 and 30 particles;
            // each ring rotates by 0.3 radians per index and rises 0.2 per ring.
            double ringRadius = radius * (ring / 3.0);
            int particleCount = 12 + ring * 6;
            for (int i = 0; i < particleCount; i++) {
                double angle = 2 * Math.PI * i / particleCount + ring * 0.3;
                double xOff = Math.cos(angle) * ringRadius;
                double zOff = Math.sin(angle) * ringRadius;
                double yOff = 0.2 * ring;
                serverWorld.method_65096(
                        class_2398.field_11227, // SWEEP_ATTACK
                        px + xOff, py + yOff, pz + zOff,
                        1, 0, 0, 0, 0
                );
            }
        }

        // Central burst of particles
        serverWorld.method_65096(
                class_2398.field_11204,
                px, py + 0.5, pz,
                8 + level * 4, 0.5, 0.3, 0.5, 0.05
        );

        // Crit particles on hit targets
        for (class_1309 target : targets) {
            serverWorld.method_65096(
                    class_2398.field_11205, // CRIT
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.2
            );
        }

        // === SOUND ===
        serverWorld.method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, // ENTITY_PLAYER_ATTACK_SWEEP
                class_3419.field_15248,
                1.5f, 0.8f + level * 0.1f
        );

        // === COOLDOWN AND DURABILITY COST ===
        player.method_7357().method_62835(stack, 20);
        // The cooldown and the 2 durability apply to every release that passes the charge check,
        // even when no target was in range.
        stack.method_7956(2, serverWorld, player, item -> {});
    }
}
