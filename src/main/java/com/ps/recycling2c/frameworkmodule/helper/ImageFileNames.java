/*
 * Builds a .jpg path in the cached image directory from a hash of the URL (or the configured
 * default name when the URL is empty), the current millis and a random double, so equal URLs still
 * get distinct names.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.HashUtil;
import com.code.tool.utilsmodule.util.IoUtils.CacheManager;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.config.AppConfig;

public class ImageFileNames {
    private static final String IMAGE_DIR = CacheManager.getInstance().getImageDir();

    public static String createImageFileName(String url) {
        if (StringUtils.isEmpty(url)) {
            url = AppConfig.getInstance().defaultName;
        }
        return IMAGE_DIR + HashUtil.hash(url) + "_" + System.currentTimeMillis() + "_" + Math.random() + ".jpg";
    }
}
