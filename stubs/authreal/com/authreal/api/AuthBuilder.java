// Stand-in for the face-check SDK (com.authreal.api): reports the identity held in the "authreal"
// settings file (keys id_name, id_no) as the one recognised; none set means the check failed.
package com.authreal.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the real SDK, which runs a camera face check, this stub ignores key and notifyUrl and
 * answers at once from saved settings.
 */
public class AuthBuilder {

    private final String mOutOrderId;
    private final OnResultListener mListener;

    public AuthBuilder(String outOrderId, String key, String notifyUrl, OnResultListener listener) {
        mOutOrderId = outOrderId;
        mListener = listener;
    }

    public void faceAuth(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("authreal", Context.MODE_PRIVATE);
        String name = sp.getString("id_name", null);
        String no = sp.getString("id_no", null);
        JSONObject result = new JSONObject();
        try {
            if (name == null || no == null) {
                result.put("result_auth", "F");
            } else {
                result.put("result_auth", "T");
                result.put("id_name", name);
                result.put("id_no", no);
                result.put("url_frontcard", "face://" + mOutOrderId + "/front.jpg");
                result.put("url_backcard", "face://" + mOutOrderId + "/back.jpg");
                result.put("url_photoliving", "face://" + mOutOrderId + "/living.jpg");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mListener.onResult(result.toString());
    }
}
