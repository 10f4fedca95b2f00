/*
 * Sends a password reset made of phone, new password and SMS code, and passes the server's message
 * to the ResetPwdView as success or failure. The reply is decoded as a ResponseMsg, and its
 * isSuccess decides which callback runs.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.ResetPwdView;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    /**
     * 申请重置密码
     */
    public void resetPwd(String phone, String password, String smsCode) {
        // Unlike the other presenters, this method shows and hides no loading indicator around its
        // request.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", phone);
            obj.put("pwd", password);
            obj.put("code", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().resetPwd(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Both branches forward the server's own message text, so the view shows whatever
                // the server wrote.
                if (responseMsg.isSuccess()) {
                    getView().onResetPwdSucceed(responseMsg.getMessage());
                } else {
                    getView().onResetPwdFailed(responseMsg.getMessage());
                }
            }
        });
    }
}
