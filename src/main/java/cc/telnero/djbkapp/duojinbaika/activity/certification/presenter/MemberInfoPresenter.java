/*
 * Loads the option lists a member profile form needs and submits the completed form. getXueLiInfo
 * and getProfessionInfoList call the same getTermInfo endpoint. They differ only in the propertyid
 * they send and the bean type Gson builds from the list field. getProvinceArea reads province
 * rows, and commitMemberInfo posts a UserModel with the token. Every request is a JSON envelope
 * with client "android" and a "dynamic" object, sent through RetrofitHelper's service via addTask,
 * and outcomes reach MemberInfoView through its callbacks.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.certification.view.MemberInfoView;
import cc.telnero.djbkapp.duojinbaika.bean.EducationInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProfessionInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.UserModel;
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

public class MemberInfoPresenter extends BasePresenter<MemberInfoView> {

    /**
     * Sends type 0 and propertyid 5 to getTermInfo, with no token. On result 1 the list field is
     * read with getString, so it must be present, and is parsed into EducationInfo objects. The
     * loading indicator is hidden on any result code.
     */
    public void getXueLiInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            obj.put("propertyid", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.getString("list");
                    List<EducationInfo> educationInfoList = new Gson()
                        .fromJson(list,
                            new TypeToken<List<EducationInfo>>() {
                            }.getType());
                    getView().onGetXueLiInfoSucceed(educationInfoList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Same endpoint and type as getXueLiInfo but with propertyid 1, so the list field is parsed
     * into ProfessionInfo objects instead. The view gets a callback only on result 1.
     */
    public void getProfessionInfoList() {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            obj.put("propertyid", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.getString("list");
                    List<ProfessionInfo> professionInfoList = new Gson()
                        .fromJson(list,
                            new TypeToken<List<ProfessionInfo>>() {
                            }.getType());
                    getView().onGetZhiYeInfoSucceed(professionInfoList);
                }
            }
        });
    }

    /**
     * Builds the same request as BankCertPresenter.getProvinceArea: empty provinceid, status and
     * name, and no token. On result 1 the province rows come from dynamic.rows; no other code
     * produces a callback here.
     */
    public void getProvinceArea() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("provinceid", "");
            obj.put("status", "");
            obj.put("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr =
            "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getProvinceArea(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    JSONObject dynamic = object.getJSONObject("dynamic");
                    List<ProvinceInfo> provinceInfoList = new Gson()
                        .fromJson(dynamic.getString("rows"),
                            new TypeToken<List<ProvinceInfo>>() {
                            }.getType());
                    getView().onGetProvinceAreaSucceed(provinceInfoList);
                }
            }
        });
    }

    /**
     * Builds the dynamic object before showing the loading indicator, with type fixed to 0. Keys
     * prefixed jt and gz hold two separate sets of province, city, district and address, each
     * copied from the matching UserModel getter. Success is judged by ResponseMsg.isSuccess(), and
     * the server message goes to the view either way.
     */
    public void commitMemberInfo(UserModel model,String token) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", 0);
            params.put("educationid", model.getEducationID());
            params.put("isMarriage", model.getMarriage());
            params.put("jtprovinceid", model.getJTProvinceID());
            params.put("jtcityid", model.getJTCityID());
            params.put("jtdisid", model.getJTDisID());
            params.put("jtaddress", model.getJTAddress());
            params.put("jjtime", model.getJjtime());
            params.put("occupationid", model.getOccupationID());
            params.put("companyname", model.getCompanyName());
            params.put("gzprovinceid", model.getGZProvinceID());
            params.put("gzcityid", model.getGZCityID());
            params.put("gzdisid", model.getGZDisID());
            params.put("gzaddress", model.getGZAddress());
            params.put("companymobile", model.getCompanyMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":"
            + params.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().memberInfoCert(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                   getView().onCommitSucceed(responseMsg.getMessage());
                }else {
                    getView().onCommitFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
