// Stand-in for the sign-in SDK (passport; not available here): the options of a web sign-in page.
package com.baidu.sapi2.dto;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class WebLoginDTO {
    public String loginType;
    public List<Pair<String, String>> extraParams = new ArrayList<>();
}
