package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.api.result.entity.ArticleType;
import com.pelrevel.nim.api.result.entity.BullfightRedEntity;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;
import com.pelrevel.nim.api.result.entity.GameHallEntity;
import com.pelrevel.nim.api.result.entity.GameHelpListEntity;
import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.LotteryRecordEntity;
import com.pelrevel.nim.api.result.entity.MyBettingEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.RateAndTimeEntity;
import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.api.result.entity.RedGameHelpTypeEntity;
import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.RedPackageGameBannerEntity;
import com.pelrevel.nim.api.result.entity.RedPackageGameTypeEntity;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.api.result.entity.RedRainConfigEntity;
import com.pelrevel.nim.api.result.entity.SquarePermissionEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;
import com.pelrevel.nim.mvp.mine.model.PageResult;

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
 * Endpoints of the find tab: articles, the friend circle and the square, the game hall with its lottery games and
 * red-packet game rooms.
 */
public interface FindApi {

    // ---- articles ----

    @GET("find/articleTypes")
    Observable<ResponseInfo<List<ArticleType>>> getArticleTypes();

    /** typeId, startRow, pageSize */
    @GET("find/articleList")
    Observable<ResponseInfo<PageResult<ArticleInfo>>> getArticleList(@QueryMap Map<String, String> params);

    // ---- friend circle and square ----

    @GET("find/squarePermission")
    Observable<ResponseInfo<SquarePermissionEntity>> getSquarePermission(@Query("type") int type);

    @GET("find/uploadToken")
    Observable<ResponseInfo<QNYInfo>> getFindUploadToken();

    @FormUrlEncoded
    @POST("find/publishArticle")
    Observable<ResponseInfo<FriendArticleNewEntity>> publishArticle(@Field("account") String account,
                                                                   @Field("info") String info,
                                                                   @Field("friendVisible") int friendVisible,
                                                                   @Field("squareVisible") int squareVisible,
                                                                   @Field("imgs") String imgs);

    @GET("find/friendArticles")
    Observable<ResponseInfo<PageResult<FriendArticleNewEntity>>> getFriendArticles(@Query("startRow") int startRow,
                                                                                 @Query("pageSize") int pageSize);

    @GET("find/squareArticles")
    Observable<ResponseInfo<PageResult<FriendArticleNewEntity>>> getSquareArticles(@Query("startRow") int startRow,
                                                                                 @Query("pageSize") int pageSize);

    /** state 1 = like, 0 = take the like back; answers the post as it is now. */
    @FormUrlEncoded
    @POST("find/likeArticle")
    Observable<ResponseInfo<FriendArticleNewEntity>> likeArticle(@Field("state") int state,
                                                                @Field("articleId") String articleId);

    @FormUrlEncoded
    @POST("find/commentArticle")
    Observable<ResponseInfo<FriendArticleNewEntity>> commentArticle(@Field("info") String info,
                                                                   @Field("articleId") String articleId);

    @FormUrlEncoded
    @POST("find/deleteComment")
    Observable<ResponseInfo<FriendArticleNewEntity>> deleteComment(@Field("replyId") String replyId);

    @FormUrlEncoded
    @POST("find/deleteArticle")
    Observable<ResponseInfo<Object>> deleteArticle(@Field("articleId") String articleId);

    // ---- game hall ----

    @GET("find/gameBanners")
    Observable<ResponseInfo<List<RedPackageGameBannerEntity>>> getGameBanners();

    @GET("find/gameTypes")
    Observable<ResponseInfo<List<RedPackageGameTypeEntity>>> getGameTypes();

    /** The lottery games with the close time of their current issue. */
    @GET("find/gameHalls")
    Observable<ResponseInfo<PageResult<GameHallEntity>>> getGameHalls(@Query("startRow") int startRow,
                                                                      @Query("pageSize") int pageSize);

    /** The red-packet rooms of a game type. */
    @GET("find/gameRooms")
    Observable<ResponseInfo<PageResult<RedPakageGameEntity>>> getGameRooms(@Query("typeId") int typeId);

    /** The rooms beside the one open: the rooms of the same game type. */
    @GET("find/vipRooms")
    Observable<ResponseInfo<List<RedPakageGameEntity>>> getVipRooms(@Query("parentId") int parentId);

    /** Checks that the caller may enter the room (logged in). */
    @FormUrlEncoded
    @POST("find/enterRoom")
    Observable<ResponseInfo<RedPakageGameEntity>> enterRoom(@Field("roomId") int roomId);

    /** The caller as UserInfo, with account = the balance shown in the game screens (no envelope). */
    @GET("find/userInfo")
    Observable<UserInfo> getUserInfo();

    // ---- lottery games ----

    @GET("find/gameRates")
    Observable<ResponseInfo<List<GameRateEntity>>> getGameRates(@Query("gameType") String gameType);

    @GET("find/moneyList")
    Observable<ResponseInfo<List<XGameMoneyEntity>>> getMoneyList(@Query("gameType") String gameType);

    @GET("find/rateAndTime")
    Observable<ResponseInfo<RateAndTimeEntity>> getRateAndTime(@Query("gameType") String gameType);

    /** proStr = proType_itemID_ballPost@ball@1_amount */
    @FormUrlEncoded
    @POST("find/placeBet")
    Observable<ResponseInfo<Object>> placeBet(@Field("gameType") String gameType, @Field("issueId") String issueId,
                                              @Field("proStr") String proStr);

    /** The same order as placeBet. */
    @FormUrlEncoded
    @POST("find/placeBet")
    Observable<ResponseInfo<Object>> addBetOrder(@Field("gameType") String gameType, @Field("issueId") String issueId,
                                                 @Field("proStr") String playType);

    /** state 1 = today's unsettled, 2 = today's settled, 3 = settled before today */
    @GET("find/bettingRecords")
    Observable<ResponseInfo<PageResult<MyBettingEntity>>> getBettingRecords(@Query("gameType") String gameType,
                                                                           @Query("startRow") int startRow,
                                                                           @Query("state") int state);

    @GET("find/lotteryRecords")
    Observable<ResponseInfo<PageResult<LotteryRecordEntity>>> getLotteryRecords(@Query("gameType") String gameType,
                                                                               @Query("page") int page);

    // ---- red-packet game rooms ----

    @GET("find/roomConfig")
    Observable<ResponseInfo<GameRedPackageConfigEntity>> getRoomConfig(@Query("roomId") int roomId);

    /** The room's packets after lastId (all when empty), newest first. */
    @GET("find/roomChat")
    Observable<ResponseInfo<List<RedGameChatEntity>>> getRoomChat(@Query("lastId") String lastId,
                                                                 @Query("roomId") int roomId);

    @GET("find/rainConfig")
    Observable<ResponseInfo<RedRainConfigEntity>> getRainConfig(@Query("roomId") int roomId);

    /** The bullfight packets after lastId, newest first. */
    @GET("find/bullfightPackets")
    Observable<ResponseInfo<List<BullfightRedEntity>>> getBullfightPackets(@Query("lastId") String lastId,
                                                                          @Query("roomId") int roomId);

    /** The settled bullfight packets whose packet id is after lastId, newest first. */
    @GET("find/bullfightResults")
    Observable<ResponseInfo<List<BullfightRedEntity>>> getBullfightResults(@Query("lastId") String lastId,
                                                                          @Query("roomId") int roomId);

    /** Sends a red packet into a game room; mines and ratioFlag are empty for a bullfight packet. */
    @FormUrlEncoded
    @POST("find/sendGameRedPacket")
    Observable<ResponseInfo<RedGameSendRedPackageEntity>> sendGameRedPacket(@Field("roomId") int roomId,
                                                                           @Field("money") String money,
                                                                           @Field("name") String name,
                                                                           @Field("packNum") String packNum,
                                                                           @Field("mines") String mines,
                                                                           @Field("ratioFlag") String ratioFlag);

    @GET("find/redPackDetail")
    Observable<ResponseInfo<GameGetRedPackEntity>> getRedPackDetail(@Query("redId") int redId);

    /** Starts a solitaire chain in the room: the caller sends its first packet. */
    @FormUrlEncoded
    @POST("find/startSolitaire")
    Observable<ResponseInfo<RedGameSendRedPackageEntity>> startSolitaire(@Field("roomId") int roomId);

    /** Opens the room's packet with that id for the caller (the game room's open dialog). */
    @FormUrlEncoded
    @POST("find/openGameRedPacket")
    Observable<ResponseInfo<GameGetRedPackEntity>> openRedPacket(@Field("type") int type, @Field("roomId") int roomId,
                                                                  @Field("redId") int redId);

    /** Claims the caller's share of the room's running red-packet rain; answers the amount. */
    @FormUrlEncoded
    @POST("find/openRedPacketRain")
    Observable<ResponseInfo<String>> openRedPacketRain(@Field("roomId") String roomId, @Field("rainId") String rainId);

    // ---- game help ----

    @GET("find/helpTypes")
    Observable<ResponseInfo<List<RedGameHelpTypeEntity>>> getHelpTypes();

    @GET("find/helpList")
    Observable<ResponseInfo<PageResult<GameHelpListEntity>>> getGameHelpList(@Query("classId") int classId,
                                                                             @Query("page") int page);
}
