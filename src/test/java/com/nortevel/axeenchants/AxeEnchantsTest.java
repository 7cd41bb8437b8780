/*
 * Checks each of the mod's six axe enchantments by driving the game classes the way the game does
 * and asserting the numbers that result. Each test builds axes with a chosen durability and
 * enchantment through the axe helper and puts them in fresh players' main hands. It then makes a
 * game call: damage from a player-attack source, knockback, breaking a log, or using and releasing
 * an item. The first test covers loading: the startup message, the six mixins merged into the
 * entity, item and block classes, and every enchantment key resolving in the world's registry.
 */
package com.nortevel.axeenchants;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;
import java.util.stream.*;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class AxeEnchantsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own world, and its
     * events list starts empty.
     */
    final class_3218 world = new class_3218();
    final class_2378<class_1887> enchantments = world.method_30349().method_30530(class_7924.field_41265);

    @Test
    void loaderInitializesTheModWeavesAllSixMixinsAndFindsEachEnchantment() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The loader's message goes to standard error, so the stream is captured while the
        // entrypoints run and restored in finally even if one throws.
        System.setErr(new PrintStream(log, true));
        try {
            StandInLoader.initialize();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Axe Enchants loaded"));
        // Mixin marks every method it merges with MixinMerged; taking the names into a set means a
        // mixin that adds several methods still counts once.
        assertEquals(Set.of("BreachingMixin", "DenseMixin", "FinalBlowMixin", "SunderMixin", "TimberMixin", "WhirlwindMixin"),
                Stream.of(class_1309.class, class_1792.class, class_2248.class).flatMap(target -> Arrays.stream(target.getDeclaredMethods()))
                        .map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull)
                        .map(merged -> merged.mixin().replace("com.nortevel.axeenchants.mixin.", "")).collect(Collectors.toSet()));
        for (class_5321<class_1887> key : List.of(ModEnchantments.BREACHING, ModEnchantments.FINAL_BLOW, ModEnchantments.TIMBER,
                ModEnchantments.SUNDER, ModEnchantments.DENSE, ModEnchantments.WHIRLWIND)) {
            assertTrue(enchantments.method_46746(key).isPresent(), key.toString());
        }
        // An id the mod never registered must come back empty, so a lookup never invents an entry.
        assertTrue(enchantments.method_46746(class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("axe-enchants", "none"))).isEmpty());
    }

    @Test
    void breachingLowersARaisedShieldSoTheHitLands() {
        // Level 0 gives a plain axe, which the raised shield blocks: health stays 20, the shield
        // takes no damage and gets no cooldown, and no sound is recorded; at level 4 the hit lands
        // for 5.
        for (int level : new int[] {0, 4}) {
            class_3222 target = player(class_1799.field_8037);
            class_1799 shield = new class_1799(new class_1819(336));
            target.method_6122(class_1268.field_5810, shield);
            shield.method_7913(world, target, class_1268.field_5810);
            boolean landed = target.method_64397(world, hit(player(axe(1561, ModEnchantments.BREACHING, level))), 5);
            assertEquals(level > 0, landed);
            // A landed hit must also leave the target no longer blocking, which means Breaching
            // lowered the shield.
            assertEquals(landed, !target.method_6039());
            assertEquals(landed ? 15 : 20, target.method_6032());
            assertEquals(landed ? 12 : 0, shield.method_7919());
            assertEquals(landed, target.method_7357().method_7904(shield));
            assertEquals(landed, world.events.contains(class_3417.field_15239));
        }
    }

    @Test
    void breachingTablesByLevel() {
        // Indices 0 and 5 fall outside levels 1 to 4; they give no shield damage and the 100-tick
        // cooldown, the same as the unenchanted case.
        assertArrayEquals(new int[] {0, 3, 5, 8, 12, 0}, IntStream.rangeClosed(0, 5).map(BreachingHandler::getShieldDamage).toArray());
        assertArrayEquals(new int[] {100, 120, 150, 180, 220, 100}, IntStream.rangeClosed(0, 5).map(BreachingHandler::getShieldCooldown).toArray());
    }

    @Test
    void finalBlowTriplesAHitAtOrBelowTenPercentHealth() {
        class_3222 finisher = player(axe(1561, ModEnchantments.FINAL_BLOW, 1));
        class_3222 plain = player(axe(1561, null, 0));
        // Health 2 is exactly 10% of the 20 maximum, so the 0.5 hit is tripled to 1.5 and leaves
        // 0.5; at 2.2 the plain 0.5 leaves 1.7.
        assertEquals(0.5F, healthAfterHit(finisher, 2), 1e-6);
        assertEquals(1.7F, healthAfterHit(finisher, 2.2F), 1e-6);
        assertEquals(1.5F, healthAfterHit(plain, 2), 1e-6);
    }

    @Test
    void sunderLowersArmorFivePercentALevelUpToAQuarter() {
        class_3222 attacker = player(axe(1561, ModEnchantments.SUNDER, 3));
        class_1309 target = new class_1309(null, world);
        class_1324 armor = target.method_5996(class_5134.field_23724);
        armor.method_6192(10);
        // Sunder III takes 15% a hit: 10 becomes 8.5, the second hit reaches the quarter cap at
        // 7.5, and a third hit changes nothing.
        for (double expected : new double[] {8.5, 7.5, 7.5}) {
            target.method_64397(world, hit(attacker), 1);
            assertEquals(expected, armor.method_6194(), 1e-9);
        }
    }

    @Test
    void denseWeakensKnockbackFivePercentALevel() {
        class_3222 dense = player(axe(1561, ModEnchantments.DENSE, 3));
        class_3222 plain = player(axe(1561, null, 0));
        dense.method_6005(0.5, 1, 0);
        plain.method_6005(0.5, 1, 0);
        // With zero starting velocity the push from x = 1 is normalised to 1 and scaled by 0.5, so
        // x velocity becomes -0.5; Dense III weakens that by 15% to -0.425.
        assertEquals(-0.5, plain.method_18798().field_1352, 1e-9);
        assertEquals(-0.425, dense.method_18798().field_1352, 1e-9);
    }

    @Test
    void timberFellsTheLogsBesideAndAboveTheCutAsFarAsTheAxeAffords() {
        class_1799 axe = axe(1561, ModEnchantments.TIMBER, 1);
        class_1799 worn = axe(15, ModEnchantments.TIMBER, 1);
        // Sneaking with a full axe fells all but the log below the cut, costing 25 durability. The
        // axe worn to 15 takes 15 damage and leaves 3 logs. Without sneaking only the cut log
        // goes, leaving 6.
        assertEquals(1, logsLeftAfterCut(axe, true));
        assertEquals(25, axe.method_7919());
        assertEquals(3, logsLeftAfterCut(worn, true));
        assertEquals(15, worn.method_7919());
        assertEquals(6, logsLeftAfterCut(axe(1561, ModEnchantments.TIMBER, 1), false));
    }

    @Test
    void whirlwindReleasedAfterTenTicksStrikesEverythingInRange() {
        // Only mobs added to the world can be found by its area search; they stand at 2, 3.5 and 6
        // blocks from the player at the origin.
        List<class_1309> mobs = Stream.of(2, 3.5, 6).map(x -> {
            class_1309 mob = new class_1309(null, world);
            mob.method_5814(x.doubleValue(), 0, 0);
            world.method_8649(mob);
            return mob;
        }).toList();
        class_1799 axe = axe(1561, ModEnchantments.WHIRLWIND, 2);
        class_3222 player = player(axe);
        // The 5-tick release falls short of the ten ticks the test name requires. After both
        // releases, the two mobs in reach are at 14 and the one 6 blocks away is untouched.
        for (int ticks : new int[] {5, 20}) {
            assertEquals(class_1269.field_21466, axe.method_7913(world, player, class_1268.field_5808));
            for (int tick = 0; tick < ticks; tick++) player.method_6076();
            player.method_6075();
        }
        assertEquals(List.of(14F, 14F, 20F), mobs.stream().map(class_1309::method_6032).toList());
        // The player is at the origin, so the nearest mob is pushed toward positive x.
        assertTrue(mobs.get(0).method_18798().field_1352 > 0);
        assertTrue(world.events.containsAll(List.of(class_2398.field_11227, class_2398.field_11204, class_2398.field_11205, class_3417.field_14706)));
        assertEquals(2, axe.method_7919());
        assertTrue(player.method_7357().method_7904(axe));

        class_1799 sunder = axe(1561, ModEnchantments.SUNDER, 1);
        // An axe without Whirlwind keeps the item's default use result.
        assertEquals(class_1269.field_5811, sunder.method_7913(world, player(sunder), class_1268.field_5808));
        for (class_1799 held : List.of(sunder, axe(1561, ModEnchantments.WHIRLWIND, 1))) {
            class_1657 onClient = new class_1657(new class_1937(true));
            onClient.method_6122(class_1268.field_5808, held);
            // On a client world a Whirlwind axe still starts its use, while the Sunder axe still
            // gets the default.
            assertEquals(held == sunder ? class_1269.field_5811 : class_1269.field_21466, held.method_7913(onClient.method_73183(), onClient, class_1268.field_5808));
        }
    }

    /**
     * A null enchantment is only valid with level 0, since the lookup runs only above 0 and
     * orElseThrow fails on a key that was never registered.
     */
    class_1799 axe(int maxDamage, class_5321<class_1887> enchantment, int level) {
        class_1799 axe = new class_1799(new class_1743(maxDamage));
        if (level > 0) axe.method_7978(enchantments.method_46746(enchantment).orElseThrow(), level);
        return axe;
    }

    class_3222 player(class_1799 mainHand) {
        class_3222 player = new class_3222(world);
        player.method_6122(class_1268.field_5808, mainHand);
        return player;
    }

    class_1282 hit(class_3222 attacker) {
        return attacker.method_48923().method_48802(attacker);
    }

    float healthAfterHit(class_3222 attacker, float health) {
        class_1309 target = new class_1309(null, world);
        target.method_6033(health);
        target.method_64397(world, hit(attacker), 0.5F);
        return target.method_6032();
    }

    /** A trunk of 5 logs with a branch of 2 beside its top; the player breaks the second log as the game does. */
    long logsLeftAfterCut(class_1799 axe, boolean sneaking) {
        class_2248 log = new class_2248(class_3481.field_15475);
        // Indices 0 to 4 make the trunk at x = 0, heights 0 to 4; 5 and 6 make the branch at x = 1
        // and 2, level with the top log.
        List<class_2338> tree = Stream.of(0, 1, 2, 3, 4, 5, 6).map(i -> i < 5 ? new class_2338(0, i, 0) : new class_2338(i - 4, 4, 0)).toList();
        tree.forEach(pos -> world.method_8501(pos, log.method_9564()));
        class_3222 player = player(axe);
        player.method_5660(sneaking);
        // The block's break hook runs while the log is still in place, and only then does the
        // world remove it.
        log.method_9576(world, tree.get(1), world.method_8320(tree.get(1)), player);
        world.method_8651(tree.get(1), true, player);
        // Broken positions read as air, which lacks the log tag, so only surviving logs are
        // counted.
        return tree.stream().filter(pos -> world.method_8320(pos).method_26164(class_3481.field_15475)).count();
    }
}
