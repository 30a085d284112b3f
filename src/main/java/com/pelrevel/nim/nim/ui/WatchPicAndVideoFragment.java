/*
 * Shows every image and video message of the given message's session in a four-column grid,
 * grouped under month headers. newInstance puts the message into the arguments, and initView reads
 * it back, wires the grid and adapter to the shared mediaItems list, then starts
 * queryMediaMessages. The query result reaches addMessages, which appends header and media items
 * to that list and refreshes the adapter. Tapping a video opens a player; tapping a picture opens
 * a photo pager holding up to six pictures, starting at the tapped one.
 */
package com.pelrevel.nim.nim.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.netease.nim.uikit.business.session.adapter.MediaAdapter;
import com.netease.nim.uikit.business.session.adapter.MediaAdapter.ResType;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class WatchPicAndVideoFragment extends BaseMvpFragment {

    @BindView(R.id.grid)
    RecyclerView mGrid;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    /**
     * Argument key that newInstance writes and initView reads, so both must use this same
     * constant.
     */
    private static final String EXTRA_DATA_KEY = "EXTRA_DATA";
    private IMMessage message;
    /**
     * Shared backing list: the adapter, the click handler and the span lookup all index into it,
     * so header rows and media rows share one position space.
     */
    private List<MediaAdapter.MediaItem> mediaItems;
    MediaAdapter adapter;

    public static WatchPicAndVideoFragment newInstance(IMMessage message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA_KEY, message);
        WatchPicAndVideoFragment fragment = new WatchPicAndVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_picandvideo;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; data comes straight from the message service in queryMediaMessages.
        return null;
    }

    @Override
    protected void initView() {
        mTopBar.addLeftImageButton(R.drawable.ic_back_white, R.id.topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTopBar.setTitle("图片及视频");
        // Must be read before queryMediaMessages runs, since the query needs this message's
        // session id and type.
        message = (IMMessage) getArguments().getSerializable(EXTRA_DATA_KEY);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mGrid.setLayoutManager(gridLayoutManager);
        mediaItems = new ArrayList<>();
        adapter = new MediaAdapter(mContext, mediaItems);

        adapter.setOnMediaClickListener(new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(MediaAdapter.MediaItem item, int position) {
                // The picture branch checks and counts from this entry, which is looked up by grid
                // position in mediaItems.
                MediaAdapter.MediaItem item1 = mediaItems.get(position);
                if (item.getResType() == ResType.VIDEO) {
                    //去播放视频
                    startFragment(PlayVideoFragment.newInstanceWithMenu(item.getMessage(), false));
                } else if (item.getResType() == ResType.PICTURE) {
                    List<String> paths = new ArrayList<>();
                    List<String> captions = new ArrayList<>();
                    //查看图片
                    if (item1.getPath().getAbsolutePath() != null) {
                        // Walks forward from the tapped position, skipping headers and videos,
                        // until six pictures or the end of the list. For example, tapping position
                        // 3 in [header, pic, pic, pic, video, pic] collects the pictures at 3 and
                        // 5, so the pager gets two pages.
                        for (int i = position, k = 0; i < mediaItems.size() && k < 6; i += 1) {
                            if (mediaItems.get(i).getResType() == ResType.PICTURE) {
                                paths.add(mediaItems.get(i).getPath().getAbsolutePath());
                                captions.add(TimeUtil.getTimeShowString(mediaItems.get(i).getTime(), true));
                                k += 1;
                            }
                        }
                        // The tapped picture is always the first page, because the walk starts at
                        // its position.
                        PhotoPagerFragment fragment = new PhotoPagerFragment(paths, captions);
                        fragment.show(getChildFragmentManager(), "");
                    }
                }
            }
        });
        mGrid.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // time headers take the whole row, media items one cell
                return mediaItems.get(position).isTime() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(mGrid, 0);

        // Runs after the adapter is attached, because results are appended to mediaItems and
        // followed by notifyDataSetChanged.
        queryMediaMessages();
    }

    /**
     * Appends a header item whenever a message's year-month tag differs from the previous
     * message's tag, then the media item itself. For example, tags A, A, B give [header A, m1, m2,
     * header B, m3]. Headers therefore depend on input order: a tag that reappears after a
     * different one gets a second header. The list is appended to and never cleared, so a second
     * call adds duplicate rows. A null list changes nothing.
     */
    final void addMessages(List<IMMessage> messages) {
        //消息分成2部分，一部分是时间，一部分是媒体项目.
        if (messages != null && messages.size() >= 0) {
            String lastTimeTag = "";
            for (IMMessage msg : messages) {
                String currTimeTag = TimeUtil.getDateTimeString(msg.getTime(), "yyyyMM");
                if (!TextUtils.equals(currTimeTag, lastTimeTag)) {
                    MediaAdapter.MediaItem item = new MediaAdapter.MediaItem(msg, true);
                    item.setTime(msg.getTime());
                    mediaItems.add(item);
                    lastTimeTag = currTimeTag;
                }
                MediaAdapter.MediaItem item = new MediaAdapter.MediaItem(msg, false);
                mediaItems.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void queryMediaMessages() {
        List<MsgTypeEnum> typeEnums = new ArrayList<>();
        typeEnums.add(MsgTypeEnum.image);
        typeEnums.add(MsgTypeEnum.video);

        // 锚点，用于查询该消息指定位置的前/后的消息（根据direction决定）
        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0L);
        // Asks for image and video messages with Integer.MAX_VALUE as the limit. The result code
        // and exception are not checked; whatever list arrives goes to addMessages.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(typeEnums, anchor, 0L, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        addMessages(messages);
                    }
                });
    }

    @Override
    protected void onInitialized() {

    }


}
