/*
 * Builds the Mod Menu config screen with Cloth Config: two toggles for the main switch and the
 * offhand swap, then one toggle per blacklist key in alphabetical order. Each toggle's save
 * consumer writes into ModConfig's static fields. The saving runnable then calls ModConfig.save,
 * which writes the JSON file and clears the cached item list. Only keys already in the blacklist
 * map get a toggle, so this screen cannot add new item ids.
 */
package com.gallalio.client.config;

import com.gallalio.config.ModConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.network.chat.Component;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A fresh screen is built each time the factory is called, so toggles show the values
        // current at that moment.
        return parent -> {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.nullToEmpty("Damage Randomizer Config"));

            ConfigCategory general = builder.getOrCreateCategory(
                    Component.nullToEmpty("Settings")
            );

            // --- Enable mod toggle ---
            general.addEntry(builder.entryBuilder()
                    .startBooleanToggle(Component.nullToEmpty("Enable Mod"), ModConfig.ENABLED)
                    .setDefaultValue(true)
                    .setSaveConsumer(val -> ModConfig.ENABLED = val)
                    .build());

            // --- Enable offhand swap toggle ---
            general.addEntry(builder.entryBuilder()
                .startBooleanToggle(Component.nullToEmpty("Enable Offhand Swap"), ModConfig.ENABLE_OFFHAND_SWAP)
                .setDefaultValue(false)
                .setTooltip(Component.nullToEmpty("Allows the offhand slot to be randomized"))
                .setSaveConsumer(val -> ModConfig.ENABLE_OFFHAND_SWAP = val)
                .build());

            // --- Blacklist entries ---
            general.addEntry(builder.entryBuilder()
                    .startTextDescription(Component.nullToEmpty("Blacklist Items"))
                    .build());

            // Sorting gives a stable order, since HashMap iteration order is not fixed.
            ModConfig.ITEM_BLACKLIST.keySet()
                    .stream()
                    .sorted()
                    .forEach(key -> {
                        // The current value is both the start value and the reset default, so
                        // resetting restores the value held when the screen opened.
                        boolean defaultVal = ModConfig.ITEM_BLACKLIST.get(key);

                        String displayName = formatItemName(key);

                        general.addEntry(builder.entryBuilder()
                                .startBooleanToggle(Component.nullToEmpty(displayName), defaultVal)
                                .setDefaultValue(defaultVal)
                                .setTooltip(Component.nullToEmpty("Can appear in random drops if disabled"))
                                .setSaveConsumer(val -> ModConfig.ITEM_BLACKLIST.put(key, val))
                                .build());
                    });

            // Runs on save, after the consumers, so the file gets the edited values.
            builder.setSavingRunnable(ModConfig::save);

            return builder.build();
        };
    }

    /**
     * Turns a registry id into a label, e.g. "minecraft:blaze_spawn_egg" becomes "Blaze Spawn
     * Egg".
     */
    private static String formatItemName(String key) {
        // Remove namespace
        String cleaned = key;
        if (cleaned.contains(":")) {
            // Only text up to the first colon is removed.
            cleaned = cleaned.substring(cleaned.indexOf(":") + 1);
        }

        // Replace underscores with spaces
        cleaned = cleaned.replace("_", " ");

        // Capitalize each word
        String[] words = cleaned.split(" ");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            // Consecutive underscores leave empty pieces, which are skipped, so "a__b" becomes "A
            // B".
            if (!word.isEmpty()) {
                result.append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1))
                    .append(" ");
            }
        }

        // trim drops the space appended after the last word.
        return result.toString().trim();
    }
}
