/*
 * Shows one-time voice hint messages in the status bar, each picked from a small fixed list and
 * rotated across runs. Each show method tests and sets one bit of the static flag, so it fires at
 * most once while the class stays loaded. All but the single-message ones then ask
 * readAndAdvanceIndex for a persisted 4-bit counter at a given bit offset and take it modulo the
 * list length to choose the text passed to StatusBarHelper.showConversationOnce. The counters for
 * all six offsets are packed into one int saved under GUIDE_INDEX_KEY, and several methods share a
 * flag bit or a counter offset, so they suppress or advance each other.
 */
package com.baidu.swan.apps.guide;

import com.baidu.iov.aiapps.common.util.PreferenceUtils;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.iov.util.StatusBarHelper;

/**
 * 语音通知栏动态提示
 */
public class GuideTips {

    private static final int FLAG_MASK_128_A = 0x80;
    /**
     * Each of these bits, once set in flag, blocks the show method that tests it.
     */
    private final static int FLAG_BIT_0 = 0x01;
    private final static int FLAG_BIT_1 = 0x01 << 1;
    private final static int FLAG_BIT_2 = 0x01 << 2;
    private final static int FLAG_BIT_3 = 0x01 << 3;
    private final static int FLAG_BIT_4 = 0x01 << 4;
    private final static int FLAG_BIT_5 = 0x01 << 5;
    private final static int FLAG_BIT_6 = 0x01 << 6;
    private static final int FLAG_BIT_7 = 0x80;

    public static final String GUIDE_INDEX_KEY = "GUIDE_INDEX";

    /**
     * Four-bit counter width, so each stored counter runs 0 to 15 and then wraps to 0.
     */
    private static final int INDEX_MASK = 0x0F;

    private static final int FLAG_MASK_1 = 0x01;
    private static final int FLAG_MASK_4 = 0x01 << 2;
    private static final int FLAG_MASK_8 = 0x01 << 3;
    private static final int FLAG_MASK_16 = 0x01 << 4;
    private static final int FLAG_MASK_32 = 0x01 << 5;
    private static final int FLAG_MASK_64 = 0x01 << 6;

    /**
     * Bits of already-shown tips; it is only set, never cleared, so it lasts while the class stays
     * loaded, whereas the counters persist in preferences across processes.
     */
    private static int flag = 0;

    /**
     * 首页状态栏提示
     */
    public static void showMainWelcomeTip() {
        // Bit 0 is also tested by showVoiceMainTip, so whichever of the two runs first keeps the
        // other silent.
        if ((flag & FLAG_BIT_0) == 0) {
            flag |= FLAG_BIT_0;
            // Counter bits 0-3 are also advanced by showVoiceMainTip; a stored 7 gives 7 % 5 = 2,
            // showing messages[2] and storing 8 for next time.
            int index = readAndAdvanceIndex(0) % 5;
            String[] messages = new String[]{
                    "你好小禾,更多最近使用",
                    "你好小禾,切换到我的收藏",
                    "你好小禾,打开搜索",
                    "你好小禾,看看车后服务",
                    "你好小禾,更多热门推荐"};
            StatusBarHelper.showConversationOnce(messages[index]);
        }
    }

    /**
     * 我的收藏 页面的提示
     */
    public static void showFavoriteWelcomeTip() {
        // Shares bit 2 with showVoiceClearTip, and counter bits 4-7 with it as well.
        if ((flag & FLAG_BIT_2) == 0) {
            flag |= FLAG_BIT_2;
            int index = readAndAdvanceIndex(4) % 5;
            String[] messages = new String[]{
                    "你好小禾,更多我的收藏",
                    "你好小禾,切换到最近使用",
                    "你好小禾,打开搜索",
                    "你好小禾,看看车后服务",
                    "你好小禾,更多热门推荐"};
            StatusBarHelper.showConversationOnce(messages[index]);
        }
    }

    /**
     * 取消收藏或删除的提示
     */
    public static void showCancelFavoriteTip() {
        // Shares bit 4 with showVoiceAuthTipAlt and counter bits 8-11 with showVoiceAuthTip.
        if ((flag & FLAG_BIT_4) == 0) {
            flag |= FLAG_BIT_4;
            int randomIndex = readAndAdvanceIndex(8) % 2;
            String[] messages = new String[]{
                    "你好小禾,取消收藏第一个",
                    "你好小禾,删除第一个"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }

    /**
     * 收藏或取消收藏的提示
     */
    public static void showFavoriteTipFirst() {
        // Shares bit 6 with showVideoCloseTip and counter bits 12-15 with showVoiceAuthTipAlt.
        if ((flag & FLAG_BIT_6) == 0) {
            flag |= FLAG_BIT_6;
            int randomIndex = readAndAdvanceIndex(12) % 2;
            String[] messages = new String[]{
                    "你好小禾,收藏第一个",
                    "你好小禾,取消收藏第二个"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }

    /**
     * 收藏或取消收藏的提示
     */
    public static void showFavoriteTipSecond() {
        // Shares bit 5 and counter bits 16-19 with showVoiceAuthTipThird; it has the same two
        // messages as showFavoriteTipFirst but its own bit and counter.
        if ((flag & FLAG_BIT_5) == 0) {
            flag |= FLAG_BIT_5;
            int randomIndex = readAndAdvanceIndex(16) % 2;
            String[] messages = new String[]{
                    "你好小禾,收藏第一个",
                    "你好小禾,取消收藏第二个"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }

    /**
     * 收藏、取消收藏或删除的提示
     */
    public static void showDeleteTip() {
        // Shares bit 3 with showVoiceAuthTip; counter bits 20-23 are used only here, and a stored
        // 15 gives 15 % 3 = 0 before the counter wraps back to 0.
        if ((flag & FLAG_BIT_3) == 0) {
            flag |= FLAG_BIT_3;
            int randomIndex = readAndAdvanceIndex(20) % 3;
            String[] messages = new String[]{
                    "你好小禾,收藏第一个",
                    "你好小禾,取消收藏第二个",
                    "你好小禾,删除第一个"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }


    /**
     * 清除历史记录的提示
     */
    public static void showClearHistoryTip() {
        // Shares bit 7 with showVideoCloseTipAlt; with a single message no counter is read or
        // advanced.
        if ((flag & FLAG_BIT_7) == 0) {
            flag |= FLAG_BIT_7;
            String[] messages = new String[]{
                    "你好小禾,清除历史记录"};
            StatusBarHelper.showConversationOnce(messages[0]);
        }
    }

    /**
     * 首页状态栏语音提示
     */
    public static void showVoiceMainTip() {
        if ((flag & FLAG_BIT_0) == 0) {
            flag |= FLAG_BIT_0;
            // Counter 0..15 modulo 7: a stored 9 shows messages[2], while 14 and 15 give 0 and 1
            // before the counter wraps to 0.
            int randomIndex = readAndAdvanceIndex(0) % 7;
            String[] messages = new String[]{"小度小度，查看热门推荐",
                    "小度小度，查看我的收藏",
                    "小度小度，查看最近使用",
                    "小度小度，查看车后服务",
                    "小度小度，收藏第一个",
                    "小度小度，取消收藏第二个",
                    "小度小度，小度小度，删除第一个"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }

    /**
     * 清除历史记录或删除的语音提示
     */
    public static void showVoiceClearTip() {
        if ((flag & FLAG_BIT_2) == 0) {
            flag |= FLAG_BIT_2;
            int randomIndex = readAndAdvanceIndex(4) % 2;
            String[] messages = new String[]{
                    "小度小度，清除历史记录",
                    "小度小度，删除第一个"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }



    /**
     * 选择授权或取消的语音提示
     */
    public static void showVoiceAuthTip() {
        if ((flag & FLAG_BIT_3) == 0) {
            flag |= FLAG_BIT_3;
            int randomIndex = readAndAdvanceIndex(8) % 2;
            String[] messages = new String[]{"小度小度，选择授权",
                    "小度小度，选择取消"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }

    public static void showVoiceAuthTipAlt() {
        if ((flag & FLAG_BIT_4) == 0) {
            flag |= FLAG_BIT_4;
            int randomIndex = readAndAdvanceIndex(12) % 2;
            String[] messages = new String[]{"小度小度，选择授权",
                    "小度小度，选择取消"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }

    public static void showVoiceAuthTipThird() {
        if ((flag & FLAG_BIT_5) == 0) {
            flag |= FLAG_BIT_5;
            int randomIndex = readAndAdvanceIndex(16) % 2;
            String[] messages = new String[]{"小度小度，选择授权",
                    "小度小度，选择取消"};
            StatusBarHelper.showConversationOnce(messages[randomIndex]);
        }
    }


    /**
     * 关闭视频的语音提示
     */
    public static void showVideoCloseTip() {
        // Shares bit 6 with showFavoriteTipFirst and reads no counter.
        if ((flag & FLAG_BIT_6) == 0) {
            flag |= FLAG_BIT_6;
            StatusBarHelper.showConversationOnce("小度小度，关闭视频");

        }
    }

    public static void showVideoCloseTipAlt() {
        if ((flag & FLAG_BIT_7) == 0) {
            flag |= FLAG_BIT_7;
            StatusBarHelper.showConversationOnce("小度小度，关闭视频");
        }
    }


    /**
     * 停止轮播状态栏提示
     */
    public static void stopStatusBarTips() {
        StatusBarHelper.stopConversationCycle();
    }

    /**
     * 退出状态栏提示
     */
    public static void exitStatusBarTips() {
        StatusBarHelper.exitStatusBarApp();
    }

    /**
     * 通知栏序号读取，并将该位置的序号加一后保存
     *
     * @param indexBitOffset 序号所在的位偏移
     * @return 动态索引
     */
    private static int readAndAdvanceIndex(int indexBitOffset) {
        // 获取已保存的整数值
        int intValue = PreferenceUtils.getInt(AppContextProvider.getAppContext(), GUIDE_INDEX_KEY, 0);
        // 掩码为1111
        int bitDigital = INDEX_MASK << indexBitOffset;
        // 转换成下角标
        int index = (intValue & bitDigital) >> indexBitOffset;
        // 保存新值
        int saveIndex = ((~bitDigital & intValue) | ((index + 1) % 16 << indexBitOffset));
        // At offset 4 with stored 0x21, the mask is 0xF0 and index is (0x21 & 0xF0) >> 4 = 2; the
        // new value is 0x01 | (3 << 4) = 0x31, so the other counters keep their bits, and an index
        // of 15 wraps the field to 0.
        saveIndex(saveIndex);
        // Returns the value from before the increment, so a fresh install (stored 0) shows
        // messages[0] first.
        return index;
    }

    /**
     * Writes the whole packed int, replacing every counter at once.
     */
    private static void saveIndex(int index) {
        PreferenceUtils.setInt(AppContextProvider.getAppContext(), GUIDE_INDEX_KEY, index);
    }
}
