/*
 * Holds a process-wide static switch and prefix-to-replacement map; update replaces both at once,
 * keeping the caller's map object itself, so later changes to that map show through.
 */
package urlmapping;

import java.util.HashMap;
import java.util.Map;

/**
 * URL 映射配置 (generated config): whether request URLs are mapped, and the mappings (URL prefix
 * to its replacement), switched and filled from the host-config dialog.
 */
public class UrlMappingConfig {

    public static boolean enabled = false;

    public static Map<String, String> mappings = new HashMap<>();

    public static void update(boolean enabled, Map<String, String> mappings) {
        UrlMappingConfig.enabled = enabled;
        UrlMappingConfig.mappings = mappings;
    }
}
