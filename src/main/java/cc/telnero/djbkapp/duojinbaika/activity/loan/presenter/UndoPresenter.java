/*
 * Loads details of an applied loan, its repayment amount figures and the tips text, and submits a
 * repayment application, passing each result to the view. Each method posts a JSON envelope of
 * client, token and a dynamic object through addTask on the shared Retrofit service and treats a
 * reply result of 1 as success. The loading indicator is shared: getMyApplyLoan opens it without
 * closing it, getTipsInfo closes it without opening it, and commitRepaymentLoanApply opens and
 * closes its own.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.UndoView;
import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanModel;
import cc.telnero.djbkapp.duojinbaika.bean.LoanMoneyInfo;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UndoPresenter extends BasePresenter<UndoView> {

    public void getMyApplyLoan(String token, int loanId) {
        getView().showLoading();
        // This request object is shadowed inside the callback by a local of the same name that
        // holds the parsed reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanid", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //{"client":"android","token":"应用的token","dynamic":{}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token
                + "\",\"dynamic\":" + jsonObject.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getMyApplyLoan(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The raw reply is logged before parsing, so even replies that fail to parse still
                // appear in the log.
                LogUtil.i(s);
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String dataStr = jsonObject.optString("data");
                    Gson gson = new Gson();
                    // Gson maps data onto ApplyLoanModel; an absent data gives an empty string and
                    // a null model passed to the view.
                    ApplyLoanModel applyLoanModel = gson.fromJson(dataStr, ApplyLoanModel.class);
                    getView().onGetMyApplyLoanSucceed(applyLoanModel);
                } else {
                    getView().onGetMyApplyLoanFailed(jsonObject.optString("message"));
                }
            }
        });
    }

    /**
     * No loading indicator and no failure callback: a reply whose result is not 1 is dropped
     * without notifying the view.
     */
    public void getLoanBackMoneyInfo(String token, int loanId, int productId, int days) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanid", loanId);
            jsonObject.put("id", productId);
            jsonObject.put("days", days);
            // time is always sent as 0, and productId travels under the key id.
            jsonObject.put("time", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //{"client":"android","token":"应用的token","dynamic":{}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token
                + "\",\"dynamic\":" + jsonObject.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getLoanMoneyInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String dataStr = jsonObject.optString("data");
                    Gson gson = new Gson();
                    LoanMoneyInfo loanMoneyInfo = gson.fromJson(dataStr, LoanMoneyInfo.class);
                    getView().onGetLoanBackMoneyInfoSucceed(loanMoneyInfo);
                }
            }
        });
    }

    public void getTipsInfo() {
        // Sends no token; the body is a fixed literal with an empty dynamic object.
        String jsonString = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    Gson gson = new Gson();
                    TipsBean tipsBean = gson.fromJson(jsonObject.optString("data"), TipsBean.class);
                    getView().onGetTipsInfoSucceed(tipsBean);
                }
                // Closes loading on either outcome, including the indicator left open by
                // getMyApplyLoan when both requests are issued.
                getView().hideLoading();
            }
        });
    }

    public void commitRepaymentLoanApply(String token, int id, double money, double backMoney) {
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put rejects NaN or infinite doubles with JSONException; the catch only
            // prints it, so the keys after the failing one are left out, e.g. a NaN money sends an
            // empty dynamic object.
            jsonObject.put("money", money);
            jsonObject.put("recordid", id);
            jsonObject.put("backm", backMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //{"client":"android","token":"应用的token","dynamic":{}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token
                + "\",\"dynamic\":" + jsonObject.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().commitRepaymnetLoanApply(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtil.i(s);
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    // Success passes the message and the raw data string; data is not parsed here.
                    getView().onCommitRepaymentLoanApplySucceed(jsonObject.optString("message"), jsonObject.optString("data"));
                } else {
                    getView().onCommitRepaymentLoanApplyFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
