package com.baidu.navi.style;

public class StyleManager {
}
