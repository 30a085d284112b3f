package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.nim.api.result.ResponseInfo;

/**
 * The server's answer as the Mine tab's requests type it: the same envelope (code 0 = success, msg, result).
 */
public class BaseResponse<T> extends ResponseInfo<T> {
}
