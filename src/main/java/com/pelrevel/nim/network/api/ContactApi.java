package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.mvp.contact.model.PageList;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoints of the contacts pages: what only the app's server knows (customer service, subscription accounts, team
 * joins asked through the server). Friends, black list and teams themselves live in the IM service.
 */
public interface ContactApi {

    /** Whether the caller may use the advanced teams. */
    @GET("contact/advancedTeam")
    Observable<ResponseInfo<EmptyData>> queryAdvancedTeam();

    /** Confirms a profile edit with the server. */
    @POST("contact/save")
    Observable<ResponseInfo<EmptyData>> requestSave();

    /** The ids of the teams the caller joined through the server. */
    @GET("contact/teamEvents")
    Observable<ResponseInfo<List<String>>> teamEvents();

    /** Whether the caller may ask to join a team. */
    @GET("contact/applyState")
    Observable<ResponseInfo<EmptyData>> applyState();

    /** Joins the team with the caller's IM account. */
    @FormUrlEncoded
    @POST("contact/requestJoin")
    Observable<ResponseInfo<EmptyData>> requestJoin(@Field("accountId") String accountId, @Field("teamId") String teamId);

    /** The customer-service accounts. */
    @GET("contact/customers")
    Observable<ResponseInfo<List<UserInfo>>> getCustomerList();

    /** A page of the subscription accounts the caller follows. */
    @GET("contact/subscriptions")
    Observable<ResponseInfo<PageList<SubNumInfo>>> getFollowedSubscriptions(@Query("startRow") int startRow,
                                                                            @Query("pageSize") int pageSize);

    /** A page of one subscription account's articles: subId, startRow, pageSize. */
    @GET("contact/subArticles")
    Observable<ResponseInfo<PageList<ArticleInfo>>> getSubscriptionArticles(@QueryMap Map<String, String> params);

    /** One subscription account; isForce 1 when the caller follows it. */
    @GET("contact/subInfo")
    Observable<ResponseInfo<SubNumInfo>> getSubscriptionInfo(@Query("id") String id);

    /** operate: 1 follow, 0 unfollow. */
    @FormUrlEncoded
    @POST("contact/subOperate")
    Observable<ResponseInfo<EmptyData>> operateSubscription(@Field("id") String id, @Field("operate") int operate);
}
