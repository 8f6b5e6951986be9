/*
 * Receives the WeChat login result. onCreate reads the app id from the manifest meta-data, creates
 * the WeChat API with it and hands it the launching intent, which lets the SDK call back onReq or
 * onResp on this activity. onResp maps the response code onto the login callback held by
 * SanJiuImp. Success passes the authorization code on, and denial, cancellation and any other code
 * report a failure, so every branch finishes the activity.
 */
package com.daldaza.az.wxapi;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.sanjiu.utils.SanJiuImp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Reassigned on every onCreate, and keeps its earlier value if the package lookup throws.
     */
    public static String WX_APP_ID = "";



    private static final String TAG = "WXEntryActivityLog";

    public static String openid;
    public static String unionId;
    public static String accessToken;
    public static String nickname;
    public static String headImgUrl;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // The key has to be declared as meta-data in the manifest's application element.
            WX_APP_ID = appInfo.metaData.getString("GGOD_WX_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The true flag asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Passing the launching intent here is what triggers the onReq and onResp callbacks.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG,"onReq: "+baseReq.openId+", "+baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: " + baseResp.errStr);
        Log.d(TAG, "onResp: 错误码" + baseResp.errCode);

        // Any other error code reports a failure with its code and finishes the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this,"用户拒绝授权登录",Toast.LENGTH_SHORT).show();
                SanJiuImp.instance().getSanJiuWxLoginCb().onLoginFail("用户拒绝授权登录");
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this,"用户取消授权登录",Toast.LENGTH_SHORT).show();
                SanJiuImp.instance().getSanJiuWxLoginCb().onLoginFail("用户取消授权登录");
                finish();
                break;

            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes that a successful response answers a SendAuth login request.
                String code = ((SendAuth.Resp) baseResp).code;

                // Logs only that a code arrived, never the code itself.
                Log.d(TAG, "fhws code received");
                SanJiuImp.instance().getSanJiuWxLoginCb().onLoginSuccess(code);
                finish();

                break;

            default:
                SanJiuImp.instance().getSanJiuWxLoginCb().onLoginFail("授权登录失败：" + baseResp.errCode);
                finish();
                break;
        }
    }
}
