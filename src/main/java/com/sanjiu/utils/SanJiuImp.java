package com.sanjiu.utils;

/**
 * The SDK's singleton: holds the WeChat login callback until the login reply arrives.
 */
public class SanJiuImp {
    /**
     * Built when the class loads, so instance() needs no lock.
     */
    private static final SanJiuImp INSTANCE = new SanJiuImp();

    /**
     * Null until set. A later set replaces the earlier callback.
     */
    private SanJiuWxLoginCb sanJiuWxLoginCb;

    private SanJiuImp() {
    }

    public static SanJiuImp instance() {
        return INSTANCE;
    }

    public SanJiuWxLoginCb getSanJiuWxLoginCb() {
        return sanJiuWxLoginCb;
    }

    public void setSanJiuWxLoginCb(SanJiuWxLoginCb sanJiuWxLoginCb) {
        this.sanJiuWxLoginCb = sanJiuWxLoginCb;
    }
}
