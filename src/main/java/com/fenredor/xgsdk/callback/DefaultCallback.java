/*
 * Forwards Ourpalm SDK listener events to the game-facing Callback reports as success or failure
 * messages; this covers exit, login, logout and account-switch events. Init success only logs and
 * sets the static XGSDKImpl.inited flag. Login success does the most work. It reads the user JSON,
 * builds auth info with AuthService from ProductConfig values and the token, and reports that
 * string. Any exception on that path becomes a login failure instead.
 */
package com.fenredor.xgsdk.callback;

import android.app.Activity;
import android.widget.Toast;

import com.fenredor.powerking.sdkclient.AuthService;
import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.powerking.sdkclient.XGSDKLog;
import com.fenredor.powerking.sdkclient.callback.Callback;
import com.fenredor.xgsdk.XGSDKImpl;

import org.json.JSONObject;

import ourpalm.android.callback.Ourpalm_CallBackListener;
import ourpalm.android.pay.Ourpalm_Entry;

public class DefaultCallback implements Ourpalm_CallBackListener {
    /**
     * Held for two uses: showing the login-failure toast and fetching the Ourpalm_Entry instance
     * on login success.
     */
    private Activity activity;

    public DefaultCallback(Activity activity){this.activity = activity;}
    @Override
    public void Ourpalm_ExitGame() {
        Callback.doExitSuccessCallback("退出游戏成功");
    }

    @Override
    public void Ourpalm_InitFail(int code) {
    }

    @Override
    public void Ourpalm_InitSuccess() {
        XGSDKLog.logD("初始化成功。。。。");
        XGSDKImpl.inited = true;
    }

    @Override
    public void Ourpalm_LoginFail(int code) {
        Toast.makeText(activity,"登陆失败, code == " + code,Toast.LENGTH_LONG).show();
        XGSDKLog.logE("login error,code:"+code);
        Callback.doLoginFailCallback("登录失败,错误码:"+code);
    }

    @Override
    public void Ourpalm_LoginSuccess(String tokenId, String userInfo) {
        try {
            String loginType = Ourpalm_Entry.getInstance(activity).getLoginType();
            // userInfo must be a JSON object with string fields "id" and "userName". Bad JSON or a
            // missing key throws, and the catch below reports it as a login failure.
            JSONObject jo = new JSONObject(userInfo);
            String userId = jo.getString("id");
            String userName = jo.getString("userName");
            XGSDKLog.logD("loginType={0},tokenId={1},userid={2}",loginType,userId,userName);
            // The auth info combines app id, app key and channel id from ProductConfig with the
            // SDK token and user fields. The game receives this string on success.
            String authInfo = AuthService.genAuthInfo(ProductConfig.getXgAppId(),ProductConfig.getXgAppKey(),ProductConfig.getChannelId(),
                    tokenId,userId,userName);
            XGSDKLog.logD("generate authinfo:"+authInfo);
            Callback.doLoginSuccessCallback(authInfo);
        }catch (Exception exception){
            // getMessage() can be null, which yields a message ending in "null".
            XGSDKLog.logE("login error,code:"+exception.getMessage());
            Callback.doLoginFailCallback("登录失败,错误码:"+exception.getMessage());
        }
    }

    @Override
    public void Ourpalm_LogoutFail(int code) {
        Callback.doLogoutFailCallback("登出失败,错误码:"+code);
    }

    @Override
    public void Ourpalm_LogoutSuccess() {
        Callback.doLogoutSuccessCallback("登出成功");
    }

    @Override
    public void Ourpalm_SwitchingAccount(boolean success, String code, String message) {
        // Account switching is reported as a platform logout. For example, code "0" and message
        // "ok" are joined into "0,ok".
        if(success){
            Callback.doPlatformLogoutSuccessCallback(code+","+message);
        }else{
            Callback.doPlatformLogoutFailCallback(code+","+message);
        }
    }
}
