/*
 * Holds one app-wide drawable resource id; it stays 0 until assigned.
 */
package cn.melberix.android.share.bean;

import androidx.annotation.DrawableRes;

public class ShareConfig {
    /**
     * 用于分享时的预览图
     */
    @DrawableRes
    public static int defDrawableId;
}
