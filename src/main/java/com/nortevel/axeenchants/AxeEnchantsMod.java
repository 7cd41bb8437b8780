/*
 * Common mod entry point that defines the mod id used to namespace every enchantment key, and a
 * shared logger; on initialization it logs the Breaching key and a load message.
 */
package com.nortevel.axeenchants;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AxeEnchantsMod implements ModInitializer {
    public static final String MOD_ID = "axe-enchants";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.debug("Registered enchantment: {}", ModEnchantments.BREACHING.method_29177());
        LOGGER.info("Axe Enchants loaded — axes now support all sword enchantments + Breaching!");
    }
}
