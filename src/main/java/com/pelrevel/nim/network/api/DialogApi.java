package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.util.RedPackData;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Endpoints called by the dialogs and popups themselves (scan, opening a chat red packet) and the
 * plain file download. The sign-in dialog uses MineApi's sign-in calls; the game rooms' red-packet
 * dialogs use FindApi's.
 */
public interface DialogApi {

    /** The address of the server's scanner page (扫一扫). */
    @GET("dialog/scanConfig")
    Observable<ResponseInfo<String>> getScanConfig();

    /** Opens a chat red packet (a plain or a team game packet) for the caller: its share goes to the caller. */
    @FormUrlEncoded
    @POST("dialog/openRedPacket")
    Observable<ResponseInfo<RedPackData>> openRedPacket(@Field("rpId") String rpId);

    /** Downloads a file (an apk, a video) from its full address. */
    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);
}
