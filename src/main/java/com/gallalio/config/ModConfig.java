/*
 * Holds the mod's settings in public static fields read by the randomizer and the config screen,
 * stored as pretty-printed JSON in the Fabric config directory. load fills the fields from the
 * file. If the file is missing, load writes defaults; if it is empty or unreadable, load falls
 * back to defaults. save copies the fields into the Data object, writes it, and clears the
 * randomizer's cached item list.
 */
package com.gallalio.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.gallalio.DamageRandomizer;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {

    public static boolean ENABLED = true;
    /**
     * Item id to flag; true keeps the item out of the random pool.
     */
    public static Map<String, Boolean> ITEM_BLACKLIST = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("damage_randomizer.json");

    /**
     * Shape of the JSON file; field names become the JSON keys.
     */
    private static class Data {
        boolean enabled = true;
        boolean offhandSwap = false;
        Map<String, Boolean> blacklist = new HashMap<>();
    }

    public static void init() {
        load();
    }

    public static void save() {
        try {
            Data data = new Data();
            data.enabled = ENABLED;
            data.offhandSwap = ENABLE_OFFHAND_SWAP;
            // The live map is stored by reference and is not copied.
            data.blacklist = ITEM_BLACKLIST;

            // Creates the config directory if it does not exist yet, so the writer can open the
            // file.
            Files.createDirectories(PATH.getParent());

            try (Writer writer = new FileWriter(PATH.toFile())) {
                GSON.toJson(data, writer);
            }

            // Done after a successful write, so blacklist edits affect the next randomization.
            DamageRandomizer.invalidatePool();

        } catch (IOException e) {
            // Failures are only logged; in-memory settings keep their values.
            e.printStackTrace();
        }
    }

    public static void load() {
        // On first run the default values are written out to a new file.
        if (!PATH.toFile().exists()) {
            setDefaults();
            save();
            return;
        }

        try (Reader reader = new FileReader(PATH.toFile())) {
            Data data = GSON.fromJson(reader, Data.class);
            // An empty file parses to null
            if (data == null) {
                setDefaults();
                return;
            }

            ENABLED = data.enabled;
            ENABLE_OFFHAND_SWAP = data.offhandSwap;
            // A file without a blacklist key yields an empty blacklist, not the defaults.
            ITEM_BLACKLIST = data.blacklist != null ? data.blacklist : new HashMap<>();

        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            // Defaults apply in memory only; the unreadable file is left as it is.
            setDefaults();
        }
    }

    /**
     * Seeds seven entries, all true, so each is excluded from the pool.
     */
    private static void setDefaults() {
        ENABLED = true;
        ENABLE_OFFHAND_SWAP = false;
        ITEM_BLACKLIST = new HashMap<>();

        ITEM_BLACKLIST.put("minecraft:blaze_spawn_egg", true);
        ITEM_BLACKLIST.put("minecraft:enderman_spawn_egg", true);
        ITEM_BLACKLIST.put("minecraft:blaze_rod", true);
        ITEM_BLACKLIST.put("minecraft:blaze_powder", true);
        ITEM_BLACKLIST.put("minecraft:ender_pearl", true);
        ITEM_BLACKLIST.put("minecraft:ender_eye", true);
        ITEM_BLACKLIST.put("minecraft:end_portal_frame", true);
    }

    public static boolean ENABLE_OFFHAND_SWAP = false;

    public static boolean isBlacklisted(String itemId) {
        // Ids not in the map count as allowed.
        return ITEM_BLACKLIST.getOrDefault(itemId, false);
    }
}
