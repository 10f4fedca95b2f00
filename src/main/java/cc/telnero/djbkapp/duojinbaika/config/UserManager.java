/*
 * Stores the logged-in account's mobile, token, uid and nickname in the private "user" preferences
 * file. Access goes through a lazily created singleton that holds no state of its own. isLogin
 * treats the user as logged in only while a non-empty token is saved, and clearLogin wipes the
 * whole file, nickname included.
 */
package cc.telnero.djbkapp.duojinbaika.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cc.telnero.djbkapp.duojinbaika.MyApplication;

/**
 * 登录信息，保存在 SharedPreferences
 */
public class UserManager {

    private static final String SP_NAME = "user";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICKNAME = "nickname";

    private static UserManager sInstance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveLoginData(String mobile, String token, String uid) {
        // Any saved nickname is left untouched, so it stays until saveNickName or clearLogin
        // replaces it.
        sp().edit().putString(KEY_MOBILE, mobile).putString(KEY_TOKEN, token).putString(KEY_UID, uid).apply();
    }

    public String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public String getUid() {
        return sp().getString(KEY_UID, "");
    }

    public String getMobile() {
        return sp().getString(KEY_MOBILE, "");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 昵称未保存时显示手机号
     */
    public String getNickName() {
        // The fallback mobile is read before the lookup, so with nothing saved at all the result
        // is an empty string.
        return sp().getString(KEY_NICKNAME, getMobile());
    }

    public void saveNickName(String nickName) {
        sp().edit().putString(KEY_NICKNAME, nickName).apply();
    }

    public void clearLogin() {
        sp().edit().clear().apply();
    }
}
