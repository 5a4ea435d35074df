/*
 * Lets the host app open or start private radio. A search reports success or failure through the
 * listener, and the model keeps the given list reference and raw JSON as passed.
 */
package com.baidu.che.codriver.sdk.manager;

import java.util.List;

public interface GalderaPrivateRadioTool {
    /**
     * 往carlife传递音乐模型
     */
    void openPrivateRadio(PrivateRadioModel model, OnSearchResultListener listener);

    void startPrivateRadio();

    public interface OnSearchResultListener {
        void onSuccess();

        void onFail();
    }

    public class PrivateRadioModel {

        public String type;
        // 搜索到的节目/主播名
        public String person;
        // 播放的具体电台
        public String programName;
        // 搜索到的专辑或者电台列表
        public List<String> keywords;
        // 原始数据
        public String rawJsonResult;

        public PrivateRadioModel(String type, String person, String programName, List<String> keywords,
                String rawJsonResult) {
            this.type = type;
            this.person = person;
            this.programName = programName;
            this.keywords = keywords;
            this.rawJsonResult = rawJsonResult;
        }
    }

}
