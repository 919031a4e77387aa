/* Stand-in for the Yd adp ad SDK (not served): the table of platform adapters, by name. Nothing reads it
 * here, since the stand-in SDK runs no mediation. */
package com.yd.base.adapter;

import java.util.HashMap;
import java.util.Map;

public class AdViewAdRegistry {
    private final Map<String, Class<?>> adapters = new HashMap<>();

    public void registerClass(String name, Class<?> adapterClass) {
        adapters.put(name, adapterClass);
    }
}
