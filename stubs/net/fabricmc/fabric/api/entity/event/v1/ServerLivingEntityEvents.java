// Stand-in for Fabric API's ServerLivingEntityEvents: only AFTER_DAMAGE, its listeners in order.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.ArrayList;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    public static final Event AFTER_DAMAGE = new Event();

    public interface AfterDamage {
        void afterDamage(LivingEntity entity, DamageSource source, float baseDamage, float damage, boolean blocked);
    }

    /**
     * A plain list here; Fabric API's Event dispatches through invoker().
     */
    public static final class Event extends ArrayList<AfterDamage> {
        public void register(AfterDamage listener) {
            add(listener);
        }
    }
}
