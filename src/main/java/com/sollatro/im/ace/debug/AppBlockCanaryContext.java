/*
 * Configures BlockCanary to flag main-thread stalls longer than 500 ms and write logs under a
 * relative blockcanary path, while supplying no qualifier, network type or user id and doing no
 * display, zipping or uploading of those logs.
 */
package com.sollatro.im.ace.debug;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;

public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String getQualifier() {
        return null;
    }

    @Override
    public int getConfigBlockThreshold() {
        return 500;
    }

    @Override
    public String getLogPath() {
        return "/blockcanary/" + "performance";
    }

    @Override
    public boolean isNeedDisplay() {
        return false;
    }

    @Override
    public void uploadLogFile(File file) {

    }

    @Override
    public boolean zipLogFile(File[] files, File file) {
        return false;
    }

    @Override
    public String getNetworkType() {
        return null;
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public int getConfigDuration() {
        return 0;
    }
}
