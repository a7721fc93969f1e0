package cn.melberix.android.share.interfaces;

import cn.melberix.android.share.bean.ShareMedia;

/**
 * 文件描述：分享信息接口
 */
public interface IshareInfo {
    /**
     * @return 标题
     */
    String getShareTitle();

    /**
     * @return 信息描述
     */
    String getShareText();

    /**
     * @return 信息链接
     */
    String getShareLink();

    /**
     * @return 分享方式
     */
    ShareMedia getShareMedia();
}
