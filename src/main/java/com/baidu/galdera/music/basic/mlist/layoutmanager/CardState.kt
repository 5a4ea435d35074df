package com.baidu.galdera.music.basic.mlist.layoutmanager

class CardState(top: Int, scale: Float, positionOffset: Float, layoutPercent: Float) {
    /**
     * 当前子View位置
     */
    var top:Int = 0
    /**
     * 当前View缩放系数
     */
    private var scale = 0f
    /**
     * 滑动进度
     */
    private var positionOffset = 0f
    /**
     * 布局比例
     */
    private var layoutPercent = 0f
    /**
     * 冻结标记，由 freeze() 设置
     */
    private var mFrozen = false
    /**
     * 设置当前View的缩放系数
     * @param scale float 当前View的缩放系数
     */
    fun setScale(scale:Float) {
        this.scale = scale
    }

    /** 获取当前View的缩放系数
     * @return float 当前View的缩放系数
     */
    fun getScale() = scale

    /**
     * 设置当前View的滑动进度
     * @param positionOffset float
     */
    fun setPositionOffset(positionOffset:Float) {
        this.positionOffset = positionOffset
    }

    /**
     * 获取当前View的滑动进度
     * @return float
     */
    fun getPositionOffset() :Float {
        return positionOffset
    }

    /**
     * 设置布局比例
     * @param layoutPercent float
     */
    fun setLayoutPercent(layoutPercent:Float) {
        this.layoutPercent = layoutPercent
    }

    /**
     * 获取布局比例
     * @return float
     */
    fun getLayoutPercent():Float {
        return layoutPercent
    }

    /**
     * Returns the same instance so the call can be chained after construction.
     */
    fun freeze():CardState {
        mFrozen = true
        return this
    }

    /**
     * Runs after the property initializers above, so the constructor values replace the zero
     * defaults; moving it above them would reverse that.
     */
    init {
        this.top = top
        this.scale = scale
        this.positionOffset = positionOffset
        this.layoutPercent = layoutPercent
    }
}
