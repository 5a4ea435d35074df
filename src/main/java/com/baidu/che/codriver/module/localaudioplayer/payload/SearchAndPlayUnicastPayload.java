package com.baidu.che.codriver.module.localaudioplayer.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The assistant's "search and play a programme" directive (audio books, talk shows); no field of it is read.
 */
public class SearchAndPlayUnicastPayload extends Payload {
}
