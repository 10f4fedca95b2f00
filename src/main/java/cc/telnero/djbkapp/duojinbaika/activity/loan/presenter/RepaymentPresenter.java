/*
 * Fetches repayment methods and service information for the repayment screen and submits renewal
 * or repayment orders, reporting each outcome to the view. Each method builds a JSON envelope with
 * client, token and a dynamic object, posts it through addTask on the shared Retrofit service, and
 * treats result 1 as success. getRepaymentType and getServiceInfo share one loading indicator that
 * the first opens and the second closes, while renewOrBackPay opens and closes its own.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.RepaymentView;
import cc.telnero.djbkapp.duojinbaika.bean.PaymentType;
import cc.telnero.djbkapp.duojinbaika.bean.ServiceBean;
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

public class RepaymentPresenter extends BasePresenter<RepaymentView> {

    /**
     * Sends an empty dynamic object, so the reply depends only on the token.
     */
    public void getRepaymentType(String token) {
        // Loading is shown here but hidden only by the getServiceInfo reply, so the screen relies
        // on both requests being issued, or on a failure here closing it.
        getView().showLoading();
        // {"token":"需要先通过登录获取token填入","client":"android","dynamic":{}}
        String jsonString = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getRepaymentType(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // Any result other than 1 goes to the view's failure callback with the server message.
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    // The TypeToken keeps the PaymentType element type so Gson builds typed
                    // objects; an empty data string makes Gson return null, which reaches the view
                    // unchecked.
                    List<PaymentType> paymentTypes = gson.fromJson(data, new TypeToken<List<PaymentType>>() {
                    }.getType());
                    getView().onGetPaymentTypeSucceed(paymentTypes);
                } else {
                    getView().onGetPaymentTypeFailed(jsonObject.optString("message"));
                }
                // The raw reply is logged after the view has been told, on both branches.
                LogUtil.i("获取还款方式:" + s);
            }
        });
    }

    /**
     * Same envelope and dispatch pattern as getRepaymentType, but data is a single object mapped
     * onto ServiceBean rather than a list.
     */
    public void getServiceInfo(String token) {
        // {"token":"需要先通过登录获取token填入","client":"android","dynamic":{}}
        String jsonString = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getServiceInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    ServiceBean serviceBean = gson.fromJson(data, ServiceBean.class);
                    getView().onGetServiceInfoSucceed(serviceBean);
                } else {
                    getView().onGetServiceInfoFailed(jsonObject.optString("message"));
                }
                LogUtil.i("获取服务信息:" + s);
                // Runs after both branches, so the indicator closes on success and on failure
                // alike.
                getView().hideLoading();
            }
        });
    }

    /**
     * One endpoint serves both renewal and repayment, chosen by type.
     */
    public void renewOrBackPay(int type, String token, String renewId, String money, String backType,
                               String remark) {
        // Loading opens here and closes in this request's own reply, independent of the other two
        // requests.
        getView().showLoading();
        JSONObject tempObj = new JSONObject();
        try {
            // money and backType go in as strings while type goes in as a number; a null renewId,
            // money, backType or remark leaves that key out, since JSONObject.put with a null
            // value removes the key.
            tempObj.put("renewid", renewId);
            tempObj.put("paymoney", money);
            tempObj.put("paytype", backType);
            tempObj.put("remark", remark);
            tempObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //{"token":"需要先通过登录获取token填入","client":"android","dynamic":{` `}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token +
                "\",\"dynamic\":" + tempObj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().renewOrBackPay(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String dataStr = jsonObject.optString("data");
                    // On success the view gets the server message plus the raw data string, left
                    // unparsed for the view to interpret.
                    getView().onBackMoneySucceed(jsonObject.optString("message"), dataStr);
                } else {
                    getView().onBackMoneyFailed(jsonObject.optString("message"));
                }
                // Closes the indicator opened at the start of this method, on either outcome.
                getView().hideLoading();
            }
        });
    }

}
