package cn.melberix.android.account.bean;

/**
 * @description:  静默登录、一键登录返回的数据
 */
public class SilentLoginResultVO extends LoginUserInfoVO {
}
