// Stand-in for Minecraft's BuiltInRegistries: a handful of vanilla items by id.
package net.minecraft.core.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static final class ItemRegistry implements Iterable<Item> {
        private final Map<Item, Identifier> keys = new LinkedHashMap<>();

        ItemRegistry() {
            for (String path : ("air apple blaze_powder blaze_rod blaze_spawn_egg diamond dirt end_portal_frame ender_eye"
                    + " ender_pearl enderman_spawn_egg stick stone torch").split(" ")) {
                keys.put(new Item(), new Identifier("minecraft", path));
            }
        }

        public Identifier getKey(Item item) {
            return keys.get(item);
        }

        /**
         * Unknown ids give null here, whereas Minecraft's item registry is defaulted and gives
         * air.
         */
        public Item get(String id) {
            return keys.keySet().stream().filter(item -> keys.get(item).toString().equals(id)).findFirst().orElse(null);
        }

        @Override
        public Iterator<Item> iterator() {
            return keys.keySet().iterator();
        }
    }
}
