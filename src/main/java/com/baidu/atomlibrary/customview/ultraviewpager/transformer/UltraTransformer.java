/*
 * Page transformer that only resets each page's X and Y translation to zero on every call, leaving
 * scale and all other view properties as they were.
 */
package com.baidu.atomlibrary.customview.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 简述:UltraViewPager 自定义显示动画的容器， 目前之支持PageTransformer
 * 实现PageTransformer 接口
 */
public class UltraTransformer implements ViewPager.PageTransformer {

    List<ViewPager.PageTransformer> pageTransformers;

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

}
