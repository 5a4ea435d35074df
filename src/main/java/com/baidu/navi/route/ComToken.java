/*
 * Value object naming a component by id, version and runtime code. equals and hashCode compare all
 * three fields null-safely so tokens work as map keys, and toString joins them with underscores.
 * fromTokenString parses a token string with a regex, leaving any part it cannot find as an empty
 * string.
 */
package com.baidu.navi.route;

import android.text.TextUtils;

import com.baidu.carlife.core.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * 组件Token
 *
 * 组件Token正则表达式 (map.android.baidu\.\w+)_(\d+(?:\.\d+)+)(?:_(-?\d+))?
 * 匹配示例：
 * map.android.baidu.aitts_0.1.2_9
 * map.android.baidu.aitts_0.1.2.3.4_9
 * map.android.baidu.aitts_0.1.2_9_本地Token示例
 * map.android.baidu.aitts_0.1.2
 *
 *
 */
public class ComToken {

    private final String comId;
    private final String comVersion;
    private final String runtimeCode;

    public ComToken(String comId, String comVersion, String runtimeCode) {
        this.comId = comId;
        this.comVersion = comVersion;
        this.runtimeCode = runtimeCode;
    }

    public String getComId() {
        return comId;
    }

    public String getComVersion() {
        return comVersion;
    }

    public String getRuntimeCode() {
        return runtimeCode;
    }

    @Override
    public String toString() {
        // A null field prints as "null". Because a missing runtime code parses to "",
        // "map.android.baidu.aitts_0.1.2" prints back as "map.android.baidu.aitts_0.1.2_".
        return comId + "_" + comVersion + "_" + runtimeCode;
    }

    public static ComToken fromTokenString(String token) {
        String[] result = extractComParts(token);

        // extractComParts always returns three entries, so all three indexes exist even for empty
        // or unmatched input.
        return new ComToken(result[0], result[1], result[2]);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComToken comToken = (ComToken) o;

        if (comId != null ? !comId.equals(comToken.comId) : comToken.comId != null) return false;
        if (comVersion != null ? !comVersion.equals(comToken.comVersion) : comToken.comVersion != null)
            return false;
        return runtimeCode != null ? runtimeCode.equals(comToken.runtimeCode) : comToken.runtimeCode == null;
    }

    @Override
    public int hashCode() {
        int result = comId != null ? comId.hashCode() : 0;
        result = 31 * result + (comVersion != null ? comVersion.hashCode() : 0);
        result = 31 * result + (runtimeCode != null ? runtimeCode.hashCode() : 0);
        return result;
    }

    // 组件Token正则表达式，eg: map.android.baidu.aitts_0.1.2_0
    private static final Pattern COM_TOKEN_PATTERN = Pattern.compile("(map.android.baidu\\.\\w+)_(\\d+(?:\\.\\d+)+)(?:_(-?\\d+))?");

    @NotNull
    private static String[] extractComParts(String comToken) {
        String[] result = new String[]{"", "", ""};
        if (TextUtils.isEmpty(comToken)) {
            return result;
        }

        Matcher matcher = COM_TOKEN_PATTERN.matcher(comToken);
        if (matcher.find()) {
            int groupCount = matcher.groupCount();

            //从1到groupCount 0 is full matched, >1 group index
            for (int i = 0; i < groupCount; i++) {
                try {
                    String group = matcher.group(i + 1);
                    if (group != null) {
                        result[i] = group;
                    }
                } catch (Exception e) {
                    Logger.e("ComToken",e.toString());
                    break;
                }
            }
        }
        return result;
    }
}
