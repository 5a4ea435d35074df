package com.baidu.carlife;

import android.content.Context;

import com.baidu.navi.teamtrip.utils.LogUtil;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * BlockCanary settings for this app; onBlock logs every detected UI block under the "dev" tag.
 */
public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public int wT() {
        return 800;
    }

    @Override
    public String wU() {
        return "/blockcanary/";
    }

    @Override
    public boolean wV() {
        return true;
    }

    @Override
    public boolean wW() {
        return false;
    }

    @Override
    public int wX() {
        // Returns the same value as wT, so changing wT changes both.
        return wT();
    }

    @Override
    public int wY() {
        return -1;
    }

    @Override
    public List<String> wZ() {
        return null;
    }

    @Override
    public boolean xa() {
        return false;
    }

    @Override
    public List<String> xb() {
        // A new list is built on every call.
        LinkedList<String> subPackages = new LinkedList<String>();
        subPackages.add("org.chromium");
        return subPackages;
    }

    @Override
    public boolean xc() {
        return true;
    }

    @Override
    public String xd() {
        return "unknown";
    }

    @Override
    public String xe() {
        return "uid";
    }

    @Override
    public String xf() {
        return "unknown";
    }

    @Override
    public boolean zip(File[] blockFiles, File newBlockFile) {
        return false;
    }

    @Override
    public void upload(File logFile) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
        // Only logs the block; nothing is uploaded or stored from here.
        LogUtil.d("dev", "【UI阻塞了】耗时：" + blockInfo.ncj + "\n" + blockInfo.toString());
    }
}
