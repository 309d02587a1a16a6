// Stand-in for Cloth Config's ConfigCategory: its entries in order.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public final class ConfigCategory {
    final List<ConfigBuilder.Entry> entries = new ArrayList<>();

    public ConfigCategory addEntry(ConfigBuilder.Entry entry) {
        entries.add(entry);
        return this;
    }
}
