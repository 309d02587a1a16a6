// Stand-in for Minecraft's LivingEntity: a mob with an offhand that can be hurt.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public class LivingEntity {
    private ItemStack offhand = ItemStack.EMPTY;

    // A landed hit: fires AFTER_DAMAGE with the damage taken, as the game does.
    public void hurt(DamageSource source, float amount) {
        // Unlike Minecraft, health never drops in this stub.
        ServerLivingEntityEvents.AFTER_DAMAGE.forEach(listener -> listener.afterDamage(this, source, amount, amount, false));
    }

    public ItemStack getOffhandItem() {
        return offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        offhand = stack; // OFF_HAND is the only hand here
    }
}
