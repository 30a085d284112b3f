package com.pelrevel.nim.network;

import com.pelrevel.nim.network.api.MainApi;

/**
 * All endpoints of the app's server, relative to {@link ServerUrls#PRIMARY_URL} + {@link ServerUrls#APP_PATH}.
 * Each area declares its endpoints in its own interface of com.pelrevel.nim.network.api; this one joins them.
 */
public interface ApiService extends MainApi {
}
