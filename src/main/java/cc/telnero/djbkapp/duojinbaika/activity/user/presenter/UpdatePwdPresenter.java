/*
 * Changes the logged-in user's password. The old and new passwords go in "dynamic", and the token
 * sits beside "client" in the envelope. The ResponseMsg reply picks the success or failure
 * callback on the UpdatePwdView, after which loading is hidden.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.UpdatePwdView;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {

    /**
     * 修改密码
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    public void changePwd(final String token, String oldPwd, String newPwd) {

        getView().showLoading();

        // JSONObject escapes both password strings, so quotes or backslashes in them do not break
        // the body.
        JSONObject obj = new JSONObject();
        try {
            obj.put("oldpwd", oldPwd);
            obj.put("newpwd", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token goes into the outer envelope, not inside "dynamic".
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(
                RetrofitHelper.getInstance().getService().updatePwd(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        // Success here means getResult is exactly 1, where the other presenters
                        // use isSuccess; every other value passes the server's message on as a
                        // failure.
                        if (responseMsg.getResult() == 1) {
                            getView().onChangePwdSucceed(responseMsg.getMessage());
                        } else {
                            getView().onChangePwdFailed(responseMsg.getMessage());
                        }
                        getView().hideLoading();
                    }
                });
    }
}
