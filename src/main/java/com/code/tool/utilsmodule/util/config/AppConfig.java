/*
 * Holds one eagerly created shared configuration; its public fields can be changed and every
 * caller sees the change.
 */
package com.code.tool.utilsmodule.util.config;

/**
 * Module-wide defaults.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    /** Name used for a saved image that has no URL. */
    public String defaultName = "image";

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
