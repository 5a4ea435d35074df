/*
 * Carries one show flag; the single constructor always replaces its default of true.
 */
package com.baidu.mapframework.common.beans.map;

public class ControlLayerBtnEvent {
        private boolean mIfShow = true;
        public ControlLayerBtnEvent(boolean ifShow) {
            mIfShow = ifShow;
        }
        public boolean getIfShow() {
            return mIfShow;
        }
}
