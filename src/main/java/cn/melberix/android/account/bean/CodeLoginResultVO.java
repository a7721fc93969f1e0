package cn.melberix.android.account.bean;

/**
 * @description:  验证码登录、注册返回的数据
 */
public class CodeLoginResultVO extends LoginUserInfoVO {
}
