/*
 * Hooks the head of class_2248.method_9576 and acts when a sneaking class_3222 breaks a block in
 * the class_3481.field_15475 tag with a class_1743 weapon carrying Timber. A breadth-first search
 * then collects connected tagged blocks, spreading only sideways and upward and stopping at
 * MAX_TREE_BLOCKS. Each extra block costs 5 durability. The list is trimmed to what the weapon's
 * remaining durability can pay before anything is broken. The Timber level only gates the effect.
 */
package com.nortevel.axeenchants.mixin;

import com.nortevel.axeenchants.ModEnchantments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2248.class)
public class TimberMixin {

    /**
     * Caps the search result, so one break removes at most 256 extra blocks; positions still
     * queued when the cap is hit are ignored.
     */
    @Unique
    private static final int MAX_TREE_BLOCKS = 256;

    @Inject(method = "method_9576", at = @At("HEAD"))
    private void axeEnchants$timber(class_1937 world, class_2338 pos, class_2680 state, class_1657 player, CallbackInfoReturnable<class_2680> cir) {
        if (world.method_8608()) return;

        if (!(player instanceof class_3222 serverPlayer)) return;

        // Player must be sneaking
        if (!player.method_5715()) return;

        // Block must be a log type
        if (!state.method_26164(class_3481.field_15475)) return;

        // Weapon must be an axe
        class_1799 weapon = player.method_6047();
        if (!(weapon.method_7909() instanceof class_1743)) return;

        // Check enchantment
        class_3218 serverWorld = (class_3218) world;
        Optional<class_6880.class_6883<class_1887>> entry = serverWorld.method_30349()
                .method_30530(class_7924.field_41265)
                .method_46746(ModEnchantments.TIMBER);
        if (entry.isEmpty()) return;

        int level = class_1890.method_8225(entry.get(), weapon);
        if (level <= 0) return;

        // BFS to find all connected logs
        List<class_2338> treeLogs = axeEnchants$findConnectedLogs(world, pos, state);
        // Empty when no tagged block touches the origin at the same height or above, leaving only
        // the ordinary single-block break.
        if (treeLogs.isEmpty()) return;

        // Durability check
        int extraBlocks = treeLogs.size();
        int durabilityCost = extraBlocks * 5;
        // Example: 30 logs cost 150; with max damage 250 and 200 already taken only 50 remain, so
        // affordable is 10, and the 10 positions found first cost 50.
        if (weapon.method_7919() + durabilityCost > weapon.method_7936()) {
            // Not enough durability — limit blocks to what's possible
            int affordable = (weapon.method_7936() - weapon.method_7919()) / 5;
            if (affordable <= 0) return;
            treeLogs = treeLogs.subList(0, affordable);
            durabilityCost = affordable * 5;
        }

        // Break all connected logs
        for (class_2338 logPos : treeLogs) {
            class_2680 logState = world.method_8320(logPos);
            // Each position is re-read, so only blocks still in the tag at their turn are broken.
            if (logState.method_26164(class_3481.field_15475)) {
                world.method_8651(logPos, true, player);
            }
        }

        // Damage the weapon for extra blocks broken
        weapon.method_7956(durabilityCost, serverWorld, serverPlayer, item -> {});
    }

    /**
     * Breadth-first search in which visited holds the origin and every position ever queued, so
     * each position is read once and the origin never appears in the result. Positions outside the
     * tag are dropped without expanding their neighbors, so the search travels only through tagged
     * blocks. Results come in discovery order, nearest layers first.
     */
    @Unique
    private static List<class_2338> axeEnchants$findConnectedLogs(class_1937 world, class_2338 origin, class_2680 originState) {
        List<class_2338> result = new ArrayList<>();
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();

        visited.add(origin);

        for (class_2338 neighbor : axeEnchants$getTreeNeighbors(origin)) {
            if (!visited.contains(neighbor)) {
                queue.add(neighbor);
                visited.add(neighbor);
            }
        }

        while (!queue.isEmpty() && result.size() < MAX_TREE_BLOCKS) {
            class_2338 current = queue.poll();
            class_2680 currentState = world.method_8320(current);

            if (!currentState.method_26164(class_3481.field_15475)) continue;

            result.add(current);

            for (class_2338 neighbor : axeEnchants$getTreeNeighbors(current)) {
                if (!visited.contains(neighbor)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        return result;
    }

    /**
     * Returns 17 offsets from a 3x2x3 box: the 8 around pos at its height and the 9 directly
     * above, none below.
     */
    @Unique
    private static List<class_2338> axeEnchants$getTreeNeighbors(class_2338 pos) {
        List<class_2338> neighbors = new ArrayList<>();
        // Same level and one above only, so logs below aren't followed
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    neighbors.add(pos.method_10069(dx, dy, dz));
                }
            }
        }
        return neighbors;
    }
}
