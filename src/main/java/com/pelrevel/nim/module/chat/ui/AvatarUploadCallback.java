/*
 * Chains two SDK steps: the URL returned by the upload feeds a second call that sets the team's
 * Icon field. The loading view stays up across both steps. After a successful upload only the
 * inner callback hides it, while upload failures hide it at once. Toast texts tell the stages
 * apart: upload failures say 上传 and icon update failures say 设置.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

/**
 * The new team picture was uploaded: its URL becomes the team's picture (the page follows through the team
 * observer).
 */
final class AvatarUploadCallback implements RequestCallback<String> {
    private final TeamProfileDetailFragment fragment;

    AvatarUploadCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url) {
        // Loading is left showing here, and each outcome of the inner callback hides it.
        NIMClient.getService(TeamService.class).updateTeam(fragment.teamId, TeamFieldEnum.Icon, url)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        fragment.hideLoading();
                        fragment.showToast("设置成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        fragment.hideLoading();
                        fragment.showToast("设置失败, code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        fragment.hideLoading();
                        fragment.showToast("设置失败");
                    }
                });
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("上传失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("上传失败");
    }
}
