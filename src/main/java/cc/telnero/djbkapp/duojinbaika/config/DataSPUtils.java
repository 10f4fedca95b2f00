/*
 * Keeps one string setting in the private "data" preferences file, written by saveIdCerKey and
 * read back by getIdCerKey.
 */
package cc.telnero.djbkapp.duojinbaika.config;

import android.content.Context;
import android.content.SharedPreferences;

import cc.telnero.djbkapp.duojinbaika.MyApplication;

/**
 * 其他本地数据
 */
public class DataSPUtils {

    private static final String SP_NAME = "data";
    private static final String KEY_ID_CER = "id_cer_key";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 实名认证（人脸识别）使用的商户 key
     */
    public static void saveIdCerKey(String key) {
        // apply() writes to disk in the background, but the in-memory copy is updated at once, so
        // a read straight after already sees the new value.
        sp().edit().putString(KEY_ID_CER, key).apply();
    }

    public static String getIdCerKey() {
        // An empty string comes back when nothing has been saved.
        return sp().getString(KEY_ID_CER, "");
    }
}
