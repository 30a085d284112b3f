/*
 * Declares the Retrofit endpoints that the Mine tab and its pages call. Each returns a cold RxJava
 * Observable that sends its HTTP request only when subscribed, and sends a fresh one for every
 * subscription. Almost every answer comes wrapped in ResponseInfo, which ApiCallback unwraps into
 * onSuccess or onFailure by its code; the sign-in pair uses BaseResponse instead. GET endpoints
 * carry their arguments as query parameters, and POST endpoints marked FormUrlEncoded send them as
 * form fields. Paging is not uniform: favorites send startRow with pageSize, goods and orders send
 * pageIndex with pageSize, and the rest send a page number alone.
 */
package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.ActivityNumAndChannelEntity;
import com.pelrevel.nim.api.result.entity.AmountLimit;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo;
import com.pelrevel.nim.api.result.entity.DeviceStatusEntity;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.api.result.entity.FavourableActivityListEntity;
import com.pelrevel.nim.api.result.entity.FavourableApplyRecordEntity;
import com.pelrevel.nim.api.result.entity.FeedBackInfo;
import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.api.result.entity.GameRoomEntity;
import com.pelrevel.nim.api.result.entity.GameXSummaryEntity;
import com.pelrevel.nim.api.result.entity.GameXTypeEntity;
import com.pelrevel.nim.api.result.entity.HelpInfo;
import com.pelrevel.nim.api.result.entity.InviteInfo;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.api.result.entity.MineOrderEntity;
import com.pelrevel.nim.api.result.entity.MyTaskEntity;
import com.pelrevel.nim.api.result.entity.NoticeInfo;
import com.pelrevel.nim.api.result.entity.PayPassage;
import com.pelrevel.nim.api.result.entity.ProfitAndLossEntity;
import com.pelrevel.nim.api.result.entity.PwdErrorEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.ReceiveRedInfo;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.api.result.entity.SelectBankInfo;
import com.pelrevel.nim.api.result.entity.SignInfo;
import com.pelrevel.nim.api.result.entity.SystemInfoEntity;
import com.pelrevel.nim.api.result.entity.TaksDetailEntity;
import com.pelrevel.nim.api.result.entity.TaskCenterEntity;
import com.pelrevel.nim.api.result.entity.TaskCenterScrollEntity;
import com.pelrevel.nim.api.result.entity.TaskConfigEntity;
import com.pelrevel.nim.api.result.entity.TimeRedInfo;
import com.pelrevel.nim.api.result.entity.UnreadInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.result.entity.UserPosterEntity;
import com.pelrevel.nim.api.result.entity.UserStatisticMoneyEntity;
import com.pelrevel.nim.api.result.entity.WalletDetail;
import com.pelrevel.nim.api.result.entity.WalletType;
import com.pelrevel.nim.module.mine.ui.BaseResponse;
import com.pelrevel.nim.mvp.mine.model.PageResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoints of the Mine tab and its pages (profile, settings, favorites, feedback, help, invite, timed red packet,
 * device binding); the wallet, mall, promotion, game-record, notice and task pages add theirs below.
 */
public interface MineApi {

    // ---- Mine tab ----

    @GET("mine/userInfo")
    Observable<ResponseInfo<UserInfo>> getMineUserInfo();

    /**
     * Answers the whole list at once, with no paging; an empty list still reaches onSuccess as a
     * normal result, so the caller decides what to show for it.
     */
    @GET("mine/menuTabs")
    Observable<ResponseInfo<List<MenuTabEntity>>> getMenuTabs();

    /**
     * Each subscription sends its own request and nothing here caches the answer, so a page that
     * needs it again must keep it or call again.
     */
    @GET("mine/systemInfo")
    Observable<ResponseInfo<SystemInfoEntity>> getSystemInfo();

    /** Unread notices and announcements. */
    @GET("mine/unreadCount")
    Observable<ResponseInfo<UnreadInfo>> getUnreadCount();

    /**
     * This pair is wrapped in BaseResponse rather than ResponseInfo, so neither call can be
     * observed with ApiCallback, which is an Observer of ResponseInfo; their callers must read the
     * code themselves.
     */
    @GET("mine/signInfo")
    Observable<BaseResponse<SignInfo>> getSignInfo();

    /** Signs in for today (the sign-in dialog's button); answers the new sign-in state. */
    @POST("mine/sign")
    Observable<BaseResponse<SignInfo>> signIn();

    // ---- timed red packet ----

    @GET("mine/timeRed")
    Observable<ResponseInfo<TimeRedInfo>> getTimeRed();

    /**
     * Answers a bare, unpaged list of RedInInfo, while getTimeRed above answers a single
     * TimeRedInfo.
     */
    @GET("mine/timeRedList")
    Observable<ResponseInfo<List<RedInInfo>>> getTimeRedList();

    /**
     * Receiving is a POST with one form field; Retrofit leaves a null sendRecordId out of the body
     * instead of sending it, so the server then sees no id at all.
     */
    @FormUrlEncoded
    @POST("mine/receiveTimeRed")
    Observable<ResponseInfo<ReceiveRedInfo>> receiveTimeRed(@Field("sendRecordId") String sendRecordId);

    // ---- profile ----

    /** Changes the nickname (userName) or the real name; an empty value is left as it is. */
    @FormUrlEncoded
    @POST("mine/updateName")
    Observable<ResponseInfo<UserInfo>> updateName(@Field("userName") String userName, @Field("realName") String realName);

    /**
     * The gender goes as a string form field. updateName, updateGender and updateAvatar each
     * answer a UserInfo, the same type as getMineUserInfo, so a caller can refresh its profile
     * from the answer.
     */
    @FormUrlEncoded
    @POST("mine/updateGender")
    Observable<ResponseInfo<UserInfo>> updateGender(@Field("gender") String gender);

    /**
     * userPic is a String form field, not a multipart part, so no image bytes travel with this
     * call.
     */
    @FormUrlEncoded
    @POST("mine/updateAvatar")
    Observable<ResponseInfo<UserInfo>> updateAvatar(@Field("userPic") String userPic);

    // ---- settings ----

    @FormUrlEncoded
    @POST("mine/noDisturb")
    Observable<ResponseInfo<EmptyData>> setNoDisturb(@Field("open") String open, @Field("startTime") String startTime,
                                                      @Field("endTime") String endTime);

    /**
     * Answers the same DeviceStatusEntity type as clearDeviceBind, so both answers can feed one
     * binding view.
     */
    @GET("mine/deviceStatus")
    Observable<ResponseInfo<DeviceStatusEntity>> getDeviceStatus();

    /** type 0 binds this device to the account, 1 removes the binding. */
    @FormUrlEncoded
    @POST("mine/bindDevice")
    Observable<ResponseInfo<EmptyData>> bindDevice(@Field("type") int type, @Field("deviceId") String deviceId,
                                                   @Field("deviceInfo") String deviceInfo);

    /**
     * Unlike bindDevice, which answers EmptyData, this answers a DeviceStatusEntity and names the
     * user by userId rather than sending a device id.
     */
    @FormUrlEncoded
    @POST("mine/clearDeviceBind")
    Observable<ResponseInfo<DeviceStatusEntity>> clearDeviceBind(@Field("userId") String userId);

    /**
     * Answers a list of CheckUpdateInfo, a different entity from the CheckUpdateInfo2 that the
     * login screen's update check answers.
     */
    @GET("mine/versionList")
    Observable<ResponseInfo<List<CheckUpdateInfo>>> getVersionList();

    // ---- favorites ----

    @GET("mine/favorites")
    Observable<ResponseInfo<PageResult<FavoriteInfo>>> getFavorites(@Query("startRow") int startRow,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Answers EmptyData only, so the caller removes the row from its own list once onSuccess
     * fires; the id is sent as a string form field.
     */
    @FormUrlEncoded
    @POST("mine/deleteFavorite")
    Observable<ResponseInfo<EmptyData>> deleteFavorite(@Field("id") String id);

    // ---- feedback, complaints, help ----

    /** A token to upload pictures to the file store. */
    @GET("mine/uploadToken")
    Observable<ResponseInfo<QNYInfo>> getMineUploadToken();

    /**
     * Answers an unpaged FeedBackInfo list; submitFeedBack sends its typeId as a plain string form
     * field.
     */
    @GET("mine/feedbackTypes")
    Observable<ResponseInfo<List<FeedBackInfo>>> getFeedBackTypes();

    /**
     * imgs is one string, so several uploaded pictures must be joined by the caller into it;
     * Retrofit leaves any null field out of the form.
     */
    @FormUrlEncoded
    @POST("mine/feedback")
    Observable<ResponseInfo<EmptyData>> submitFeedBack(@Field("typeId") String typeId, @Field("content") String content,
                                                       @Field("phone") String phone, @Field("imgs") String imgs,
                                                       @Field("deviceInfo") String deviceInfo);

    /**
     * All seven form fields are strings, passed as the caller builds them; Retrofit omits any that
     * are null rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("mine/complaint")
    Observable<ResponseInfo<EmptyData>> submitComplaint(@Field("object") String object, @Field("phone") String phone,
                                                        @Field("content") String content, @Field("imgs") String imgs,
                                                        @Field("type") String type, @Field("url") String url,
                                                        @Field("deviceInfo") String deviceInfo);

    /**
     * Answers the whole HelpInfo list, with no paging.
     */
    @GET("mine/helpList")
    Observable<ResponseInfo<List<HelpInfo>>> getHelpList();

    /**
     * Answers the same HelpInfo type as the list entries, looked up by an id sent as a query
     * parameter; Retrofit drops a null id from the URL.
     */
    @GET("mine/helpDetail")
    Observable<ResponseInfo<HelpInfo>> getHelpDetail(@Query("id") String id);

    // ---- invite ----

    @GET("mine/inviteInfo")
    Observable<ResponseInfo<InviteInfo>> getInviteInfo();

    /**
     * This is a separate request from getInviteInfo, so a page that shows both subscribes to two
     * Observables and must handle each failure on its own.
     */
    @GET("mine/poster")
    Observable<ResponseInfo<UserPosterEntity>> getPoster();

    // ---- wallet (balance, recharge, withdrawal, details, pay password) ----

    /** type "recharge" or "withdrawal": the smallest amount, the preset amounts, the explanation. */
    @GET("mine/amountLimit")
    Observable<ResponseInfo<AmountLimit>> getAmountLimit(@Query("type") String type);

    /**
     * Takes no arguments and answers an unpaged list of PayPassage entries.
     */
    @GET("mine/payPassages")
    Observable<ResponseInfo<List<PayPassage>>> getPayPassages();

    /** appMemo, bankAccount (the payer), rechargeAmount, bankId (the channel), bankType?, rechargeImg?. */
    @FormUrlEncoded
    @POST("mine/recharge")
    Observable<ResponseInfo<EmptyData>> submitRecharge(@FieldMap Map<String, String> params);

    /**
     * Answers a SelectBankInfo list; this is a separate request from getPayPassages, so the
     * recharge and withdrawal pages load their choices from different endpoints.
     */
    @GET("mine/bankList")
    Observable<ResponseInfo<List<SelectBankInfo>>> getBankList();

    /** appMemo, outAmount, outName, outAccount, outPassword, outType (1 WeChat, 2 Alipay, 0 bank), bankName, subBank?,
     * outImg?; a wrong pay password is refused with the tries made in the result. */
    @FormUrlEncoded
    @POST("mine/withdraw")
    Observable<ResponseInfo<PwdErrorEntity>> withdraw(@FieldMap Map<String, String> params);

    /** startRow, pageSize, accType?, startDate? and endDate? (yyyyMMdd). */
    @GET("mine/walletDetails")
    Observable<ResponseInfo<PageResult<WalletDetail>>> getWalletDetails(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments; getWalletDetails takes its type filter as the optional accType key of
     * its map.
     */
    @GET("mine/walletTypes")
    Observable<ResponseInfo<List<WalletType>>> getWalletTypes();

    /**
     * Setting answers EmptyData, while changePayPwd and checkPayPwd answer PwdErrorEntity, so only
     * those two can carry a PwdErrorEntity with their result.
     */
    @FormUrlEncoded
    @POST("mine/setPayPwd")
    Observable<ResponseInfo<EmptyData>> setPayPwd(@Field("payPwd") String payPwd);

    /**
     * Both passwords travel as plain form fields in one POST. The answer type matches checkPayPwd
     * and withdraw, so one PwdErrorEntity handler can serve all three.
     */
    @FormUrlEncoded
    @POST("mine/changePayPwd")
    Observable<ResponseInfo<PwdErrorEntity>> changePayPwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /** Checks the pay password; a wrong one is refused with the tries made in the result. */
    @FormUrlEncoded
    @POST("mine/checkPayPwd")
    Observable<ResponseInfo<PwdErrorEntity>> checkPayPwd(@Field("payPwd") String payPwd);

    // ---- exchange mall ----

    @GET("mine/goods")
    Observable<ResponseInfo<PageResult<ExchangeMallEntity>>> getGoods(@Query("userId") String userId,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize);

    /**
     * Although this is a detail request, the answer is a List of ExchangeMallEntity. shopId is an
     * int query parameter here, and exchangeGoods sends the same int as a form field.
     */
    @GET("mine/goodsDetail")
    Observable<ResponseInfo<List<ExchangeMallEntity>>> getGoodsDetail(@Query("userId") String userId,
                                                                       @Query("shopId") int shopId);

    /** Orders the goods for its price in coins, taken from the caller's balance. */
    @FormUrlEncoded
    @POST("mine/exchangeGoods")
    Observable<ResponseInfo<EmptyData>> exchangeGoods(@Field("shopId") int shopId, @Field("receiveAddr") String receiveAddr,
                                                      @Field("receiveName") String receiveName,
                                                      @Field("receivePhone") String receivePhone,
                                                      @Field("memo") String memo, @Field("price") String price);

    /**
     * Pages with pageIndex and pageSize like getGoods, unlike the page-number endpoints below;
     * userId goes as a query parameter and is dropped if null.
     */
    @GET("mine/orders")
    Observable<ResponseInfo<PageResult<MineOrderEntity>>> getOrders(@Query("userId") String userId,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Like getGoodsDetail, this detail is answered as a List; orderId is a String here, whereas
     * shopId is an int.
     */
    @GET("mine/orderDetail")
    Observable<ResponseInfo<List<MineOrderEntity>>> getOrderDetail(@Query("userId") String userId,
                                                                    @Query("orderId") String orderId);

    // ---- promotions ----

    @GET("mine/activities")
    Observable<ResponseInfo<PageResult<FavourableActivityListEntity>>> getActivities(@Query("page") int page);

    /**
     * Answers an ActivityNumAndChannelEntity for one activity id; applyActivity posts an id of the
     * same form as a form field.
     */
    @GET("mine/activityApplyInfo")
    Observable<ResponseInfo<ActivityNumAndChannelEntity>> getActivityApplyInfo(@Query("id") String id);

    /**
     * Answers EmptyData only, so a caller that wants to show the new state must fetch
     * getApplyRecords again.
     */
    @FormUrlEncoded
    @POST("mine/applyActivity")
    Observable<ResponseInfo<EmptyData>> applyActivity(@Field("id") String id);

    /** status 0: waiting to be handled, 1: handled. */
    @GET("mine/applyRecords")
    Observable<ResponseInfo<PageResult<FavourableApplyRecordEntity>>> getApplyRecords(@Query("page") int page,
                                                                                        @Query("status") int status);

    // ---- tasks ----

    @GET("mine/taskConfig")
    Observable<ResponseInfo<TaskConfigEntity>> getTaskConfig();

    /**
     * Pages by page number alone, with no page size, so the size of each page is whatever the
     * server returns.
     */
    @GET("mine/tasks")
    Observable<ResponseInfo<PageResult<TaskCenterEntity>>> getTasks(@Query("page") int page);

    /**
     * Answers an unpaged TaskCenterScrollEntity list, fetched separately from getTasks.
     */
    @GET("mine/taskScroll")
    Observable<ResponseInfo<List<TaskCenterScrollEntity>>> getTaskScrollList();

    /**
     * Looked up by a string id sent as a query parameter; the id is dropped from the URL if null.
     */
    @GET("mine/taskDetail")
    Observable<ResponseInfo<TaksDetailEntity>> getTaskDetail(@Query("id") String id);

    /**
     * taskId is a string here, as in getTaskDetail; imgs is a single string, so several pictures
     * must be joined into it before the call.
     */
    @FormUrlEncoded
    @POST("mine/submitTask")
    Observable<ResponseInfo<EmptyData>> submitTask(@Field("content") String content, @Field("imgs") String imgs,
                                                   @Field("taskId") String taskId);

    /**
     * Pages by page number like getTasks, with no page size.
     */
    @GET("mine/myTasks")
    Observable<ResponseInfo<PageResult<MyTaskEntity>>> getMyTasks(@Query("page") int page);

    /**
     * Takes no arguments and answers a UserStatisticMoneyEntity.
     */
    @GET("mine/taskStatistics")
    Observable<ResponseInfo<UserStatisticMoneyEntity>> getTaskStatistics();

    // ---- announcements and messages ----

    @GET("mine/announcements")
    Observable<ResponseInfo<PageResult<NoticeInfo>>> getAnnouncements(@Query("page") int page);

    /**
     * Answers the same NoticeInfo paging as getAnnouncements, but from a separate endpoint, so the
     * two lists are paged independently.
     */
    @GET("mine/messages")
    Observable<ResponseInfo<PageResult<NoticeInfo>>> getMessages(@Query("page") int page);

    /** The announcement, marked read for the caller. */
    @GET("mine/announcementDetail")
    Observable<ResponseInfo<NoticeInfo>> getAnnouncementDetail(@Query("id") String id);

    /** The message, marked read. */
    @GET("mine/messageDetail")
    Observable<ResponseInfo<NoticeInfo>> getMessageDetail(@Query("id") String id);

    // ---- game records (dates: profit yyyyMMdd, hall and group yyyy-MM-dd HH:mm:ss, small games yyyyMMddHHmmss) ----

    @GET("mine/profitSummary")
    Observable<ResponseInfo<ProfitAndLossEntity>> getProfitSummary(@Query("startDate") String startDate,
                                                                   @Query("endDate") String endDate);

    /** type: the game (SL, JQ, NN, JL); redType: send or receive; keyword: the room, "" for all. */
    @GET("mine/hallRecords")
    Observable<ResponseInfo<GameRedSummaryEntity>> getHallRecords(@Query("type") String type, @Query("redType") String redType,
                                                                  @Query("keyword") String keyword,
                                                                  @Query("startTime") String startTime,
                                                                  @Query("endTime") String endTime, @Query("page") int page);

    /**
     * Takes the same type string as getHallRecords and answers the unpaged list of GameRoomEntity
     * for it.
     */
    @GET("mine/hallRooms")
    Observable<ResponseInfo<List<GameRoomEntity>>> getHallRooms(@Query("type") String type);

    /** The receivers of one recorded red packet. */
    @GET("mine/redPacketReceivers")
    Observable<ResponseInfo<List<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity>>> getRedPacketReceivers(
            @Query("id") String id);

    /** type: the game; sendType: send or receive; teamId: the group, "" for all. */
    @GET("mine/groupRecords")
    Observable<ResponseInfo<GameRedSummaryEntity>> getGroupRecords(@Query("type") String type, @Query("sendType") String sendType,
                                                                   @Query("teamId") String teamId,
                                                                   @Query("startTime") String startTime,
                                                                   @Query("endTime") String endTime, @Query("page") int page);

    /**
     * Answers the kinds of small game; getSmallGameRecords filters by one of them through its
     * gameType parameter.
     */
    @GET("mine/smallGameTypes")
    Observable<ResponseInfo<List<GameXTypeEntity>>> getSmallGameTypes();

    /** gameType: the kind of small game; betStatus: "" for all. */
    @GET("mine/smallGameRecords")
    Observable<ResponseInfo<GameXSummaryEntity>> getSmallGameRecords(@Query("gameType") String gameType,
                                                                     @Query("betStatus") String betStatus,
                                                                     @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime, @Query("page") int page);
}
