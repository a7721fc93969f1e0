package cn.melberix.android.account;

/**
 * 环境：RELEASE线上环境，PRE预发布环境，DEV开发环境，TEST测试环境
 */
public interface ENV {

    /**
     * 线上环境  release 适用于打正式包
     */
    int RELEASE = 0;

    /**
     * 预发布环境  pre
     */
    int PRE = 1;

    /**
     * 开发环境  dev 适用于日常调试
     */
    int DEV = 2;

    /**
     * 测试环境  test 适用于QA测试
     */
    int TEST = 3;

    //======================= 以下是授权登录渠道ID ===========================
    /**
     * QQ登录
     */
    int QQ = 10;
    /**
     * 微信登录
     */
    int WECHAT = 11;
}
