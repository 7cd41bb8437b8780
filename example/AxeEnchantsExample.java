// The example: the game's part around the mod, run under the stand-in loader (see README). For each job it makes
// the call that the game makes and prints what changed.
import com.nortevel.axeenchants.ModEnchantments;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.*;

public class AxeEnchantsExample {
    /**
     * One server world for every scenario: its registries resolve the mod's enchantment keys, and
     * it holds the tree and the Whirlwind mobs.
     */
    static final class_3218 WORLD = new class_3218();

    public static void main(String[] args) {
        class_3222 defender = player(class_1799.field_8037);
        class_1799 shield = new class_1799(new class_1819(336));
        // The shield goes in the off hand and is then used, which raises it, so the hit below
        // meets a blocking defender.
        defender.method_6122(class_1268.field_5810, shield);
        shield.method_7913(WORLD, defender, class_1268.field_5810);
        // The test expects this Breaching IV hit to land, leaving health 15, shield damage 12 and
        // the shield cooling down.
        defender.method_64397(WORLD, hit(axe(ModEnchantments.BREACHING, 4)), 5);
        System.out.printf("Breaching IV, a hit for 5 on a raised shield: health 20 -> %.0f, shield damage %d, shield cooling down %b%n",
                defender.method_6032(), shield.method_7919(), defender.method_7357().method_7904(shield));

        // Health 2 is exactly 10% of the 20 maximum, so Final Blow triples the 1-point hit to 3
        // and health is clamped at 0; at health 20 the plain hit leaves 19.
        for (float health : new float[] {2, 20}) {
            class_1309 mob = mob(0);
            mob.method_6033(health);
            mob.method_64397(WORLD, hit(axe(ModEnchantments.FINAL_BLOW, 1)), 1);
            System.out.printf("Final Blow, a hit for 1: health %.0f -> %.0f, alive %b%n", health, mob.method_6032(), mob.method_5805());
        }

        class_1309 armored = mob(0);
        class_1324 armor = armored.method_5996(class_5134.field_23724);
        armor.method_6192(10);
        // Each Sunder III hit takes 15% off, up to a quarter: 10 becomes 8.5 after the first hit
        // and 7.5 after the second.
        for (int hit = 1; hit <= 2; hit++) {
            armored.method_64397(WORLD, hit(axe(ModEnchantments.SUNDER, 3)), 1);
            System.out.printf("Sunder III, hit %d: armor 10 -> %.1f%n", hit, armor.method_6194());
        }

        // Level 0 yields a plain axe, since axe() enchants only above 0: a plain player ends at x
        // velocity -0.5, and Dense III, 15% weaker, at -0.425.
        for (int level : new int[] {3, 0}) {
            class_3222 pushed = player(axe(ModEnchantments.DENSE, level));
            pushed.method_6005(0.5, 1, 0);
            System.out.printf("Dense %d, knockback 0.5 from x = 1: velocity x %.3f%n", level, pushed.method_18798().field_1352);
        }

        class_2248 log = new class_2248(class_3481.field_15475);
        // Indices 0 to 4 make a trunk at x = 0, heights 0 to 4; 5 and 6 make a branch at x = 1 and
        // 2 beside the top log.
        List<class_2338> tree = Stream.of(0, 1, 2, 3, 4, 5, 6).map(i -> i < 5 ? new class_2338(0, i, 0) : new class_2338(i - 4, 4, 0)).toList();
        tree.forEach(pos -> WORLD.method_8501(pos, log.method_9564()));
        class_1799 timber = axe(ModEnchantments.TIMBER, 1);
        class_3222 lumberjack = player(timber);
        lumberjack.method_5660(true);
        // The break hook runs while the log is still in place, then the world removes it; the test
        // expects 1 log left and 25 axe damage.
        log.method_9576(WORLD, tree.get(1), WORLD.method_8320(tree.get(1)), lumberjack);
        WORLD.method_8651(tree.get(1), true, lumberjack);
        System.out.printf("Timber, sneaking, the second of 7 logs broken: logs left %d, axe damage %d%n",
                tree.stream().filter(pos -> WORLD.method_8320(pos).method_26164(class_3481.field_15475)).count(), timber.method_7919());

        class_1799 whirlwind = axe(ModEnchantments.WHIRLWIND, 2);
        class_3222 spinner = player(whirlwind);
        List<class_1309> mobs = List.of(mob(2), mob(3.5), mob(6));
        mobs.forEach(WORLD::method_8649);
        whirlwind.method_7913(WORLD, spinner, class_1268.field_5808);
        // Twenty ticks pass the ten that Whirlwind needs; per the test, the mobs at 2 and 3.5
        // blocks fall to 14 health and the one at 6 stays at 20.
        for (int tick = 0; tick < 20; tick++) spinner.method_6076();
        spinner.method_6075();
        mobs.forEach(mob -> System.out.printf("Whirlwind II, released after 20 ticks: mob %.1f blocks away, health %.0f%n", mob.method_23317(), mob.method_6032()));
        System.out.printf("Whirlwind II: axe damage %d, cooling down %b%n", whirlwind.method_7919(), spinner.method_7357().method_7904(whirlwind));
    }

    /**
     * orElseThrow fails on an unregistered key, so the mod must be loaded before an enchanted axe
     * is built.
     */
    static class_1799 axe(class_5321<class_1887> enchantment, int level) {
        class_1799 axe = new class_1799(new class_1743(1561));
        if (level > 0) axe.method_7978(WORLD.method_30349().method_30530(class_7924.field_41265).method_46746(enchantment).orElseThrow(), level);
        return axe;
    }

    static class_3222 player(class_1799 mainHand) {
        class_3222 player = new class_3222(WORLD);
        player.method_6122(class_1268.field_5808, mainHand);
        return player;
    }

    static class_1309 mob(double x) {
        class_1309 mob = new class_1309(null, WORLD);
        mob.method_5814(x, 0, 0);
        return mob;
    }

    static class_1282 hit(class_1799 weapon) {
        class_3222 attacker = player(weapon);
        return attacker.method_48923().method_48802(attacker);
    }
}
