package net.bribelia.minecraft;

import org.bukkit.entity.Player;

public interface IAttributeProvider {

    /**
     * Returns another provider, so namespaces nest and are queried alike.
     */
    IAttributeProvider getNamespace(String name);

    /**
     * @return The attribute or the default value specified if it does not exist.
     */
    boolean getFlag(Player player, String name, boolean defaultValue);

    /**
     * Same default rule as getFlag.
     */
    int getInt(Player player, String name, int defaultValue);

    double getDouble(Player player, String name, double defaultValue);

    String getString(Player player, String name, String defaultValue);
}
