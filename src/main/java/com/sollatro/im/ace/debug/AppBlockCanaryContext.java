package com.sollatro.im.ace.debug;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;

public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String a() {
        return null;
    }

    @Override
    public int e() {
        return 500;
    }

    @Override
    public String g() {
        return "/blockcanary/" + "performance";
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void a(File file) {

    }

    @Override
    public boolean a(File[] files, File file) {
        return false;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public int d() {
        return 0;
    }
}
