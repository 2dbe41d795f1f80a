// Stand-in for the channel SDK's extras config (not rebuilt): the values that a test set.
package com.forgamexiaomi.utility;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private final Map<String, String> values = new HashMap<>();

    public static AppConfig getInstance() { return INSTANCE; }

    public void setConfigValue(String key, String value) { values.put(key, value); }

    public String getConfigValue(String key) { return values.get(key); }
}
