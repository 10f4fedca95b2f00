/*
 * Builds the home screen's network requests and sends the parsed results to a HomeView. Each
 * public method writes a JSON body of the form client/token/dynamic and posts it through the
 * shared Retrofit service. It then passes an RxJava Consumer to addTask from BasePresenter. That
 * Consumer checks the success marker, parses the payload with org.json or Gson and calls one view
 * callback. The methods keep no state and do not depend on each other, so any order works, but
 * every result goes through getView() and so needs an attached view.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home.presenter;

import android.text.TextUtils;

import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.duojinbaika.activity.home.view.HomeView;
import cc.telnero.djbkapp.duojinbaika.bean.MyMessage;
import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.UpdateInfo;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Shows the loading indicator, then requests the advert picture. The inner object is built
     * with JSONObject, so its value is quoted and escaped before it is spliced into the outer JSON
     * text.
     */
    public void getBanner() {
        getView().showLoading();

        JSONObject object = new JSONObject();
        try {
            object.put("adid", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        addTask(
                RetrofitHelper.getInstance().getService().getAdvertisePic(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        // Only a successful response reaches the view; on failure no callback
                        // fires.
                        if (responseMsg.isSuccess()) {
                            // The data field is itself JSON text, so it is parsed a second time;
                            // optString does not throw when ImgUrl is absent.
                            String bannerUrl = new JSONObject(responseMsg.getData()).optString("ImgUrl");
                            getView().onGetBannerSucceed(bannerUrl);
                        }
                    }
                }
        );
    }

    /**
     * Sends an empty dynamic object and no token. hideLoading runs after any parsed response,
     * successful or not, although this method never calls showLoading itself.
     */
    public void getProductList() {
        String param = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        addTask(
                RetrofitHelper.getInstance().getService().getLoanProductList(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        // getInt throws if result is missing or not numeric, and such a response
                        // leaves the Consumer before hideLoading is reached.
                        if (object.getInt("result") == 1) {  // 如果返回数据为 1 则请求成功
                            String list = object.optString("list"); // 产品列表
                            // The TypeToken keeps the generic element type, so Gson builds
                            // ProductModel items from the list's JSON text rather than generic
                            // maps.
                            List<ProductModel> productModelList = new Gson().fromJson(list, new TypeToken<List<ProductModel>>() {}.getType());
                            getView().onGetProductListSucceed(productModelList);
                        }
                        getView().hideLoading();
                    }
                }
        );
    }

    public void getApplyLoanStatus(String token) {
        // The token is concatenated straight into the JSON text rather than built with JSONObject.
        String param = "{\"client\":\"android\",\"token\":\"" + token +"\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        addTask(
                RetrofitHelper.getInstance().getService().getApplyLoanStatus(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        if (object.getInt("result") == 1) {  // 如果返回数据为 1 则请求成功
                            String data = object.optString("data"); // 查看是否可以申请贷款
                            JSONObject applyStatus = new JSONObject(data);
                            // optInt gives 0 when Status is missing, so a missing field also
                            // triggers the callback; any value other than 0, 1 or 2 produces no
                            // callback.
                            int status = applyStatus.optInt("Status");
                            if (status == 0 || status == 1 || status == 2) {
                                getView().onGetApplyLoanStatus();
                            }
                        }
                    }
                }
        );
    }

    public void checkAppVersion() {
        // The dynamic type is fixed at 1, and the body is a constant string.
        String param = "{\"token\":\"\",\"client\":\"android\",\"dynamic\":{\"type\":1}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        addTask(
                RetrofitHelper.getInstance().getService().checkAppUpdate(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        if (result.getInt("result") == 1) {
                            String dataStr = result.optString("data");
                            // optString returns an empty string for a missing key, so this check
                            // means the view only ever receives an UpdateInfo parsed from
                            // non-empty data.
                            if (!TextUtils.isEmpty(dataStr)) {
                                UpdateInfo updateInfo = new Gson().fromJson(dataStr, UpdateInfo.class);
                                getView().onCheckedNewVersion(updateInfo);
                            }
                        }
                    }
                }
        );
    }

    public void checkTheLatestMessage(String token) {
        // Asks for page 1 with a single row, so at most one message comes back.
        JSONObject object = new JSONObject();
        try {
            object.put("rows","1");
            object.put("page","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        addTask(
                RetrofitHelper.getInstance().getService().getMyMessage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        // optInt, unlike getInt above, treats a missing result as 0 and therefore
                        // as failure instead of throwing.
                        if (object.optInt("result") == 1) {
                            // getJSONObject throws if dynamic is absent, which ends the Consumer
                            // with no callback.
                            JSONObject dynamic = object.getJSONObject("dynamic");
                            List<MyMessage> myMessagesList = new Gson().fromJson(dynamic.optString("rows"), new TypeToken<List<MyMessage>>() {}.getType());
                            // An empty rows list produces no callback; the size check is what
                            // makes get(0) safe.
                            if (myMessagesList.size() != 0) {
                                getView().onCheckedTheLatestMessage(myMessagesList.get(0).getID());
                            }

                        }
                    }
                }
        );
    }

    public void sendMemberLocation(String token, String provicename, String cityname, String disname, String address, double longitude, double latitude) {
        JSONObject object = new JSONObject();
        try {
            object.put("provicename", provicename);
            object.put("cityname", cityname);
            object.put("disname", disname);
            object.put("address", address);
            // JSONObject.put with a double throws JSONException for NaN or infinite values; it is
            // caught and printed, and that key is then left out of the body.
            object.put("jd", longitude);
            object.put("wd", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        addTask(
                RetrofitHelper.getInstance().getService().sendMemberLocation(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // The server message is only logged, and nothing is sent to the view.
                        if (result.optInt("result") == 1) {
                            LogUtil.i(result.optString("msg"));
                        }
                    }
                }
        );
    }
}
