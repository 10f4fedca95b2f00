/*
 * Sends the request for an SMS verification code once a picture captcha has been typed, and passes
 * the server's outcome to the attached SendSmsView.
 */
package cc.telnero.djbkapp.duojinbaika.widget.presenter;

import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;
import cc.telnero.djbkapp.duojinbaika.widget.view.SendSmsView;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsPresenter extends BasePresenter<SendSmsView> {
    public void getSmsCode(String picCode, final String phone, int type) {
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("type", type);
            dynamic.put("piccode", picCode);
            dynamic.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is {"client":"android","dynamic":{...}} with type, piccode and mobile inside
        // dynamic; a JSONException during the puts is only printed, so the request still goes out
        // with whichever fields were added.
        String json = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService()
                .getSmsCode(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // The server message is passed on in both branches, so the view can show it
                // whether or not the code was sent.
                if (responseMsg.isSuccess()) {
                    getView().onSendSmsCodeSucceed(responseMsg.getMessage());
                } else {
                    getView().onSendSmsCodeFailed(responseMsg.getMessage());
                }
            }
        });

    }
}
