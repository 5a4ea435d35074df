package com.baidu.carlife.radio.api;

/**
 * Base of the radio song requests (RadioSongPresenter): a server request as ApiRequest sends it.
 */
public abstract class RadioBaseController extends ApiRequest {
}
