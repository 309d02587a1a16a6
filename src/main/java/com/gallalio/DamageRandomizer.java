/*
 * When a server-side player takes damage above zero, the listener replaces every non-empty main
 * inventory stack with a random registry item, keeping the stack count, and does the same to the
 * offhand if that option is on. The items to pick from are every registered item except air and
 * blacklisted ids. The list is built on first use and cached in a static field. ModConfig.save
 * clears that cache through invalidatePool, so blacklist edits apply from the next hit on.
 */
package com.gallalio;

import com.gallalio.config.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DamageRandomizer implements ModInitializer {

    /**
     * One generator is shared by all players and every pick.
     */
    private static final Random RANDOM = new Random();
    /**
     * Null means the list is not built yet; getItemPool fills it and invalidatePool resets it.
     */
    private static List<Item> ITEM_POOL;


    /**
     * Called after each config save, so the next hit rebuilds the list with the current blacklist.
     */
    public static void invalidatePool() {
        ITEM_POOL = null;
    }

    @Override
    public void onInitialize() {
        // Config is loaded before the listener is registered, so ENABLED and the blacklist hold
        // their saved values by the first event.
        ModConfig.init();
        ServerLivingEntityEvents.AFTER_DAMAGE.register(this::onEntityDamaged);
    }

    private void onEntityDamaged(
            LivingEntity entity,
            DamageSource source,
            float baseDamage,
            float damage,
            boolean blocked
    ) {
        // Read on every event, so toggling the setting in the screen takes effect without a
        // restart.
        if (!ModConfig.ENABLED) return;

        if (entity instanceof ServerPlayer player) {
            // Only hits that deal positive damage reshuffle the inventory.
            if (damage <= 0) return;
            randomizeInventory(player);
        }
    }

    private void randomizeInventory(ServerPlayer player) {
        List<Item> pool = getItemPool();
        // The list is empty only if every item is blacklisted, and nextInt(0) would throw.
        if (pool.isEmpty()) return;

        // Indices 0–35 are the hotbar and main inventory, so armor and offhand are not touched by
        // this loop.
        for (int i = 0; i < 36; i++) {
            ItemStack slot = player.getInventory().getItem(i);
            if (slot.isEmpty()) continue;

            Item newItem = pool.get(RANDOM.nextInt(pool.size()));
            // Only item and count carry over, so 12 arrows become 12 of the chosen item, and any
            // other stack data is dropped.
            int count = slot.getCount();

            player.getInventory().setItem(
                    i,
                    new ItemStack(newItem, count)
            );
        }

        // The offhand draws its own random item, independent of the slots above.
        if (ModConfig.ENABLE_OFFHAND_SWAP) {
            ItemStack offhand = player.getOffhandItem();
            if (!offhand.isEmpty()) {
                Item newItem = pool.get(RANDOM.nextInt(pool.size()));
                int count = offhand.getCount();
        
                player.setItemInHand(
                        InteractionHand.OFF_HAND,
                        new ItemStack(newItem, count)
                );
            }
        }
    }

    /**
     * Builds the list lazily and reuses it until invalidatePool sets the field back to null.
     */
    private List<Item> getItemPool() {
        List<Item> pool = ITEM_POOL;
        if (pool != null) return pool;

        pool = new ArrayList<>();

        for (Item item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            // Air is skipped because it stands for an empty stack.
            if (id == null || item == Items.AIR) continue;

            // Only ids mapped to true are excluded; ids mapped to false or absent from the map
            // stay in the list.
            if (ModConfig.isBlacklisted(id.toString())) continue;

            pool.add(item);
        }

        ITEM_POOL = pool;
        return pool;
    }
}
