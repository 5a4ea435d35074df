/*
 * Parses a line-oriented text config into app entries keyed by app name. Each "[@apps]" line
 * closes the entry being built and opens a new one, and the "key: value" lines after it fill that
 * entry. The last entry is flushed after the stream ends. Entries without an appName are dropped,
 * and a later entry with the same appName replaces an earlier one in the map.
 */
package com.baidu.che.codriver.module.appswitch.offline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取APP打开关闭配置文件。
 * <ul>
 *     <li>每个APP以一行 [@apps] 开始，之后每行为 key: value</li>
 *     <li>空行和以#开头的行忽略</li>
 * </ul>
 * 支持的key：
 * <ul>
 *     <li>appName 应用名</li>
 *     <li>deepLink 调起应用的URI</li>
 *     <li>packageName 应用包名</li>
 *     <li>@open_tts 应用打开时TTS播报的场景文本，可有多行</li>
 *     <li>@close_tts 应用关闭时TTS播报的场景文本，可有多行</li>
 * </ul>
 */
public class AppControlConfigLoader {

    /**
     * 解析配置，返回以appName为key的APP配置
     */
    public static Map<String, AppModel> load(InputStream inputStream) {
        Map<String, AppModel> map = new HashMap<>();
        BufferedReader reader = null;
        AppModel model = null;
        try {
            // Closing this reader in the finally block also closes the caller's stream, so the
            // stream cannot be reused after load returns.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // 空行忽略
                if ("".equals(line)) {
                    continue;
                }
                // 注释行忽略
                if (line.startsWith("#")) {
                    continue;
                }
                // 每个APP的起始标签
                if ("[@apps]".equals(line.trim())) {
                    // Flush the previous entry before starting a new one; on the first tag model
                    // is still null, so this step only creates an entry.
                    if (model != null && model.getAppName() != null) {
                        map.put(model.getAppName(), model);
                    }
                    model = new AppModel();
                    continue;
                }
                // Lines before the first tag have no entry to fill and are skipped.
                if (model == null) {
                    continue;
                }
                // 解析每一行
                String[] keyVal = line.split(":", 2);
                if (keyVal.length != 2) {
                    continue;
                }
                String key = keyVal[0].trim();
                String val = keyVal[1].trim();
                // Within one block, a repeated scalar key overwrites the earlier value, while the
                // two TTS keys append. Unknown keys fall to the default branch and are ignored.
                switch (key) {
                    // 应用名称
                    case "appName":
                        model.setAppName(val);
                        break;
                    // 应用包名
                    case "packageName":
                        model.setPackageName(val);
                        break;
                    // 应用deep link
                    case "deepLink":
                        model.setDeepLink(val);
                        break;
                    // 应用打开TTS
                    case "@open_tts":
                        model.addOpenTts(val);
                        break;
                    // 应用关闭TTS
                    case "@close_tts":
                        model.addCloseTts(val);
                        break;
                    // 其他不处理
                    default:
                        break;
                }
            }

            // The final entry has no following tag, so it is flushed here. On an IOException this
            // step is skipped, and the returned map holds only the entries already flushed.
            if (model != null && model.getAppName() != null) {
                map.put(model.getAppName(), model);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return map;
    }

}
