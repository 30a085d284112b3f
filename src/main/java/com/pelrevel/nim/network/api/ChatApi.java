package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.api.result.entity.BaseResultEntity;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.GameHallEntity;
import com.pelrevel.nim.api.result.entity.GameInfoEntity;
import com.pelrevel.nim.api.result.entity.IndustryEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.api.result.entity.RedOutInfo;
import com.pelrevel.nim.api.result.entity.RedPackPage;
import com.pelrevel.nim.api.result.entity.RedPacketHeadInfo;
import com.pelrevel.nim.api.result.entity.RedPacketInfo;
import com.pelrevel.nim.api.result.entity.StateEnableEntity;
import com.pelrevel.nim.api.result.entity.SystemNoticeInfo;
import com.pelrevel.nim.api.result.entity.TeamBoardMsg;
import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.api.result.entity.TeamExsionInfo;
import com.pelrevel.nim.api.result.entity.TeamFunctionStateEntity;
import com.pelrevel.nim.api.result.entity.TeamMemberInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.api.result.entity.TeamRedPackTotalInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.api.result.entity.TeamStatusInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamTabAviliableEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoListEntity;
import com.pelrevel.nim.api.result.entity.TeamUrlEntity;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;
import com.pelrevel.nim.nim.session.extension.OnlineRewardAttachment;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the chat area: conversations, P2P and team chats, team pages (what only the app's server keeps about
 * a team), red packets and team games.
 */
public interface ChatApi {

    // ---- red packets (paid from the sender's balance with the pay password) ----

    /**
     * receiveType 0: to the account receiveId (one share); 1: to the team receiveId in num shares, sendType 0
     * equal, 1 random (拼手气). A wrong pay password is refused with code 2 and the wrong tries made and allowed.
     */
    @FormUrlEncoded
    @POST("chat/sendRedPacket")
    Observable<ResponseInfo<RedPacketInfo>> sendRedPacket(@Field("receiveType") int receiveType,
                                                          @Field("receiveId") String receiveId,
                                                          @Field("money") String money, @Field("num") int num,
                                                          @Field("sendType") int sendType,
                                                          @Field("title") String title,
                                                          @Field("payPwd") String payPwd);

    @GET("chat/redPacketInfo")
    Observable<ResponseInfo<RedPacketInfo>> getRedPacketInfo(@Query("rpId") String rpId);

    @GET("chat/redPacketInHead")
    Observable<ResponseInfo<RedPacketHeadInfo>> getRedPacketInHead();

    @GET("chat/redPacketInList")
    Observable<ResponseInfo<RedPackPage<RedInInfo>>> getRedPacketInList(@Query("startRow") int startRow,
                                                                         @Query("pageSize") int pageSize);

    @GET("chat/redPacketOutHead")
    Observable<ResponseInfo<RedPacketHeadInfo>> getRedPacketOutHead();

    @GET("chat/redPacketOutList")
    Observable<ResponseInfo<RedPackPage<RedOutInfo>>> getRedPacketOutList(@Query("startRow") int startRow,
                                                                           @Query("pageSize") int pageSize);

    // ---- team red-packet games (扫雷, 禁抢, 牛牛, 接龙) ----

    @GET("chat/teamGameConfig")
    Observable<ResponseInfo<TeamRedpackGameEntity>> getTeamGameConfig(@Query("tid") String tid);

    /** mines: "3" or "3,7" for a mine-clearance packet, none for a bullfight one. */
    @FormUrlEncoded
    @POST("chat/sendTeamGamePack")
    Observable<ResponseInfo<TeamRedGameSendRedPackageEntity>> sendTeamGamePack(@Field("tid") String tid,
                                                                               @Field("mines") String mines,
                                                                               @Field("money") String money,
                                                                               @Field("packCount") String packCount,
                                                                               @Field("rateType") String rateType,
                                                                               @Field("title") String title);

    @GET("chat/teamGamePackDetail")
    Observable<ResponseInfo<TeamRedPackGameMineClearanceDetailEntity>> getTeamGamePackDetail(@Query("rpId") String rpId);

    /** startTime and endTime are ms. */
    @GET("chat/teamRedPackTotal")
    Observable<ResponseInfo<TeamRedPackTotalInfoEntity>> getTeamRedPackTotal(@Query("tid") String tid,
                                                                             @Query("startTime") String startTime,
                                                                             @Query("endTime") String endTime);

    @GET("chat/teamSendRecords")
    Observable<ResponseInfo<TeamRedPackRecordDetailEntity>> getTeamSendRecords(@Query("keyword") String keyword,
                                                                               @Query("tid") String tid,
                                                                               @Query("startTime") String startTime,
                                                                               @Query("endTime") String endTime,
                                                                               @Query("startRow") int startRow,
                                                                               @Query("pageSize") int pageSize);

    @GET("chat/teamGetRecords")
    Observable<ResponseInfo<TeamRedPackRecordDetailEntity>> getTeamGetRecords(@Query("keyword") String keyword,
                                                                              @Query("tid") String tid,
                                                                              @Query("startTime") String startTime,
                                                                              @Query("endTime") String endTime,
                                                                              @Query("startRow") int startRow,
                                                                              @Query("pageSize") int pageSize);

    /** The receivers of a game packet. */
    @GET("chat/teamRecordDetail")
    Observable<ResponseInfo<List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity>>> getTeamRecordDetail(
            @Query("rpId") String rpId);

    /** A token to upload chat pictures (backgrounds, announcement pictures) to the file store. */
    @GET("chat/uploadToken")
    Observable<ResponseInfo<QNYInfo>> getChatUploadToken();

    // ---- team announcements ----

    @GET("chat/announcements")
    Observable<ResponseInfo<List<AnnouncementInfo>>> getTeamAnnouncements(@Query("tid") String tid);

    @GET("chat/announcement")
    Observable<ResponseInfo<AnnouncementInfo>> getTeamAnnouncement(@Query("id") String id);

    @FormUrlEncoded
    @POST("chat/addAnnouncement")
    Observable<ResponseInfo<AnnouncementInfo>> publishTeamAnnouncement(@Field("tid") String tid,
                                                                       @Field("title") String title,
                                                                       @Field("content") String content,
                                                                       @Field("imgs") String imgs);

    @FormUrlEncoded
    @POST("chat/updateAnnouncement")
    Observable<ResponseInfo<AnnouncementInfo>> updateTeamAnnouncement(@Field("tid") String tid, @Field("id") String id,
                                                                      @Field("title") String title,
                                                                      @Field("content") String content,
                                                                      @Field("imgs") String imgs);

    @FormUrlEncoded
    @POST("chat/deleteAnnouncement")
    Observable<ResponseInfo<EmptyData>> deleteTeamAnnouncement(@Field("id") String id);

    // ---- search ----

    /** The customer-service accounts (by name or id) and subscription accounts (by name) that match a word. */
    @GET("chat/searchCustomerAndSubscrible")
    Observable<ResponseInfo<CustomerAndSubscribleEntity>> searchCustomerAndSubscrible(@Query("keyword") String keyword);

    // ---- team top screen ----

    /** Posts a message (and an optional link) to a team's top screen; members allowed by the owner only. */
    @FormUrlEncoded
    @POST("chat/sendTeamBoardMsg")
    Observable<ResponseInfo<TeamBoardMsg>> sendTeamBoardMsg(@Field("tid") String tid, @Field("content") String content,
                                                          @Field("url") String url);

    /** The latest message of a team's top screen. */
    @GET("chat/teamBoardMsg")
    Observable<ResponseInfo<TeamBoardMsg>> getTeamBoardMsg(@Query("tid") String tid);

    // ---- team members ----

    /** What the server keeps about a team member (groupUserState 99 = immortal). */
    @GET("chat/teamMemberInfo")
    Observable<ResponseInfo<TeamMemberInfoEntity>> getTeamMemberInfo(@Query("tid") String tid,
                                                                     @Query("account") String account);

    /** Makes a member immortal (1) or not (0); the team owner only. */
    @FormUrlEncoded
    @POST("chat/setTeamMemberImmortal")
    Observable<ResponseInfo<TeamMemberInfoEntity>> setTeamMemberImmortal(@Field("tid") String tid,
                                                                         @Field("account") String account,
                                                                         @Field("immortal") int immortal);

    /** Mutes a member for mins minutes (0 lifts the mute); the owner, or a manager for a plain member. */
    @FormUrlEncoded
    @POST("chat/muteTeamMember")
    Observable<ResponseInfo<EmptyData>> muteTeamMember(@Field("tid") String tid, @Field("account") String account,
                                                       @Field("mins") int mins);

    // ---- team dedicated lists: customer service, promotion links, top-screen permissions, page tabs ----

    @GET("chat/teamCustomers")
    Observable<ResponseInfo<List<TeamCustomerListEntity>>> getTeamCustomers(@Query("tid") String tid);

    @GET("chat/teamUrls")
    Observable<ResponseInfo<List<TeamUrlListEntity>>> getTeamUrls(@Query("tid") String tid);

    @GET("chat/whiteBoardPowers")
    Observable<ResponseInfo<List<TeamWhiteBoardPowerListEntity>>> getWhiteBoardPowers(@Query("tid") String tid);

    @GET("chat/teamTabs")
    Observable<ResponseInfo<List<TeamTabInfoEntity>>> getTeamTabs(@Query("tid") String tid);

    /** The customer-service accounts not yet in the team's list. */
    @GET("chat/customerCandidates")
    Observable<ResponseInfo<List<TeamCustomerListEntity>>> getCustomerCandidates(@Query("tid") String tid);

    /** The promotion links not yet in the team's list. */
    @GET("chat/urlCandidates")
    Observable<ResponseInfo<List<TeamUrlListEntity>>> getUrlCandidates(@Query("tid") String tid);

    /** The team's members not yet allowed to post to the top screen. */
    @GET("chat/whiteBoardCandidates")
    Observable<ResponseInfo<List<TeamWhiteBoardPowerListEntity>>> getWhiteBoardCandidates(@Query("tid") String tid);

    /** The page tabs not yet on the team. */
    @GET("chat/tabCandidates")
    Observable<ResponseInfo<List<TeamTabAviliableEntity>>> getTabCandidates(@Query("tid") String tid);

    /** Adds customer-service accounts (comma-separated ids) to a team. */
    @FormUrlEncoded
    @POST("chat/saveTeamCustomers")
    Observable<ResponseInfo<EmptyData>> saveTeamCustomers(@Field("ids") String ids, @Field("account") String account,
                                                          @Field("tid") String tid);

    /** Adds promotion links (comma-separated ids) to a team. */
    @FormUrlEncoded
    @POST("chat/saveTeamUrls")
    Observable<ResponseInfo<EmptyData>> saveTeamUrls(@Field("ids") String ids, @Field("account") String account,
                                                     @Field("tid") String tid);

    /** Adds page tabs (comma-separated ids) to a team; 5 at most. */
    @FormUrlEncoded
    @POST("chat/saveTeamTabs")
    Observable<ResponseInfo<EmptyData>> saveTeamTabs(@Field("ids") String ids, @Field("tid") String tid);

    /** Allows members (comma-separated accounts) to post to a team's top screen. */
    @FormUrlEncoded
    @POST("chat/saveWhiteBoardPowers")
    Observable<ResponseInfo<EmptyData>> saveWhiteBoardPowers(@Field("tid") String tid, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("chat/deleteTeamCustomer")
    Observable<BaseResultEntity> deleteTeamCustomer(@Field("tid") String tid, @Field("userId") String userId,
                                                    @Field("id") String id);

    @FormUrlEncoded
    @POST("chat/deleteTeamUrl")
    Observable<BaseResultEntity> deleteTeamUrl(@Field("tid") String tid, @Field("userId") String userId,
                                               @Field("id") String id);

    @FormUrlEncoded
    @POST("chat/deleteWhiteBoardPower")
    Observable<BaseResultEntity> deleteWhiteBoardPower(@Field("id") String id);

    @FormUrlEncoded
    @POST("chat/deleteTeamTab")
    Observable<BaseResultEntity> deleteTeamTab(@Field("tid") String tid, @Field("id") int id);

    /** Switches one of a team's customer-service accounts on (1) or off (0); 3 may be on at once. */
    @FormUrlEncoded
    @POST("chat/setTeamCustomerStatus")
    Observable<BaseResultEntity> setTeamCustomerStatus(@Field("tid") String tid, @Field("userId") String userId,
                                                       @Field("id") String id, @Field("enable") int enable);

    /** Switches one of a team's promotion links on (1) or off (0); 3 may be on at once. */
    @FormUrlEncoded
    @POST("chat/setTeamUrlStatus")
    Observable<BaseResultEntity> setTeamUrlStatus(@Field("tid") String tid, @Field("userId") String userId,
                                                  @Field("id") String id, @Field("enable") int enable);

    // ---- team management ----

    /** The team functions' switches (top screen, customer service, links, tabs) and counts. */
    @GET("chat/teamFunctionState")
    Observable<ResponseInfo<TeamFunctionStateEntity>> getTeamFunctionState(@Query("tid") String tid);

    /** Whether the team's customer-service function is on (one entry). */
    @GET("chat/teamCustomerState")
    Observable<ResponseInfo<List<StateEnableEntity>>> getTeamCustomerState(@Query("tid") String tid);

    /** Whether the team's promotion-links function is on (one entry). */
    @GET("chat/teamUrlState")
    Observable<ResponseInfo<List<StateEnableEntity>>> getTeamUrlState(@Query("tid") String tid);

    /** Switches the team's customer-service function on (1) or off (0). */
    @FormUrlEncoded
    @POST("chat/updateTeamMemberSetting")
    Observable<ResponseInfo<EmptyData>> updateTeamMemberSetting(@Field("isOpen") int isOpen,
                                                                @Field("account") String account,
                                                                @Field("tid") String tid);

    /** Switches the team's promotion-links function on (1) or off (0). */
    @FormUrlEncoded
    @POST("chat/updateTeamMemberOption")
    Observable<ResponseInfo<EmptyData>> updateTeamMemberOption(@Field("isOpen") int isOpen,
                                                               @Field("account") String account,
                                                               @Field("tid") String tid);

    /** Lets the members speak (1) or mutes all but the owner and managers (0). */
    @FormUrlEncoded
    @POST("chat/updateTeamOption")
    Observable<ResponseInfo<EmptyData>> updateTeamOption(@Field("isOpen") int isOpen, @Field("tid") String tid);

    /** How one joins the team: 0 anyone, 1 with the managers' approval, 2 no one. */
    @FormUrlEncoded
    @POST("chat/updateTeamVerify")
    Observable<ResponseInfo<EmptyData>> updateTeamVerify(@Field("verifyType") int verifyType, @Field("tid") String tid);

    // ---- conversations and chat messages ----

    /** A system notice shown atop the conversation list. */
    @GET("chat/systemNotice")
    Observable<ResponseInfo<SystemNoticeInfo>> getSystemNotice(@Query("id") String id);

    /** The online reward a star user has earned (a reward is paid once per hour online). */
    @GET("chat/onlineReward")
    Observable<ResponseInfo<OnlineRewardAttachment>> getOnlineReward();

    /** Reports a message (sessionType "0" P2P, "1" team) to the service team. */
    @FormUrlEncoded
    @POST("chat/reportMessage")
    Observable<ResponseInfo<EmptyData>> reportMessage(@Field("sessionType") String sessionType,
                                                      @Field("fromAccount") String fromAccount,
                                                      @Field("uuid") String uuid, @Field("time") String time,
                                                      @Field("sessionId") String sessionId);

    /** Deletes a message from the server's record. */
    @FormUrlEncoded
    @POST("chat/deleteMessage")
    Observable<ResponseInfo<EmptyData>> deleteMessage(@Field("uuid") String uuid);

    /** Collects a message: type 0 text, 2 image, 4 video ("url,path,thumb"), 5 card (JSON); url holds the content. */
    @FormUrlEncoded
    @POST("chat/addCollection")
    Observable<ResponseInfo<EmptyData>> addCollection(@Field("uuid") String uuid,
                                                      @Field("fromAccount") String fromAccount,
                                                      @Field("type") int type, @Field("url") String url);

    // ---- team chat ----

    /** The games listed in team chats. */
    @GET("chat/gameList")
    Observable<ResponseInfo<List<GameHallEntity>>> getGameList();

    /** The team's customer-service accounts that are switched on. */
    @GET("chat/teamCustomerList")
    Observable<ResponseInfo<List<IndustryEntity>>> getTeamCustomerList(@Query("tid") String tid,
                                                                      @Query("account") String account);

    /** The team's promotion links that are switched on. */
    @GET("chat/teamUrlList")
    Observable<ResponseInfo<List<TeamUrlEntity>>> getTeamUrlList(@Query("account") String account,
                                                                @Query("tid") String tid);

    /** The team's function switches (customer service, links, top screen, tabs). */
    @GET("chat/teamInfo")
    Observable<ResponseInfo<TeamExsionInfo>> getTeamInfo(@Query("tid") String tid);

    /** The team's state: tabs, top screen, red-packet games and their opening hours. */
    @GET("chat/teamStatus")
    Observable<ResponseInfo<TeamStatusInfoEntity>> getTeamStatus(@Query("tid") String tid);

    /** The team's function switches and its page tabs. */
    @GET("chat/teamTabInfo")
    Observable<ResponseInfo<TeamTabInfoListEntity>> getTeamTabInfo(@Query("tid") String tid);

    /** Whether the team's game may start now (within its opening hours). */
    @GET("chat/gameConfig")
    Observable<ResponseInfo<GameInfoEntity>> getGameConfig(@Query("tid") String tid);

    /** Starts the team's game if it is open now. */
    @FormUrlEncoded
    @POST("chat/startGame")
    Observable<ResponseInfo<GameInfoEntity>> startGame(@Field("tid") String tid);

    // ---- team details ----

    /** A member invites friends (comma-separated accounts) into the team, where plain members may invite. */
    @FormUrlEncoded
    @POST("chat/inviteMembers")
    Observable<ResponseInfo<EmptyData>> inviteMembers(@Field("accounts") String accounts, @Field("tid") String tid);

    /** Whether plain members may invite friends into their teams (enable 1). */
    @GET("chat/teamSetting")
    Observable<ResponseInfo<StateEnableEntity>> getTeamSetting();

    /** Whether the user may dismiss (owner) or quit the team now; refused with the reason. */
    @FormUrlEncoded
    @POST("chat/checkQuitTeam")
    Observable<ResponseInfo<EmptyData>> checkQuitTeam(@Field("tid") String tid);
}
