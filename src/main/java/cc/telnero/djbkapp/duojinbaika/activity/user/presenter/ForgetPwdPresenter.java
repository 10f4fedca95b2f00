/*
 * Checks a phone number and SMS code with the server and reports success or failure, with the
 * server's message, through ForgetPwdView.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.ForgetPwdView;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public void validSmsCode(String phone, String smsCode){
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", phone);
            obj.put("code", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This body has no token field; for phone "138" and code "1234" it is
        // {"client":"android","dynamic":{"mobile":"138","code":"1234"}}.
        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(RetrofitHelper.getInstance().getService().validSmsCode(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        // The response arrives already mapped to ResponseMsg, and a result of 1
                        // means the code was accepted.
                        if (responseMsg.getResult() == 1){
                            getView().onSmsCodeValidSucceed(responseMsg.getMessage());
                        }else {
                            getView().onSmsCodeValidFailed(responseMsg.getMessage());
                        }
                        getView().hideLoading();
                    }
                });
    }
}
