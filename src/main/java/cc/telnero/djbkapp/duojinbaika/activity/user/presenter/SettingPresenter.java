/*
 * Loads two text pages, about us and the version description, from the same getSinglePage
 * endpoint. The two differ only in the page id they send and the view callback used on success.
 * Each builds a {"client":"android","dynamic":{"pageid":...}} body, shows loading, and hides it
 * after the reply is parsed. The page text is taken from "content" inside the reply's "data"
 * string.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.SettingView;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * des: 关于 设置 Presenter
 */

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * 获取关于我们信息
     */
    public void getAboutUsInfo() {
        // For a non-null name and a String value, org.json's put does not throw, so the catch only
        // logs and the request still goes out.
        JSONObject obj = new JSONObject();
        try {
            // Only this page id selects which page the shared endpoint returns.
            obj.put("pageid", "17");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(
                RetrofitHelper.getInstance().getService().getSinglePage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // optInt returns 0 when "result" is absent, so that case takes the failure
                        // branch, where optString supplies an empty message if none is given.
                        if (result.optInt("result") == 1) {
                            String d = result.optString("data");
                            // "data" is JSON text and is parsed again here; optString gives "" for
                            // a missing "content".
                            JSONObject obj = new JSONObject(d);
                            String content = obj.optString("content");
                            getView().onGetAboutUsInfoSucceed(content);
                        } else {
                            getView().onGetAboutUsInfoFailed(result.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 获取版本说明
     */
    public void getVersionDesc() {

        JSONObject obj = new JSONObject();
        try {
            // Same request shape as getAboutUsInfo; only this page id and the success callback
            // differ.
            obj.put("pageid", "18");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(
                RetrofitHelper.getInstance().getService().getSinglePage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // A reply counts as successful only if "result" is exactly 1; a missing
                        // "result" reads as 0.
                        if (result.optInt("result") == 1) {
                            String d = result.optString("data");
                            JSONObject obj = new JSONObject(d);
                            String content = obj.optString("content");
                            getView().onGetVersionDescSucceed(content);
                        } else {
                            getView().onGetAboutUsInfoFailed(result.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }


}
