/*
 * Maps a VersionBean from the version response into the VersionParams the presenter works with,
 * and returns null for a null bean. The app version, content and URL become an empty string
 * whenever StringUtils.isEmpty reports them empty. The isMust value is copied unchanged.
 */
package com.ps.recycling2c.frameworkmodule.update.converter;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.frameworkmodule.base.Converter;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionBean;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionParams;

public class VersionConverter implements Converter<VersionBean, VersionParams> {
    @Override
    public VersionParams convert(VersionBean entity) {
        if (null == entity) return null;
        VersionParams mv = new VersionParams();
        mv.setAppVersion(StringUtils.isEmpty(entity.getAppVersion()) ? "" : entity.getAppVersion());
        mv.setContent(StringUtils.isEmpty(entity.getContent()) ? "" : entity.getContent());
        mv.setIsMust(entity.isMust());
        mv.setUrl(StringUtils.isEmpty(entity.getUrl()) ? "" : entity.getUrl());
        return mv;
    }

}
