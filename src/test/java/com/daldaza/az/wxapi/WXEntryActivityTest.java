/*
 * Drives WXEntryActivity the way WeChat does after a login request: each test builds a SendAuth
 * reply, delivers it through the WeChat SDK into the activity, then checks what reached the login
 * callback held by SanJiuImp, the toast shown and that the activity finishes.
 */
package com.daldaza.az.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sanjiu.utils.SanJiuImp;
import com.sanjiu.utils.SanJiuWxLoginCb;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private String success;
    private String failure;

    @Before
    public void setUp() {
        // SanJiuImp is a process-wide singleton, so each test registers a fresh callback that
        // records into this instance's fields, which start null.
        SanJiuImp.instance().setSanJiuWxLoginCb(new SanJiuWxLoginCb() {
            @Override
            public void onLoginSuccess(String code) {
                success = code;
            }

            @Override
            public void onLoginFail(String msg) {
                failure = msg;
            }
        });
    }

    // Plays WeChat: sends its login reply the way WeChat does, then starts the activity with it
    private Activity reply(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.daldaza.az";
        args.targetClassName = "com.daldaza.az.wxapi.WXEntryActivity";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the activity start instead of running it; this assertion stops the
        // test before a null intent is read if the send failed.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Adds the token extra that WeChat's own reply intents carry, so the intent looks as if it
        // came from WeChat.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Only onCreate is driven, so the tests expect the reply to be handled and finish() called
        // inside it.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void successHandsTheCodeOnAndFinishes() {
        Activity activity = reply(BaseResp.ErrCode.ERR_OK, "auth-code-1");
        assertEquals("wx0000000000000000", WXEntryActivity.WX_APP_ID);
        assertEquals("auth-code-1", success);
        assertNull(failure);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedAndCancelledToastReportAndFinish() {
        int[] codes = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL};
        String[] texts = {"用户拒绝授权登录", "用户取消授权登录"};
        for (int i = 0; i < codes.length; i++) {
            // Each round builds a new activity and overwrites failure, so the asserts see that
            // round's text, which must also be the latest toast.
            Activity activity = reply(codes[i], null);
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(texts[i], failure);
            assertTrue(activity.isFinishing());
        }
        assertNull(success);
    }

    @Test
    public void otherErrorCodesReportFailureAndFinish() {
        Activity activity = reply(BaseResp.ErrCode.ERR_SENT_FAILED, null);
        assertNull(success);
        // The message is the prefix followed by the code's value, e.g. -3 for ERR_SENT_FAILED; no
        // toast is checked here.
        assertEquals("授权登录失败：" + BaseResp.ErrCode.ERR_SENT_FAILED, failure);
        assertTrue(activity.isFinishing());
    }
}
