/*
 * Plain holder for what a share action may need: whether to show the share button, the link and
 * text content, image and QR sources, and mini-program details. Each field is a simple
 * getter/setter pair with no validation or defaults. Unset strings therefore stay null, and the
 * button flag starts false until set.
 */
package com.ps.recycling2c.frameworkmodule.bean;

/**
 * 分享信息的基本点
 * <pre>
 *     如果服务器处理跟参数名不一致请修改一下注释
 * </pre>
 */

public class ShareParam {

    /**
     * Defaults to false, so the share button stays hidden unless setShowShareButton(true) is
     * called.
     */
    private boolean isShowShareButton;//是否显示分享按钮

    private String shareTitle;
    private String shareUrl;
    private String shareIconUrl;
    private String shareContent;
    /**
     * A separate text field from shareContent, so the SMS text can differ from the general share
     * text.
     */
    private String shareSmsContent;

    private String shareImageUrl;
    private String shareImageThumb;

    // 二维码分享
    private String shareQRUrl;

    /**
     * Mini-program name is reached through getShareWXMiniUserName/setShareWXMiniUserName, so its
     * accessor names differ from the field name.
     */
    private String shareWxMiniName;
    private String shareWxMiniUrl;
    private String shareWxMiniPath;
    private String shareWxMiniHdImageUrl;

    public boolean isShowShareButton() {
        return isShowShareButton;
    }

    /**
     * Follows the bean convention for an "is" boolean: the setter drops the prefix and writes the
     * isShowShareButton field.
     */
    public void setShowShareButton(boolean showShareButton) {
        isShowShareButton = showShareButton;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareSmsContent() {
        return shareSmsContent;
    }

    public void setShareSmsContent(String shareSmsContent) {
        this.shareSmsContent = shareSmsContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareImageThumb() {
        return shareImageThumb;
    }

    public void setShareImageThumb(String shareImageThumb) {
        this.shareImageThumb = shareImageThumb;
    }

    public String getShareQRUrl() {
        return shareQRUrl;
    }

    public void setShareQRUrl(String shareQRUrl) {
        this.shareQRUrl = shareQRUrl;
    }

    /**
     * Returns shareWxMiniName; callers looking for a mini-program name must use this UserName
     * accessor.
     */
    public String getShareWXMiniUserName() {
        return shareWxMiniName;
    }

    public void setShareWXMiniUserName(String shareWxMiniName) {
        this.shareWxMiniName = shareWxMiniName;
    }

    public String getShareWXMiniUrl() {
        return shareWxMiniUrl;
    }

    public void setShareWXMiniUrl(String shareWxMiniUrl) {
        this.shareWxMiniUrl = shareWxMiniUrl;
    }

    public String getShareWXMiniPath() {
        return shareWxMiniPath;
    }

    public void setShareWXMiniPath(String shareWxMiniPath) {
        this.shareWxMiniPath = shareWxMiniPath;
    }

    /**
     * Unlike the other mini-program accessors, this pair spells "Wx" in lower case, matching its
     * field name.
     */
    public String getShareWxMiniHdImageUrl() {
        return shareWxMiniHdImageUrl;
    }

    public void setShareWxMiniHdImageUrl(String shareWxMiniHdImageUrl) {
        this.shareWxMiniHdImageUrl = shareWxMiniHdImageUrl;
    }
}
