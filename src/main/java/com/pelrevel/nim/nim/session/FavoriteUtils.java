/*
 * Turns a saved favorite back into an IM message for an account or a team. createMessage builds
 * text and business-card messages at once. downUrl handles image and video favorites: it downloads
 * the media on an io thread into the app cache, builds the message on the main thread and hands it
 * to OnFavoriteMessageListener. mediaUrl picks the download address out of the content, and
 * download writes that address to a uniquely named file.
 */
package com.pelrevel.nim.nim.session;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.utils.StringUtils;
import com.pelrevel.nim.App;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Messages rebuilt from favorites (FavoriteInfo types: 0 text, 2 image, 4 video, 5 business card), to be
 * sent to the account or team.
 */
public class FavoriteUtils {

    /**
     * Called once for each downUrl call. For a missing URL it runs at once on the calling thread;
     * after a download, success or failure, it runs on the main thread.
     */
    public interface OnFavoriteMessageListener {
        /** message and file are null when the favorite could not be fetched. */
        void onFavoriteMessage(IMMessage message, File file);
    }

    /** A text or business-card message; null for another type or a card that cannot be read. */
    public static IMMessage createMessage(String account, SessionTypeEnum sessionType, FavoriteInfo info) {
        if (info.getType() == 0) {
            return MessageBuilder.createTextMessage(account, sessionType, info.getContent());
        }
        if (info.getType() == 5) {
            JSONObject data;
            // Card content that is not JSON, that parses to null, or that lacks a data object ends
            // in a null return rather than an exception.
            try {
                JSONObject card = JSON.parseObject(info.getContent());
                data = card == null ? null : card.getJSONObject("data");
            } catch (JSONException e) {
                data = null;
            }
            if (data == null) {
                return null;
            }
            BusinessCardAttachment attachment = new BusinessCardAttachment();
            attachment.fromJson(data);
            // The third argument is the message's plain-text content, sent alongside the
            // BusinessCardAttachment.
            return MessageBuilder.createCustomMessage(account, sessionType, "[名片消息]", attachment,
                    new CustomMessageConfig());
        }
        return null;
    }

    /**
     * Fetches the image (type 2, content = its URL) or the video (type 4, content = "url,path,thumb") into a
     * file of the app's cache and answers, on the main thread, an image or video message of that file.
     */
    public static void downUrl(final String account, final SessionTypeEnum sessionType, final FavoriteInfo info,
                               final OnFavoriteMessageListener listener) {
        // mediaUrl gives null for types other than 2 and 4, and then the listener is called with
        // nulls before any download starts.
        final String url = mediaUrl(info);
        if (TextUtils.isEmpty(url)) {
            listener.onFavoriteMessage(null, null);
            return;
        }
        Observable.fromCallable(() -> download(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // Only types 2 and 4 reach this point, since mediaUrl returns null for every
                    // other type. The video message is built with zero duration, width and height.
                    IMMessage message = info.getType() == 2
                            ? MessageBuilder.createImageMessage(account, sessionType, file, file.getName())
                            : MessageBuilder.createVideoMessage(account, sessionType, file, 0, 0, 0, file.getName());
                    listener.onFavoriteMessage(message, file);
                }, error -> listener.onFavoriteMessage(null, null));
    }

    private static String mediaUrl(FavoriteInfo info) {
        if (info.getType() == 2) {
            return info.getContent();
        }
        if (info.getType() == 4) {
            // Video content has the form "url,path,thumb", so the first part is the remote URL
            // that gets downloaded.
            List<String> parts = StringUtils.split(info.getContent(), ",");
            return parts.isEmpty() ? null : parts.get(0);
        }
        return null;
    }

    private static File download(String url) throws IOException {
        File dir = new File(App.getContext().getCacheDir(), "favorite");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The random UUID prefix keeps two favorites with the same last path segment from
        // overwriting each other; a URL with no path segment falls back to the name "favorite".
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(dir, UUID.randomUUID() + "_" + (TextUtils.isEmpty(name) ? "favorite" : name));
        // try-with-resources closes both streams on success and on failure alike.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // A failed transfer drops the partial file before rethrowing; the rethrown error
            // reaches downUrl's error branch, which calls the listener with nulls.
            file.delete();
            throw e;
        }
        return file;
    }
}
