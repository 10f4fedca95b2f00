/*
 * Sends the user's feedback text together with the login token and reports the server's verdict
 * through FeedbackView, with the loading spinner shown for the duration of the request.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.FeedbackView;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackPresenter extends BasePresenter<FeedbackView> {

    public void sendFeedback(String token, String msg){

        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("remark", msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With token "abc" and msg "hi" the body is
        // {"client":"android","token":"abc","dynamic":{"remark":"hi"}}.
        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(RetrofitHelper.getInstance().getService().addLeaveMsg(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // Only result 1 counts as success; any other value, and a missing key,
                        // which optInt reads as 0, goes to onFeedbackFailed. Both paths pass on
                        // the server's message.
                        if (result.optInt("result") == 1){
                            getView().onFeedbackSucceed(result.optString("message"));
                        }else {
                            getView().onFeedbackFailed(result.optString("message"));
                        }
                        // The spinner is hidden after either callback, so it closes once per
                        // response.
                        getView().hideLoading();
                    }
                });
    }
}
