// Example launcher standing in for Fabric Loader, the game and Mod Menu: starts the mod, drives one player.
package launcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.util.Objects;
import java.util.Scanner;

import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Launcher.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        ModMenuApi modMenu = null;
        for (var kind : entrypoints.entrySet()) {
            for (var name : kind.getValue().getAsJsonArray()) {
                // Each entrypoint is read as a plain class name, unlike Fabric Loader, which also
                // accepts objects with an adapter and value.
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                // Kinds run in the order the JSON lists them, whereas Fabric Loader runs every
                // main entrypoint before any client one.
                switch (kind.getKey()) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    case "modmenu" -> modMenu = (ModMenuApi) entrypoint;
                }
            }
        }

        ServerPlayer player = new ServerPlayer();
        ConfigScreen screen = null;
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "give" -> {
                        var item = Objects.requireNonNull(BuiltInRegistries.ITEM.get(words[2]), "unknown item");
                        var stack = new ItemStack(item, Integer.parseInt(words[3]));
                        if (words[1].equals("offhand")) player.setItemInHand(InteractionHand.OFF_HAND, stack);
                        else player.getInventory().setItem(Integer.parseInt(words[1]), stack);
                    }
                    case "hurt" -> player.hurt(new DamageSource(), Float.parseFloat(words[1]));
                    case "inv" -> {
                        for (int i = 0; i < 36; i++) printSlot(i + "", player.getInventory().getItem(i));
                        printSlot("offhand", player.getOffhandItem());
                    }
                    case "config" -> {
                        screen = (ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
                        for (int n = 1; n <= screen.getEntries().size(); n++) printEntry(screen, n);
                    }
                    case "toggle" -> {
                        int n = Integer.parseInt(words[1]);
                        screen.getEntries().get(n - 1).toggle();
                        printEntry(screen, n);
                    }
                    case "save" -> screen.save();
                    default -> System.out.println("commands: give, hurt, inv, config, toggle, save");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static void printSlot(String slot, ItemStack stack) {
        if (!stack.isEmpty()) System.out.println(slot + ": " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount());
    }

    private static void printEntry(ConfigScreen screen, int n) {
        var entry = screen.getEntries().get(n - 1);
        System.out.println(n + ". " + entry.getLabel().getString() + (entry.getValue() == null ? "" : ": " + entry.getValue()));
    }
}
