package com.baidu.che.codriver.util;

/**
 * Marks the voice assistant's objects whose names must survive shrinking (JSON and parcel models).
 */
public interface INoProguard extends GalderaINoProguard {
}
