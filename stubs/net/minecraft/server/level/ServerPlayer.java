// Stand-in for Minecraft's ServerPlayer: a LivingEntity with inventory slots 0 to 35.
package net.minecraft.server.level;

import java.util.Arrays;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public static final class Inventory {
        /**
         * Main slots only; Minecraft's player inventory also holds armor and offhand.
         */
        private final ItemStack[] slots = new ItemStack[36];
        { Arrays.fill(slots, ItemStack.EMPTY); }

        public ItemStack getItem(int slot) {
            return slots[slot];
        }

        public void setItem(int slot, ItemStack stack) {
            slots[slot] = stack;
        }
    }
}
