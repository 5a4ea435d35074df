package com.baidu.swan.apps.runtime;

import java.io.File;

/**
 * 持有App资源，包括配置存储HashTable，数据库，App磁盘路径
 */
public interface AppStorage<ReferencesT, DataBaseT> extends DialogShowHideListener {

    /**
     * @return 配置存储HashTable
     */
    ReferencesT getReferences();

    /**
     * @return 数据库
     */
    DataBaseT getDataBase();

    /**
     * 应用根目录
     *
     * @return App磁盘路径
     */
    File getRootDir();
}
