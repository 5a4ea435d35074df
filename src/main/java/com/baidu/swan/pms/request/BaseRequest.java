package com.baidu.swan.pms.request;

/**
 * the parent class of all download requests in PMS
 */
public abstract class BaseRequest {

    /**
     * 记录下载包的来源 或业务分类
     */
    private int category;

    /**
     * 首页等功能（入口以及环境）
     */
    private String mFrom = "-1";

    /**
     * 记录场景
     */
    private String scene = "-1";

    /**
     * default constructor
     *
     * @param from 区分下载包的来源
     */
    protected BaseRequest(int from) {
        // from is stored as category, not as mFrom. mFrom and scene are set only through their
        // setters and default to "-1".
        this.category = from;
    }

    public int getCategory() {
        return category;
    }

    /**
     * @param from 首页等功能（入口以及环境）
     * @return current base info.
     */
    public BaseRequest setFrom(String from) {
        // Returns BaseRequest, so after this call a chain loses the subclass setters.
        this.mFrom = from;
        return this;
    }

    /**
     * @param scene 场景名称
     * @return current base info.
     */
    public BaseRequest setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /**
     * @return 获取 from 参数
     */
    public String getFrom() {
        return mFrom;
    }

    /**
     * @return 获取 scene 参数
     */
    public String getScene() {
        return scene;
    }
}
