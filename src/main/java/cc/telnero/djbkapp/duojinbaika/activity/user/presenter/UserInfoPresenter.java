/*
 * Reads and edits the logged-in user's profile: it fetches the profile, changes the nickname and
 * sex through the shared updateUserInfo endpoint, and replaces the head picture. Every request
 * except the picture upload carries the token in a JSON envelope with "client"; the upload sends
 * token, client and file as multipart parts. Changing the head image is a chain. The upload reply
 * supplies the value that the second request stores as "head", and the view gets one success or
 * failure for the pair. All methods except getUserInfo show loading first and hide it after the
 * reply is handled.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.UserInfoView;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    /**
     * 获取用户信息
     *
     * @param token 登录后token
     */
    public void getUserInfo(String token) {
        // Only the token is sent; "dynamic" is an empty object.
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // No loading indicator is shown or hidden here, unlike the update methods.
                if (responseMsg.isSuccess()) {
                    Gson gson = new Gson();
                    // The reply's data is decoded into UserInfo only on success; a failure just
                    // forwards the server message.
                    UserInfo userInfo = gson.fromJson(responseMsg.getData(), UserInfo.class);
                    getView().onGetUserInfoSucceed(userInfo);
                } else {
                    getView().onGetUserInfoFailed(responseMsg.getMessage());
                }
            }
        });
    }

    /**
     * 更改昵称
     *
     * @param token 登录标识
     */
    public void updateNickName(final String token, String nickName) {

        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // Only this key inside "dynamic" differs from updateSex; both post to updateUserInfo,
            // and JSONObject escapes the nickname text.
            obj.put("nickname", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(
                RetrofitHelper.getInstance().getService().updateUserInfo(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        if (responseMsg.isSuccess()) {
                            getView().onUpdateNicknameSucceed(responseMsg.getMessage());
                        } else {
                            getView().onUpdateNicknameFailed(responseMsg.getMessage());
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 先上传图片，再用返回的地址更新头像
     */
    public void updateHeadImg(final String token, File imgFile) {

        getView().showLoading();

        // Each text field becomes its own multipart part, with the same multipart/form-data type
        // as the file part.
        RequestBody requestToken = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody requestClient = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
        RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // The file goes under the form name "PicURL", with its own name as the part's filename;
        // OkHttp reads the file's bytes only when the request body is written.
        MultipartBody.Part requestImgPart =
                MultipartBody.Part.createFormData("PicURL", imgFile.getName(), requestImgFile);

        addTask(
                RetrofitHelper.getInstance().getService().uploadImage(requestToken, requestClient, requestImgPart)
                        .flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String s) throws Exception {
                                // A failed upload is handed on as the reply, so its message is
                                // shown and the head is left as it was; otherwise "data" is sent
                                // as the new head value.
                                JSONObject result = new JSONObject(s);
                                if (result.optInt("result") != 1) {
                                    return Observable.just(s);
                                }
                                JSONObject obj = new JSONObject();
                                // optString yields "" if the upload reply has no "data", and that
                                // empty value is then sent as "head".
                                obj.put("head", result.optString("data"));
                                // The token is placed beside "client" in the envelope, as in the
                                // other token requests, only in a different key order.
                                String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";
                                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                                return RetrofitHelper.getInstance().getService().updateHeadImg(body);
                            }
                        }),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        if (result.optInt("result") == 1) {
                            // The message comes from whichever reply reached the consumer, the
                            // head update's or the failed upload's.
                            getView().onUpdateHeadSucceed(result.optString("message"));
                        } else {
                            getView().onUpdateHeadFailed(result.optString("message"));
                        }
                        // Reached with the head update's reply, or with the upload's own reply
                        // when the upload failed; a network error ends the chain before this point.
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 修改性别
     */
    public void updateSex(String token, int sex) {

        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // sex is put as an int, so it is sent unquoted; 1 becomes "sex":1, while the nickname
            // is sent as a quoted string.
            obj.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(
                RetrofitHelper.getInstance().getService().updateUserInfo(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        // Same success test, message handling and loading sequence as
                        // updateNickName, using the sex callbacks.
                        if (responseMsg.isSuccess()) {
                            getView().onUpdateSexSucceed(responseMsg.getMessage());
                        } else {
                            getView().onUpdateSexFailed(responseMsg.getMessage());
                        }
                        getView().hideLoading();
                    }
                });
    }
}
