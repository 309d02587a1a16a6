/*
 * Drives the mod end to end through the stubs: the launcher stub, run once, starts the entry
 * points named in fabric.mod.json, after which each player.hurt fires the mod's AFTER_DAMAGE
 * listener. Before each test ModConfig's static settings are reloaded from a freshly written
 * default file, which also undoes fields a test flips directly; tests then arrange slots, hit, and
 * check the inventory and the JSON file.
 */
package com.gallalio;

import static org.junit.jupiter.api.Assertions.*;

import com.gallalio.client.config.ModMenuIntegration;
import com.gallalio.config.ModConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import launcher.Launcher;
import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DamageRandomizerTest {
    private static final Path FILE = Path.of("config/damage_randomizer.json");
    private final ServerPlayer player = new ServerPlayer();
    private final ServerPlayer.Inventory inv = player.getInventory();
    private final DamageSource hit = new DamageSource();

    @BeforeAll
    static void startMod() throws Exception {
        // An empty stdin makes the launcher's command loop end at once, so main returns after
        // starting the entry points instead of waiting for console input.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        // Runs once per class because AFTER_DAMAGE is a static list: a second run would add the
        // listeners a second time.
        Launcher.main(new String[0]); // the entry points that fabric.mod.json names
    }

    @BeforeEach
    void defaults() throws Exception {
        // Deleting first means load finds no file; the settings test expects it to write the
        // defaults back, which file() then reads.
        Files.deleteIfExists(FILE);
        ModConfig.load();
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.get(id), count);
    }

    private static String id(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    private static JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    private static ConfigScreen openScreen() {
        return (ConfigScreen) new ModMenuIntegration().getModConfigScreenFactory().create(null);
    }

    @Test
    void hitSwapsFilledSlotsForItemsNotBlacklisted() {
        inv.setItem(0, stack("minecraft:ender_pearl", 16));
        inv.setItem(35, stack("minecraft:blaze_rod", 64));
        var offhand = stack("minecraft:ender_eye", 2);
        player.setItemInHand(InteractionHand.OFF_HAND, offhand);
        // Two filled slots and an offhand; offhand swap is off by default, so only the inventory
        // should change.
        player.hurt(hit, 2);
        assertFalse(ModConfig.isBlacklisted(id(inv.getItem(0))));
        assertFalse(ModConfig.isBlacklisted(id(inv.getItem(35))));
        assertEquals(16, inv.getItem(0).getCount());
        for (int i = 1; i < 35; i++) assertTrue(inv.getItem(i).isEmpty());
        assertSame(offhand, player.getOffhandItem());

        ModConfig.ENABLE_OFFHAND_SWAP = true;
        player.hurt(hit, 2);
        assertFalse(ModConfig.isBlacklisted(id(player.getOffhandItem())));
        assertEquals(2, player.getOffhandItem().getCount());
    }

    @Test
    void settingsFileWrittenOnFirstLoadReadBackAndEmptyGivesDefaults() throws Exception {
        JsonObject defaults = file();
        assertFalse(defaults.get("offhandSwap").getAsBoolean());
        assertTrue(defaults.get("enabled").getAsBoolean());
        // Seven items default to true, the same seven that the screen test lists after Blacklist
        // Items.
        assertEquals(7, defaults.getAsJsonObject("blacklist").entrySet().stream().filter(e -> e.getValue().getAsBoolean()).count());

        Files.writeString(FILE, "{\"enabled\": false, \"offhandSwap\": true, \"blacklist\": {\"minecraft:stone\": true}}");
        ModConfig.load();
        assertFalse(ModConfig.ENABLED);
        assertTrue(ModConfig.ENABLE_OFFHAND_SWAP);
        // The file's blacklist replaces the defaults rather than merging with them, so ender_pearl
        // is absent.
        assertEquals(Map.of("minecraft:stone", true), ModConfig.ITEM_BLACKLIST);

        Files.writeString(FILE, "");
        ModConfig.load();
        assertTrue(ModConfig.ENABLED);
        assertTrue(ModConfig.isBlacklisted("minecraft:ender_pearl"));

        // Set false first, so the truncated JSON passes only if load resets to the default rather
        // than keeping the old value.
        ModConfig.ENABLED = false;
        Files.writeString(FILE, "{\"enabled\": tru");
        ModConfig.load();
        assertTrue(ModConfig.ENABLED);
    }

    @Test
    void configScreenSaveReachesFileAndNextHit() throws Exception {
        assertEquals(List.of("Enable Mod", "Enable Offhand Swap", "Blacklist Items", "Blaze Powder", "Blaze Rod",
                        "Blaze Spawn Egg", "End Portal Frame", "Ender Eye", "Ender Pearl", "Enderman Spawn Egg"),
                openScreen().getEntries().stream().map(entry -> entry.getLabel().getString()).toList());

        // With every item but air blacklisted a hit leaves the inventory as it was.
        for (var item : BuiltInRegistries.ITEM) if (item != Items.AIR) ModConfig.ITEM_BLACKLIST.put(BuiltInRegistries.ITEM.getKey(item).toString(), true);
        ModConfig.save();
        var pearl = stack("minecraft:ender_pearl", 5);
        inv.setItem(3, pearl);
        player.hurt(hit, 1);
        assertSame(pearl, inv.getItem(3));

        // Stone's toggle turned off and saved lets stone, and only stone, in.
        var screen = openScreen();
        // Index 14 is stone: indices 0 to 2 are the fixed entries and the thirteen non-air items
        // follow in registry order, apple at 3, so stone, the twelfth, lands at 14.
        screen.getEntries().get(14).toggle();
        screen.getEntries().get(1).toggle(); // Enable Offhand Swap
        // The stub's save feeds each entry's value to its save consumer, then runs the saving
        // runnable that writes the file.
        screen.save();
        JsonObject saved = file();
        assertFalse(saved.getAsJsonObject("blacklist").get("minecraft:stone").getAsBoolean());
        assertTrue(saved.get("offhandSwap").getAsBoolean());
        player.hurt(hit, 1);
        // Stone is the only item left off the blacklist, so the pearl in slot 3 must become stone,
        // still 5 of it.
        assertEquals("minecraft:stone", id(inv.getItem(3)));
        assertEquals(5, inv.getItem(3).getCount());
    }

    @Test
    void noSwapOnZeroDamageWhileDisabledOrForMobs() {
        var pearl = stack("minecraft:ender_pearl", 1);
        inv.setItem(0, pearl);
        player.hurt(hit, 0);
        assertSame(pearl, inv.getItem(0));

        ModConfig.ENABLED = false;
        player.hurt(hit, 5);
        assertSame(pearl, inv.getItem(0));

        ModConfig.ENABLED = true;
        ModConfig.ENABLE_OFFHAND_SWAP = true;
        // A bare LivingEntity, not a ServerPlayer, with offhand swap on: its offhand stays, so
        // only players are affected.
        var mob = new LivingEntity();
        mob.setItemInHand(InteractionHand.OFF_HAND, pearl);
        mob.hurt(hit, 5);
        assertSame(pearl, mob.getOffhandItem());
    }
}
