/*
 * Registers a new account in two network steps and loads the user agreement text, reporting each
 * outcome to the RegisterView. Registration first fetches a ticks pair from getTicks. It then
 * builds the register request from that pair plus the phone, password and code, so the second
 * request cannot start until the first reply arrives. Both methods wrap their fields in a JSON
 * envelope with "client" set to "android". Each shows loading before its request and hides it once
 * a reply has been handled.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.RegisterView;
import cc.telnero.djbkapp.duojinbaika.bean.TimeStamp;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * 注册请求
     */
    public void register(final String phone, final String password, final String code) {

        // Loading is shown before the chained requests start; hideLoading is called only from the
        // consumer below, after the register reply has been parsed.
        getView().showLoading();
        addTask(
                RetrofitHelper.getInstance().getService()
                        .getTicks("android", "cc.telnero.jshq", "1.1")
                        .flatMap(new Function<TimeStamp, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(TimeStamp timeStamp) throws Exception {
                                // Concatenating with "" turns the model ID into text, so an ID of
                                // 42 is sent as "ticksid":"42".
                                String ticksId = timeStamp.getModel().getID() + "";
                                String ticksVal = timeStamp.getModel().getVal();
                                JSONObject obj = new JSONObject();
                                obj.put("ticksid", ticksId);
                                obj.put("ticks", ticksVal);
                                // These keys are sent with empty strings rather than left out.
                                obj.put("channels", "");
                                obj.put("code", code);
                                obj.put("devicetoken", "");
                                obj.put("mobile", phone);
                                obj.put("parentid", "");
                                obj.put("pwd", password);
                                obj.put("type", "0");
                                // Only the inner fields go through JSONObject, which escapes their
                                // values; the envelope around them is written by hand.
                                String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
                                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                                return RetrofitHelper.getInstance().getService().register(body);
                            }
                        }),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // getInt throws if "result" is missing or not a number, and then neither
                        // view callback nor hideLoading below runs.
                        if (result.getInt("result") == 1) {
                            getView().showRegisterSucceed();
                        } else {
                            getView().showRegisterFailed(result.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }


    /**
     * 获取用户协议
     */
    public void getUserProtocol() {

        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // The page id is sent as a string; the reply's "data" is itself a JSON string that
            // holds a "content" field.
            obj.put("pageid", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(
                RetrofitHelper.getInstance().getService().getSinglePage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // optInt yields 0 when "result" is missing, so such a reply counts as
                        // unsuccessful; there is no failure callback here, so only hideLoading
                        // runs.
                        if (result.optInt("result") == 1) {
                            String d = result.optString("data");
                            // "data" arrives as JSON text and is parsed a second time to reach
                            // "content"; optString gives "" if "content" is absent.
                            JSONObject obj = new JSONObject(d);
                            String content = obj.optString("content");
                            getView().onGetUserProtocolSucceed(content);
                        }
                        getView().hideLoading();
                    }
                });
    }

}
