package cn.melberix.android.share.bean;

/**
 * 文件描述：分享渠道
 */
public enum ShareMedia {
    /**
     * The constant order fixes each ordinal, so append new channels at the end.
     */
    WECHAT,//分享微信
    WECHATCIRCLE ,//分享微信朋友圈
    QQ, //分享QQ
    QQZONE//分享QQ空间

}
