/*
 * Static download status shared process-wide: an integer per URL, plus downloading and finished
 * flags.
 */
package com.baidu.galdera.logic;

import java.util.HashMap;
import java.util.Map;

public class DownloadState2
{
    public static Map<String, Integer> progressByUrl = new HashMap<>();
    public static boolean downloading = false;
    public static boolean finished;
}
