/*
 * Mutable payment order record; fields default to null, except payStatus and createTime, which
 * start at -1.
 */
package com.baidu.carlife.pay

class PayOrderInfo {
	var appKey: String? = null
	var tpOrderId: String? = null
	var dealId: String? = null
	var payChannel: String? = null
	var payStatus: Int? = -1
	var productName: String? = null
	var productDesc: String? = null
	var callbackUrl: String? = null
	var createTime: Long? = -1
}
