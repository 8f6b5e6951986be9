package com.sanjiu.utils;

/**
 * Receives the outcome of a WeChat login; handed in by whoever starts the login.
 */
public interface SanJiuWxLoginCb {
    /**
     * Gets the code carried by WeChat's successful login reply.
     */
    void onLoginSuccess(String code);

    /**
     * Gets a text telling why the login failed.
     */
    void onLoginFail(String msg);
}
