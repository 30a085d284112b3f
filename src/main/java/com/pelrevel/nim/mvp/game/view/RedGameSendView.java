package com.pelrevel.nim.mvp.game.view;

import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;

/**
 * A page that sends a red packet into a game room: the packet sent, or the code and message of a refusal. The
 * bullfight page (onSendSuccess / showError), the single-mine page (onSendRedPackageSuccess / onSendRedPackageFailed)
 * and the multi-mine page (onRedPacketSent / onSendError) each implement their own pair.
 */
public interface RedGameSendView {
    default void onSendSuccess(RedGameSendRedPackageEntity entity) {
    }

    default void showError(String msg, String code) {
    }

    default void onSendRedPackageSuccess(RedGameSendRedPackageEntity entity) {
    }

    default void onSendRedPackageFailed(String code, String msg) {
    }

    default void onRedPacketSent(RedGameSendRedPackageEntity entity) {
    }

    default void onSendError(String code, String msg) {
    }
}
