/*
 * Plugin contract for registering and retrieving attribute providers by namespace string.
 */
package net.bribelia.minecraft;

import org.bukkit.plugin.Plugin;

public interface IAttributePlugin extends Plugin {
    void setProvider(String namespace, IAttributeProvider provider);

    IAttributeProvider getProvider(String namespace);
}
