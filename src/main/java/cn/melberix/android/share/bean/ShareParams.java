/*
 * Mutable holder of title, text, link and channel that the IshareInfo getters return unchanged;
 * each field stays null until assigned.
 */
package cn.melberix.android.share.bean;

import cn.melberix.android.share.interfaces.IshareInfo;

public class ShareParams implements IshareInfo {
    public String mTitle;
    public String mText;
    public String mLink;
    public ShareMedia mShareMedia;

    @Override
    public String getShareTitle() {
        return mTitle;
    }

    @Override
    public String getShareText() {
        return mText;
    }

    @Override
    public String getShareLink() {
        return mLink;
    }

    @Override
    public ShareMedia getShareMedia() {
        return mShareMedia;
    }
}
