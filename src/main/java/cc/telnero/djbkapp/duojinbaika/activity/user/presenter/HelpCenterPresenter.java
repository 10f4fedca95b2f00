/*
 * Loads help-center content with two requests: the FAQ list, which is parsed into HelpItem
 * objects, and a single page, whose HTML or text content is returned. Both wrap their parameters
 * in the client/dynamic JSON body, show the loading view first and hide it after handling the
 * response.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.HelpCenterView;
import cc.telnero.djbkapp.duojinbaika.bean.HelpItem;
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

/*
*   帮助中心
 */
public class HelpCenterPresenter extends BasePresenter<HelpCenterView> {

    public void getFAQ(){

        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // The category id is sent as a string value, not as a number.
            obj.put("categoryid", "11");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The FAQ request sends an empty token field.
        String json = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + obj.toString() + "}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(RetrofitHelper.getInstance().getService().getFAQ(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        if (result.optInt("result") == 1){
                            // getJSONObject throws JSONException when "dynamic" is absent, unlike
                            // the opt calls around it.
                            JSONObject dynamic = result.getJSONObject("dynamic");
                            String rows = dynamic.optString("rows");
                            Gson gson = new Gson();
                            // rows holds JSON array text, and the TypeToken lets Gson build a
                            // List<HelpItem>; a missing rows key gives an empty string, for which
                            // Gson returns null.
                            List<HelpItem> helpItemList = gson.fromJson(rows, new TypeToken<List<HelpItem>>(){}.getType());
                            getView().onGetFAQSucceed(helpItemList);
                        }else {
                            getView().onGetFAQFailed(result.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * The argument is sent under the key "pageid".
     */
    public void getSinglePage(int pageId){
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageid", pageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getView().showLoading();
        String json = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(RetrofitHelper.getInstance().getService().getSinglePage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        if (result.optInt("result") == 1){
                            // "data" holds JSON as a string, so it is parsed a second time; data
                            // "{\"content\":\"abc\"}" yields content "abc".
                            String d = result.optString("data");
                            JSONObject data = new JSONObject(d);
                            String content = data.optString("content");
                            getView().onGetSinglePageSucceed(content);
                        }
                        // There is no failure callback, so a result other than 1 only hides the
                        // spinner.
                        getView().hideLoading();
                    }
                });
    }
}
