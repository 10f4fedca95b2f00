/*
 * Logs in with two chained requests: it first fetches a server ticks pair (id and value), then
 * builds a token from the credentials and that pair and posts the login. flatMap makes the login
 * request start only after the ticks response arrives. On success the returned token and uid are
 * saved with the username in UserManager.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.common.md5.MD5Tools;
import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.LoginView;
import cc.telnero.djbkapp.duojinbaika.bean.LoginBean;
import cc.telnero.djbkapp.duojinbaika.bean.TimeStamp;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/*
* 登录界面管理器
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    //登录
    public void doLogin(final String username, final String password) {
        getView().showLoading();
        addTask(
                RetrofitHelper.getInstance().getService().getTicks("android","cc.telnero.jshq","1.1")
                .flatMap(new Function<TimeStamp, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(TimeStamp timeStamp) throws Exception {
                        //获取时间戳
                        String ticksId = "" + timeStamp.getModel().getID();
                        String ticksVal = timeStamp.getModel().getVal();

                        //生成token
                        String token = MD5Tools.generateLocalToken(username, password, ticksId, ticksVal);
                        //请求登录
                        JSONObject obj = new JSONObject();
                        // No try/catch is needed here, because apply declares throws Exception.
                        obj.put("ticksid", ticksId);
                        obj.put("ticks", ticksVal);
                        obj.put("mobile", username);
                        obj.put("pwd", password);
                        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                        return RetrofitHelper.getInstance().getService().login(body);
                    }
                }),
                //请求登录结果
                new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        String msg = loginBean.getMessage();
                        if (loginBean.getResult() == 1) {
                            // Success is reported to the view before the token is saved, so code
                            // in showLoginSuccess that reads UserManager sees the previous data.
                            getView().showLoginSuccess(msg);
                            //保存登录信息
                            JSONObject object = new JSONObject(loginBean.getData());
                            String token = object.optString("token");
                            String uid = object.optString("uid");
                            UserManager.getInstance().saveLoginData(username,token,uid);

                            LogUtil.i("用户名：" + username + ",uid：" + uid);
                        }else {
                            getView().showLoginFailed(msg);
                        }
                        getView().hideLoading();
                    }
                });
    }
}
