package com.callera.cutils.thirdparty

/**
 *Desc 微信支付
 */
class WechatReward {
}
