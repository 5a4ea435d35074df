/*
 * Plain holder of engine-wide settings: product and folder names, storage paths, per-engine
 * network mode codes and the voice-pack auto-update switch; it has no logic, so callers set and
 * read the fields directly.
 */
package com.baidu.navisdk.model.datastruct;

/**
 * 引擎通用配置参数
 */
public class EngineCommonConfig {

    public String mStrProductName;               // 产品名称
    public String mStrAppFolderName;             // 导航后台存放的文件夹名称
    public String mStrPath;                      // 导航后台存放的路径
    public String mStrMapPath;                   // 地图后台存放的路径
    public String mRootPath;                     // 系统存储的根目录

    public int mGuidanceNetMode;                 // 导航网络状态
    public int mSearchNetMode;                   // 搜索网络状态
    public int mMapEngineNetMode;                // 地图网络状态
    public int mOtherEngineNetMode;              // 其他网络状态

    public boolean mIsVoiceAutoUpdate;           // 语音包自动升级的设置

    public String mMengMengDaTTSPath = null;
}
