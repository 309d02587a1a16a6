// Stand-in for Cloth Config's ConfigBuilder, entry builder, entries and the screen it builds.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /**
     * Parent and title are dropped in this stub; Cloth Config shows the title and returns to the
     * parent on close.
     */
    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory());
    }

    public ConfigBuilder entryBuilder() {
        return this;
    }

    public Entry startBooleanToggle(Component label, boolean value) {
        return new Entry(label, value);
    }

    public Entry startTextDescription(Component text) {
        return new Entry(text, null);
    }

    public void setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
    }

    public Screen build() {
        ConfigScreen screen = new ConfigScreen();
        screen.savingRunnable = savingRunnable;
        // Categories are flattened into one entry list, where Cloth Config shows each category as
        // its own tab.
        categories.values().forEach(category -> screen.entries.addAll(category.entries));
        return screen;
    }

    // An entry and its builder in one; a text description has no value.
    public static final class Entry {
        private final Component label;
        private Boolean value;
        private Consumer<Boolean> saveConsumer;

        Entry(Component label, Boolean value) {
            this.label = label;
            this.value = value;
        }

        public Entry setDefaultValue(boolean defaultValue) {
            return this;
        }

        public Entry setTooltip(Component tooltip) {
            return this;
        }

        public Entry setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry build() {
            return this;
        }

        public Component getLabel() {
            return label;
        }

        public Boolean getValue() {
            return value;
        }

        public void toggle() {
            if (value != null) value = !value;
        }
    }

    public static final class ConfigScreen extends Screen {
        private final List<Entry> entries = new ArrayList<>();
        private Runnable savingRunnable;

        public List<Entry> getEntries() {
            return entries;
        }

        public void save() {
            entries.stream().filter(entry -> entry.saveConsumer != null).forEach(entry -> entry.saveConsumer.accept(entry.value));
            savingRunnable.run();
        }
    }
}
