/*
 * Sends loan cancellation and contract lookup requests for one loan and reports each reply to the
 * attached view. Both methods wrap a loanid in a dynamic object, embed it with the client tag and
 * token in a hand-built JSON envelope, post it through the shared Retrofit service via addTask,
 * and branch on the reply's result field, where 1 means success.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.loan.view.RecycleRecordDetailsView;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordDetailsPresenter extends BasePresenter<RecycleRecordDetailsView> {

    /**
     * Cancels the loan with the given id; no loading indicator is shown or hidden here, and both
     * success and failure receive the server message.
     */
    public void cancelLoanApply(String token, String loanId) {
        JSONObject tempObj = new JSONObject();
        try {
            tempObj.put("loanid", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // {"token":"需要先通过登录获取token填入","client":"android","dynamic":{` `}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token +
                "\",\"dynamic\":" + tempObj.toString() + "}";
        // The token is placed between quotes as-is, so it must not contain characters that need
        // JSON escaping; the dynamic part comes from JSONObject, which escapes loanId itself.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().cancelLoanApply(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // getString throws when message is absent, so neither view callback runs for such
                // a reply; optInt maps a missing or non-numeric result to 0, which takes the
                // failure branch.
                String msg = jsonObject.getString("message");
                if (jsonObject.optInt("result") == 1) {
                    getView().onCancelLoanSucceed(msg);
                } else {
                    getView().onCancelLoanFailed(msg);
                }
            }
        });
    }

    /**
     * Unlike cancelLoanApply, this sends loanId as a number and brackets the request with the
     * loading indicator.
     */
    public void getLoanContract(String token, int loanId) {
        getView().showLoading();
        JSONObject tempObj = new JSONObject();
        try {
            tempObj.put("loanid", loanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // {"token":"需要先通过登录获取token填入","client":"android","dynamic":{` `}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token +
                "\",\"dynamic\":" + tempObj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getLoanContract(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                String msg = jsonObject.getString("message");
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    // data holds a nested object that is parsed a second time; an absent data
                    // yields an empty string, which JSONObject rejects, so the callback throws
                    // before reaching hideLoading.
                    JSONObject object = new JSONObject(data);
                    getView().onGetLoanContractSucceed(object.optString("content"));
                } else {
                    getView().onGetLoanContractFailed(msg);
                }
                // Reached on both branches, so loading closes whether the contract was returned or
                // refused.
                getView().hideLoading();
            }
        });
    }
}
