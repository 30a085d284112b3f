/*
 * Shows a swipeable gallery of every image message in the conversation of one given message,
 * opened at that message. initView reads the message and the menu flag from the arguments, creates
 * the name and URL lists, and starts an asynchronous history query. ImageMessageQueryCallback
 * hands the result to onImageMessagesLoaded, which fills the lists, builds the pager adapter and
 * jumps to the matching page. The menu button opens WatchPicAndVideoFragment for the same message.
 * The fragment needs arguments from newInstance or newInstanceWithMenu, because initView reads
 * getArguments() directly.
 */
package com.pelrevel.nim.nim.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.photoview.HackyViewPager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.ui.adapter.PhotoPagerAdapter;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePreviewFragment extends BaseMvpFragment {
    /**
     * Argument key for the serialized IMMessage, written by both factory methods and read in
     * initView.
     */
    private static final String EXTRA_DATA_KEY = "EXTRA_DATA";
    /**
     * Argument key for the menu flag; only newInstanceWithMenu writes it.
     */
    private static final String EXTRA_MENU_KEY = "EXTRA_MENU";

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.menu)
    ImageView mMenu;

    /**
     * Parallel lists: index i of imageUrls and imageNames describes the same image, in the order
     * the pager shows it.
     */
    private List<String> imageUrls;
    private List<String> imageNames;

    /**
     * Page selected after loading; it stays 0 when the opening message is not among the query
     * results.
     */
    private int currentIndex=0;
    private IMMessage message;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_preview;
    }

    @Override
    protected void onInitialized() {

    }
    private void loadImageMessages() {
        List<MsgTypeEnum> typeEnums = new ArrayList();
        typeEnums.add(MsgTypeEnum.image);
        // The anchor is an empty message built only from the session id and type, so the query
        // stays in this message's conversation, and Integer.MAX_VALUE as the limit leaves the
        // count uncapped.
        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0L);
        QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
        NIMClient.getService(MsgService.class).queryMessageListByTypes(typeEnums, anchor, 0L, direction, Integer.MAX_VALUE, false).setCallback(new ImageMessageQueryCallback(this));
    }
    /**
     * Runs when the image query completes. Each message is cast to ImageAttachment, which relies
     * on the query being filtered to MsgTypeEnum.image.
     */
    final void onImageMessagesLoaded(List<IMMessage> imageMessages) {
        if (imageMessages != null&&imageMessages.size() >= 0) {
            imageUrls.clear();
            // Reverses in place, so the pager order is the opposite of the returned order; for
            // example, results [C, B, A] with B opened become [A, B, C] and currentIndex becomes
            // 1.
            Collections.reverse(imageMessages);
            for (int i = 0; i < imageMessages.size(); i++) {
                // Matches by UUID, so the opened message's page is found even though the query
                // returned different message objects.
                if (imageMessages.get(i).getUuid().equals(message.getUuid())) {
                    currentIndex = i;
                }
                this.imageUrls.add(((ImageAttachment)imageMessages.get(i).getAttachment()).getUrl());
                this.imageNames.add(((ImageAttachment)imageMessages.get(i).getAttachment()).getDisplayName());
            }

            // Built only after both lists are complete; the adapter receives the fragment as its
            // second argument.
            PhotoPagerAdapter mPagerAdapter = new PhotoPagerAdapter(imageUrls, this, imageNames);
            mPagerAdapter.setOnPhotoTapListener(new ImagePagerListener(this));
            mViewPager.setAdapter(mPagerAdapter);
            // Called after setAdapter so the index refers to pages that exist.
            mViewPager.setCurrentItem(currentIndex);
        }
    }
    @Override
    protected void initView() {
        message = (IMMessage) getArguments().getSerializable(EXTRA_DATA_KEY);
        // The flag defaults to true, so fragments from newInstance always show the menu.
        if (getArguments().getBoolean(EXTRA_MENU_KEY,true)){
            mMenu.setVisibility(View.VISIBLE);
        }else {
            mMenu.setVisibility(View.GONE);
        }
        imageUrls = new ArrayList();
        imageNames = new ArrayList();
        // Must come after the lists are created, because the callback writes into them.
        loadImageMessages();
    }
    @OnClick(R.id.menu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu:
                startFragment(WatchPicAndVideoFragment.newInstance(message));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Registers again each time the fragment becomes visible.
        EventBusUtil.register(context);
    }

    public static ImagePreviewFragment newInstance(IMMessage message){
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_DATA_KEY,message);
        ImagePreviewFragment fragment=new ImagePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static ImagePreviewFragment newInstanceWithMenu(IMMessage message, boolean needMenu){
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_DATA_KEY,message);
        bundle.putBoolean(EXTRA_MENU_KEY,needMenu);
        ImagePreviewFragment fragment=new ImagePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
