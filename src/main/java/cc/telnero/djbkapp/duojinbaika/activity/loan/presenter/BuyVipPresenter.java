/*
 * Requests loan terms, a service-protocol page, computed loan money info and a renewal submission
 * from the server, and hands each parsed result to a BuyVipView. Each method wraps its arguments
 * in a JSON envelope with client set to android, an optional token and a dynamic object. It posts
 * that through RetrofitHelper's service and registers a reply consumer with addTask. A reply
 * counts as success only when result is 1; the payload is then parsed with Gson or org.json and
 * passed to the matching view callback. getLoanMoneyInfo and loanApplyRenew also report the server
 * message for any other value. getUserServiceProtocol hides loading without showing it.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.BuyVipView;
import cc.telnero.djbkapp.duojinbaika.bean.LoanMoneyInfo;
import cc.telnero.djbkapp.duojinbaika.bean.LoanTime;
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

public class BuyVipPresenter extends BasePresenter<BuyVipView> {

    /**
     * 获取借款期限
     */
    public void getLoanTime() {
        // hideLoading for this request is never called here, but getUserServiceProtocol's reply
        // calls it.
        getView().showLoading();
        String input = "{\"token\":\"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getLoanTime(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // optInt yields 0 when result is missing or not a number, so such a reply is
                // handled like any non-success value and no view callback runs.
                JSONObject object = new JSONObject(s);
                int mResult = object.optInt("result");
                if (mResult == 1) {
                    //解析成功
                    String arrayStr = object.optString("list");
                    List<LoanTime> loanTimeList = new Gson().fromJson(arrayStr, new TypeToken<List<LoanTime>>() {
                    }.getType());
                    getView().onGetLoanTimeSucceed(loanTimeList);
                }
                // This log line runs for every parsed reply, whatever the result was.
                LogUtil.i("获取借款期限成功:" + s);
            }
        });
    }

    public void getUserServiceProtocol() {
        JSONObject object = new JSONObject();
        try {
            // pageid is sent as a JSON string, not a number.
            object.put("pageid", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.optInt("result");
                if (mResult == 1) {
                    String mData = object.optString("data");
                    // data holds a nested JSON object in string form. If it isn't a valid object,
                    // this constructor throws, and neither the callback nor hideLoading below
                    // runs.
                    String mContent = new JSONObject(mData).optString("content");
                    getView().onGetUserServiceProtocolSucceed(mContent);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取借款信息
     */
    public void getLoanMoneyInfo(String mToken, int mLoanId, int mProductId, int mDays, int mTime) {
        getView().showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("loanid", mLoanId);
            object.put("id", mProductId);
            object.put("days", mDays);
            object.put("time", mTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The numeric fields go through JSONObject, so the dynamic part is well-formed JSON. For
        // example, loanId 12, productId 3, days 30 and time 1 give dynamic
        // {"loanid":12,"id":3,"days":30,"time":1}.
        String input = "{\"client\":\"android\",\"token\":\"" + mToken + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getLoanMoneyInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.optInt("result");
                if (mResult == 1) {
                    String mData = object.optString("data");
                    LoanMoneyInfo mLoanMoneyInfo = new Gson().fromJson(mData, LoanMoneyInfo.class);
                    getView().onGetLoanMoneyInfoSucceed(mLoanMoneyInfo);
                } else {
                    getView().onGetLoanMoneyInfoFailed(object.optString("message"));
                }
                // This runs after both branches, so the loading shown above is hidden whether or
                // not the info arrived.
                getView().hideLoading();
            }
        });
    }


    /**
     * 发送续单申请
     *
     * @param mToken
     * @param mLoanId       贷款流水号
     * @param mDays         合同期限
     * @param mRepay        应还款
     * @param mPaymoney     实收
     * @param mInterest     利息
     * @param mServicecost  服务费
     * @param mPaySumPrice  付款总金额
     * @param mTime         还款期限
     */
    public void loanApplyRenew(String mToken, int mLoanId, int mDays, double mRepay, double mPaymoney, double mInterest, double mServicecost, double mPaySumPrice, int mTime) {
        getView().showLoading();
        JSONObject object = new JSONObject();
        // JSONObject.put throws for NaN or infinite doubles, and the first such value aborts the
        // remaining puts. A NaN mServicecost, for example, sends only loanid, money and days, and
        // the request still goes out.
        try {
            object.put("loanid", mLoanId);
            object.put("money", mRepay);
            object.put("days", mDays);
            object.put("servicecost", mServicecost);
            object.put("backm", mPaySumPrice);
            object.put("time", mTime);
            object.put("paymoney", mPaymoney);
            object.put("interest", mInterest);
            // applyfee, userfee and couponid are always sent as 0.
            object.put("applyfee",0);
            object.put("userfee", 0);
            object.put("couponid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"token\":\"" + mToken + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().loanApplyRenew(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.optInt("result");
                if (mResult == 1) {
                    //续单成功
                    String renewid = object.optString("data");
                    getView().onLoanApplyRenewSucceed(renewid);
                } else {
                    getView().onLoanApplyRenewFailed(object.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
