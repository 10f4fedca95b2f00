/*
 * Retrofit interface describing every server call. Each method maps to a path, relative to the
 * base URL that RetrofitHelper sets, that is the same as the method name. Calls that return a bean
 * type are decoded by Gson, and calls that return String hand over the raw body text for the
 * caller to parse. Each method returns an RxJava Observable: the request is sent only when
 * something subscribes, which BasePresenter.addTask does on the IO thread.
 */
package cc.telnero.djbkapp.duojinbaika.common;

import cc.telnero.djbkapp.duojinbaika.bean.LoginBean;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.TimeStamp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 服务器接口：每个方法以 POST 提交 JSON，路径即方法名
 */
public interface ApiService {

    /**
     * getTicks is a GET whose client, app id and version travel as query parameters instead of a
     * body; Gson parses the reply into TimeStamp.
     */
    @GET("getTicks")
    Observable<TimeStamp> getTicks(@Query("client") String client, @Query("appid") String appId, @Query("version") String version);

    /**
     * Multipart upload: token and client travel as text parts next to the file part, which the
     * caller builds with its own part name and media type.
     */
    @Multipart
    @POST("uploadImage")
    Observable<String> uploadImage(@Part("token") RequestBody token, @Part("client") RequestBody client, @Part MultipartBody.Part file);

    /**
     * Gson decodes the reply into LoginBean, whose data stays a raw string that the caller parses
     * itself.
     */
    @POST("login")
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * The ResponseMsg calls share one reply shape; callers test isSuccess, which is true only when
     * result equals 1.
     */
    @POST("certSetInfo")
    Observable<ResponseMsg> certSetInfo(@Body RequestBody body);

    @POST("getAdvertisePic")
    Observable<ResponseMsg> getAdvertisePic(@Body RequestBody body);

    @POST("getCertState")
    Observable<ResponseMsg> getCertState(@Body RequestBody body);

    @POST("getMemberInfo")
    Observable<ResponseMsg> getMemberInfo(@Body RequestBody body);

    @POST("getSmsCode")
    Observable<ResponseMsg> getSmsCode(@Body RequestBody body);

    @POST("memberInfoCert")
    Observable<ResponseMsg> memberInfoCert(@Body RequestBody body);

    @POST("resetPwd")
    Observable<ResponseMsg> resetPwd(@Body RequestBody body);

    @POST("trueNameCert")
    Observable<ResponseMsg> trueNameCert(@Body RequestBody body);

    @POST("updatePwd")
    Observable<ResponseMsg> updatePwd(@Body RequestBody body);

    @POST("updateUserInfo")
    Observable<ResponseMsg> updateUserInfo(@Body RequestBody body);

    @POST("validSmsCode")
    Observable<ResponseMsg> validSmsCode(@Body RequestBody body);

    /**
     * From here on, each call returns the body as a plain String through the scalars converter,
     * and the caller parses the JSON.
     */
    @POST("addAliPayInfo")
    Observable<String> addAliPayInfo(@Body RequestBody body);

    @POST("addLeaveMsg")
    Observable<String> addLeaveMsg(@Body RequestBody body);

    @POST("addTaoBaoInfo")
    Observable<String> addTaoBaoInfo(@Body RequestBody body);

    @POST("bankCardCert")
    Observable<String> bankCardCert(@Body RequestBody body);

    @POST("cancelLoanApply")
    Observable<String> cancelLoanApply(@Body RequestBody body);

    @POST("checkAppUpdate")
    Observable<String> checkAppUpdate(@Body RequestBody body);

    @POST("commitRepaymnetLoanApply")
    Observable<String> commitRepaymnetLoanApply(@Body RequestBody body);

    @POST("getApplyLoanStatus")
    Observable<String> getApplyLoanStatus(@Body RequestBody body);

    @POST("getBankCardList")
    Observable<String> getBankCardList(@Body RequestBody body);

    @POST("getFAQ")
    Observable<String> getFAQ(@Body RequestBody body);

    @POST("getLoanContract")
    Observable<String> getLoanContract(@Body RequestBody body);

    @POST("getLoanMoneyInfo")
    Observable<String> getLoanMoneyInfo(@Body RequestBody body);

    @POST("getLoanProductList")
    Observable<String> getLoanProductList(@Body RequestBody body);

    @POST("getLoanRecords")
    Observable<String> getLoanRecords(@Body RequestBody body);

    @POST("getLoanTime")
    Observable<String> getLoanTime(@Body RequestBody body);

    @POST("getMoneyNow")
    Observable<String> getMoneyNow(@Body RequestBody body);

    @POST("getMyApplyLoan")
    Observable<String> getMyApplyLoan(@Body RequestBody body);

    @POST("getMyBankInfo")
    Observable<String> getMyBankInfo(@Body RequestBody body);

    @POST("getMyMessage")
    Observable<String> getMyMessage(@Body RequestBody body);

    @POST("getProvinceArea")
    Observable<String> getProvinceArea(@Body RequestBody body);

    @POST("getRepaymentType")
    Observable<String> getRepaymentType(@Body RequestBody body);

    @POST("getServiceInfo")
    Observable<String> getServiceInfo(@Body RequestBody body);

    @POST("getSinglePage")
    Observable<String> getSinglePage(@Body RequestBody body);

    @POST("getTDMobileCertUrl")
    Observable<String> getTDMobileCertUrl(@Body RequestBody body);

    @POST("getTermInfo")
    Observable<String> getTermInfo(@Body RequestBody body);

    @POST("getTipsInfo")
    Observable<String> getTipsInfo(@Body RequestBody body);

    @POST("idCartCert")
    Observable<String> idCartCert(@Body RequestBody body);

    @POST("loanApplyRenew")
    Observable<String> loanApplyRenew(@Body RequestBody body);

    @POST("register")
    Observable<String> register(@Body RequestBody body);

    @POST("renewOrBackPay")
    Observable<String> renewOrBackPay(@Body RequestBody body);

    @POST("sendMemberLocation")
    Observable<String> sendMemberLocation(@Body RequestBody body);

    /**
     * Sends the head image as a request body, unlike uploadImage, which sends a multipart file.
     */
    @POST("updateHeadImg")
    Observable<String> updateHeadImg(@Body RequestBody body);
}
