/*
 * Configures the BlockCanary main-thread block monitor by overriding BlockCanaryContext defaults:
 * the block threshold, the log directory, notification and debugger behaviour, stack filtering and
 * whitelisting, and a hook that logs each detected block.
 */
package com.baidu.carlife;

import android.content.Context;

import com.baidu.navi.teamtrip.utils.LogUtil;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public int provideBlockThreshold() {
        // Block threshold, in milliseconds as BlockCanaryContext expects; provideDumpInterval
        // returns this same value as its stack-sampling period.
        return 800;
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public boolean stopWhenDebugging() {
        return false;
    }

    @Override
    public int provideDumpInterval() {
        // Returns the same value as provideBlockThreshold, so changing it changes both.
        return provideBlockThreshold();
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public List<String> concernPackages() {
        // Null instead of a package list names no concern packages, and since
        // filterNonConcernStack returns false, stacks are not filtered by package either.
        return null;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> subPackages = new LinkedList<String>();
        // Stacks from this package are whitelisted, and because deleteFilesInWhiteList returns
        // true, their block files may be removed.
        subPackages.add("org.chromium");
        return subPackages;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public boolean zip(File[] blockFiles, File newBlockFile) {
        // Returns false without writing newBlockFile, so no archive is produced here.
        return false;
    }

    @Override
    public void upload(File logFile) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
        // Each block is only logged under the "dev" tag, first its time cost and then the full
        // BlockInfo text.
        LogUtil.d("dev", "【UI阻塞了】耗时：" + blockInfo.timeCost + "\n" + blockInfo.toString());
    }
}
