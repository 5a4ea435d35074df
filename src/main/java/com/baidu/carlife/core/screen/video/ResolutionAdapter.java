/*
 * Decides whether one head-unit channel gets a resolution workaround, and supplies that channel's
 * fixed sizes and prompt texts. The model check compares VideoResolutionManager's channel id with
 * one fixed id. Every size and text getter returns a value only for that channel, and null or an
 * empty string otherwise. The mode is not stored here: it is read from and written to
 * VideoResolutionManager, so it is shared with other users of that singleton.
 */
package com.baidu.carlife.core.screen.video;

import com.baidu.carlife.core.connect.ConnectManager2;

/**
 * 分辨率适配器 - 负责奥迪车机的分辨率适配策略
 */
public class ResolutionAdapter {

    /**
     * 适配模式常量
     */
    public static final int MODE_NORMAL = 0;         // 普通模式
    public static final int MODE_ADAPTED = 1;        // 适配模式
    public static final int MODE_STRETCHED = 2;      // 延伸模式

    /**
     * The holder class loads on the first getInstance call, so JVM class initialization creates
     * the single instance lazily and only once, without locking.
     */
    private static class SingletonHolder {
        private static final ResolutionAdapter instance = new ResolutionAdapter();
    }

    public static ResolutionAdapter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 是否需要启用适配模式（仅对奥迪车型启用）
     */
    public boolean isAdaptEnabled() {
        // A ready connection turns adaptation off even for the matching channel.
        if (ConnectManager2.getInstance().getReady()) {
            return false;
        }
        return isAdaptModel();
    }

    /**
     * 设置适配模式
     */
    public void setAdaptMode(int mode) {
        VideoResolutionManager.getInstance().setAdaptMode(mode);
    }

    /**
     * 获取当前适配模式
     */
    public int getAdaptMode() {
        return VideoResolutionManager.getInstance().getAdaptMode();
    }

    /**
     * 当前是否处于适配状态
     */
    public boolean isAdaptActive() {
        // Example: matching channel, connection not ready and stored mode 1 gives true; a stored
        // mode of 2 (MODE_STRETCHED) gives false.
        return isAdaptEnabled() && getAdaptMode() == MODE_ADAPTED;
    }

    /**
     * 判断是否为奥迪车型
     */
    private boolean isAdaptModel() {
        if ("20042100".equals(VideoResolutionManager.getInstance().getChannelId())) {
            return true;
        }
        return false;
    }

    /**
     * 获取适配模式的分辨率
     *
     * @return int[] {width, height}，非适配车型返回 null
     */
    public int[] getAdaptedResolution() {
        if (isAdaptModel()) {
            return buildAdaptedSize();
        }
        return null;
    }

    /**
     * 获取延伸模式的分辨率
     *
     * @return int[] {width, height}，非适配车型返回 null
     */
    public int[] getStretchedResolution() {
        if (isAdaptModel()) {
            return buildStretchedSize();
        }
        return null;
    }

    /**
     * 获取适配警告提示文本
     */
    public String getAdaptWarning() {
        if (isAdaptModel()) {
            return "检测到奥迪车机可能显示异常，是否需要开启适配策略?\n"
                    + "1、分辨率将统一调整到1520 x720\n"
                    + "2、分辨率调整将会关闭入口\n"
                    + "3、如果适配出现异常，请您关闭";
        }
        return "";
    }

    /**
     * 获取适配模式提示文本
     */
    public String getAdaptHint() {
        if (isAdaptModel()) {
            return "当前正在分辨率适配模式\n"
                    + "Galdera 将对您的车型进行自适应适配\n"
                    + "如果出现异常，或需自行调节分辨率\n"
                    + "请点关闭按钮，退出该模式";
        }
        return "";
    }

    /**
     * 获取适配模式标题文本
     */
    public String getAdaptTitle() {
        if (isAdaptModel()) {
            return "适配模式（奥迪屏幕拉伸）";
        }
        return "";
    }

    /**
     * 构建适配分辨率
     */
    private int[] buildAdaptedSize() {
        if (isAdaptModel()) {
            return new int[]{1520, 720};
        }
        return null;
    }

    /**
     * 构建延伸分辨率
     */
    private int[] buildStretchedSize() {
        if (!isAdaptModel()) {
            return null;
        }
        // The stretched size keeps the 720 height and widens to 1920. The adapted size of 1520 x
        // 720 matches the width promised in getAdaptWarning.
        return new int[]{1920, 720};
    }
}
