package com.baidu.che.codriver.util;

/**
 * The co-driver requests' name for the AES and digest helpers of {@link GalderaEncryptUtil}.
 */
public class EncryptUtil extends GalderaEncryptUtil {
}
