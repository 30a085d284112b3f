package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.QNYInfo;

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
    Observable<ResponseInfo<AnnouncementInfo>> publishTeamAnnouncement(@Field("tid") String tid, @Field("title") String title,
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
}
