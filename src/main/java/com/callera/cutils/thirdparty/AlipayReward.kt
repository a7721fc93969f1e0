package com.callera.cutils.thirdparty

/**
 *Desc 支付宝支付
 */
class AlipayReward {
}
