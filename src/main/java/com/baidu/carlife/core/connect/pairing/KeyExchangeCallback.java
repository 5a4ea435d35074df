package com.baidu.carlife.core.connect.pairing;

import com.baidu.galdera.core.GaldeRaComponent;

/**
 * 密钥交换结果回调
 *
 */
public interface  KeyExchangeCallback extends GaldeRaComponent{

	/**
	 * 密钥交换结束；success 为 true 时可以继续执行手机互联
	 */
	void onResult(boolean success);

}
