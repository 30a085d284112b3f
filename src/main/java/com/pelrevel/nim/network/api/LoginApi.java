package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.AgreementInfo;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo2;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.InviteInfoEntity;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Endpoints of the login pages (password and SMS login, registration, password reset, login problems, terms,
 * the version offered on the login screen). A login or a registration answers the session token and the user.
 */
public interface LoginApi {

    @FormUrlEncoded
    @POST("login/login")
    Observable<ResponseInfo<LoginEntity>> loginByPassword(@Field("phone") String phone,
                                                          @Field("password") String password,
                                                          @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("login/fastLogin")
    Observable<ResponseInfo<LoginEntity>> loginBySmsCode(@Field("phone") String phone, @Field("code") String code,
                                                         @Field("deviceId") String deviceId);

    /**
     * Sends an SMS code to the phone once the picture code (captcha of the id captchaId) is right.
     * type: "login", "register" or "reset".
     */
    @FormUrlEncoded
    @POST("login/sendSms")
    Observable<ResponseInfo<EmptyData>> sendSmsCode(@Field("captchaId") String captchaId, @Field("phone") String phone,
                                                    @Field("captcha") String captcha, @Field("type") String type);

    @GET("login/inviteInfo")
    Observable<ResponseInfo<InviteInfoEntity>> getRegisterInviteInfo();

    /** Checks the first registration step; a refusal's code names the field: 1 phone, 2 SMS code, 3 invite code. */
    @FormUrlEncoded
    @POST("login/verifyCode")
    Observable<ResponseInfo<EmptyData>> verifyRegisterCode(@Field("phone") String phone, @Field("code") String code,
                                                           @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("login/register")
    Observable<ResponseInfo<LoginEntity>> registerAccount(@Field("phone") String phone,
                                                          @Field("password") String password,
                                                          @Field("code") String code,
                                                          @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("login/resetPassword")
    Observable<ResponseInfo<EmptyData>> resetLoginPassword(@Field("phone") String phone, @Field("code") String code,
                                                           @Field("password") String password);

    /** The newest version of the app; no result when none is published. */
    @GET("login/checkUpdate")
    Observable<ResponseInfo<CheckUpdateInfo2>> checkLoginUpdate();

    /** A token to upload the pictures of a login problem to the file store. */
    @GET("login/uploadToken")
    Observable<ResponseInfo<QNYInfo>> getLoginUploadToken();

    @FormUrlEncoded
    @POST("login/question")
    Observable<ResponseInfo<EmptyData>> submitLoginQuestion(@Field("content") String content,
                                                            @Field("images") String images,
                                                            @Field("contact") String contact,
                                                            @Field("deviceInfo") String deviceInfo,
                                                            @Field("account") String account);

    @GET("login/agreement")
    Observable<ResponseInfo<AgreementInfo>> getLoginAgreement();
}
