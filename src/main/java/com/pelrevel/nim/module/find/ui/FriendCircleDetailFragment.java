/*
 * Shows one friend-circle post and lets the viewer like it, comment on it, delete it and open its
 * images. initData reads the post from the fragment arguments, then fills the header, text, time,
 * image area, like list and comment list and attaches the click listeners. The presenter reports
 * back through refreshReplies, refreshPraise and refreshArticle, which swap in the new reply or
 * like lists and recompute which bottom sections are visible. The fragment must be built through
 * newInstance or launch, since without the serialized argument article stays null and only the
 * scroll listener is attached.
 */
package com.pelrevel.nim.module.find.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.FavortAdapter;
import com.pelrevel.nim.module.find.adapter.ImageAdapter;
import com.pelrevel.nim.module.find.adapter.ReplayCircleAdapter;
import com.pelrevel.nim.mvp.find.presenter.FriendArticlePresenter;
import com.pelrevel.nim.mvp.find.view.FriendArticleView;
import com.pelrevel.nim.popuwindow.SocialActionPopup;
import com.pelrevel.nim.util.TextParser;
import com.pelrevel.nim.widget.CollapsibleTextView;
import com.pelrevel.nim.widget.FavortListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendCircleDetailFragment extends BaseMvpFragment2<FriendArticlePresenter> implements FriendArticleView {
    /**
     * Bundle key shared by newInstance, which stores the serialized entity, and initData, which
     * reads it back.
     */
    private static final String KEY_FRIEND_CIRCLE = "KEY_FRIEND_CIRCLE";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.riv_header)
    RoundedImageView riv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tvTest)
    CollapsibleTextView tvTest;
    @BindView(R.id.fl_img)
    FrameLayout fl_img;
    @BindView(R.id.layout_one)
    FrameLayout layout_one;
    @BindView(R.id.iv_vertical_one)
    ImageView iv_vertical_one;
    @BindView(R.id.iv_vertical_two)
    ImageView iv_vertical_two;
    @BindView(R.id.iv_horizontal_one)
    ImageView iv_horizontal_one;
    @BindView(R.id.iv_horizontal_two)
    ImageView iv_horizontal_two;
    @BindView(R.id.rv_imgs)
    RecyclerView rv_imgs;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.favortListTv)
    FavortListView favortListTv;
    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;
    /**
     * Both adapters are created only inside initData's non-null article branch, yet refreshReplies
     * and refreshPraise dereference them without a check, so those callbacks rely on initData
     * having run with an article.
     */
    FavortAdapter favortAdapter;
    ReplayCircleAdapter replyAdapter;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.sendIv)
    ImageView sendIv;
    @BindView(R.id.circleEt)
    EditText circleEt;
    /**
     * Popup whose first action's title is switched between two labels according to
     * getPointRatioState() == 1, both at setup and on each refreshPraise.
     */
    SocialActionPopup actionMenu;
    FriendArticleNewEntity article;

    /**
     * Set to empty lists at the start of initData so they are non-null before an article is read,
     * then replaced by the entity's own lists, which may be null.
     */
    List<FriendArticleNewEntity.ReplyInfoBean> replyInfoList;
    List<FriendArticleNewEntity.PointRatioBean> pointRatioList;
    /**
     * Passed as the target of every sendComment call; it is null until something assigns it.
     */
    String commentTargetId;

    /**
     * The entity goes into the arguments Bundle as a Serializable rather than a field, so it is
     * still there when the fragment is recreated from its arguments.
     */
    public static FriendCircleDetailFragment newInstance(FriendArticleNewEntity friendArticleNewEntity) {
        Bundle bundle = new Bundle();
        FriendCircleDetailFragment fragment = new FriendCircleDetailFragment();
        bundle.putSerializable(KEY_FRIEND_CIRCLE, friendArticleNewEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_friend_circle_detail;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void initData() {
        topBar.setTitle("详情");
        topBar.getBackView().setOnClickListener(new CircleDetailBackListener(this));
        replyInfoList = new ArrayList<>();
        pointRatioList = new ArrayList<>();
        if (getArguments() != null) {
            article = (FriendArticleNewEntity) getArguments().getSerializable(KEY_FRIEND_CIRCLE);
        }
        if (article != null) {
            iv_vertical_one.setOnClickListener(new VerticalOneClickListener(this));
            iv_vertical_two.setOnClickListener(new VerticalTwoClickListener(this));
            iv_horizontal_one.setOnClickListener(new HorizontalOneClickListener(this));
            iv_horizontal_two.setOnClickListener(new HorizontalTwoClickListener(this));
            tv_name.setText(article.getUserName());
            tvTest.setContent(TextParser.getInstance().parse(article.getInfo(), mContext));
            // createTime is parsed as yyyyMMddHHmmss into epoch millis, and the elapsed time is
            // now minus that. For example, a post parsed to 1,000,000 ms viewed at 4,600,000 ms
            // gives 3,600,000 ms, one hour, which DateUtil.formatTime receives alongside the raw
            // string.
            tv_time.setText(DateUtil.formatTime(article.getCreateTime(), System.currentTimeMillis() - Long.parseLong(parseTimeMillis(article.getCreateTime(), "yyyyMMddHHmmss"))));
            // getUserId() is the receiver of equals, so it must be non-null here; the delete link
            // appears only when the logged-in user wrote the post.
            if (AccountManager.getUserId().equals(article.getUserId())) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            tv_delete.setOnClickListener(new DeleteClickListener(this));
            rv_comments.setLayoutManager(new LinearLayoutManager(mContext));
            favortAdapter = new FavortAdapter();
            favortListTv.setSpanClickListener(new FavortSpanClickListener(this));
            pointRatioList = article.getPointRatio();
            replyInfoList = article.getReplyInfo();
            replyAdapter = new ReplayCircleAdapter(replyInfoList);
            replyAdapter.setListener(new ReplyItemListener(this));
            // && binds tighter than ||, so the bottom area shows when either the like list or the
            // reply list is non-null and non-empty, and hides only when both are missing or empty.
            if (pointRatioList != null && pointRatioList.size() > 0 || (replyInfoList != null && replyInfoList.size() > 0)) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            if (pointRatioList != null && pointRatioList.size() > 0) {
                favortListTv.setVisibility(View.VISIBLE);
            } else {
                favortListTv.setVisibility(View.GONE);
            }
            rv_comments.setAdapter(replyAdapter);
            // The like adapter is handed the entity's list before it is attached to the view, and
            // refresh() then redraws it.
            favortAdapter.setPointRatios(pointRatioList);
            favortListTv.setAdapter(favortAdapter);
            favortAdapter.refresh();
            if (replyInfoList != null && replyInfoList.size() > 0) {
                rv_comments.setVisibility(View.VISIBLE);
            } else {
                rv_comments.setVisibility(View.GONE);
            }
            actionMenu = new SocialActionPopup(mContext);
            // A state of 1 means the viewer has already liked the post, so the first action gets
            // the undo label; any other value gets the like label. update() applies the changed
            // title to the popup.
            if (article.getPointRatioState() == 1) {
                actionMenu.getActions().get(0).mTitle = "取消";
            } else {
                actionMenu.getActions().get(0).mTitle = "赞";
            }
            actionMenu.update();
            iv_dialog.setOnClickListener(new ActionMenuClickListener(this));
            Glide.with(mContext).load(article.getUserPic()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image)).into(riv_header);
            rv_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            // imgs must be non-null because size() is called on it. imgList is a separate copy
            // given to the grid's click listener, so later changes to the entity's list do not
            // alter what that listener holds.
            List<String> imgs = article.getImgs();
            List<String> imgList = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                imgList.add(imgs.get(i));
            }
            // Exactly one image uses the single-image frame, loaded as a Bitmap into a custom
            // target so its size is known before the layout is picked. Zero images hide the whole
            // image area. Two or more go into a three-column grid.
            if (imgs.size() == 1) {
                fl_img.setVisibility(View.VISIBLE);
                rv_imgs.setVisibility(View.GONE);
                layout_one.setVisibility(View.VISIBLE);
                Glide.with(mContext).asBitmap().load(imgs.get(0)).into(new FriendCircleImageTarget(this, imgs));
            } else if (imgs.size() == 0) {
                fl_img.setVisibility(View.GONE);
            } else {
                fl_img.setVisibility(View.VISIBLE);
                layout_one.setVisibility(View.GONE);
                rv_imgs.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(imgs);
                imageAdapter.setOnItemClickListener(new ImageItemClickListener(this, imgList));
                rv_imgs.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        }
        // Attached outside the article check, so it is registered even when no post was passed in.
        nested_scroll_view.setOnScrollChangeListener(new DetailScrollChangeListener(this));
    }

    // Picks a layout type for a single image from its dimensions
    int computeImageLayout(int width, int height) {
        // Integer division, so any height of at least three times the width returns 1. For
        // example, 100×300 gives 3 and returns 1, while 100×299 gives 2 and falls through. A width
        // of 0 throws ArithmeticException here.
        int ratio = height / width;
        if (ratio > 3 || ratio >= 3) {
            return 1;
        }

        // Float ratio for portrait shapes. For example, 100×170 gives 1.7, inside (1.35, 2), and
        // returns 2.
        float differ = (float) height / width;

        if (differ < 2 && differ > 1.35) {
            return 2;
        }

        // Inverse ratio for landscape shapes. For example, 150×100 gives 1.5, inside (1, 2), and
        // returns 3, while 400×100 gives 4.0 and returns 4.
        float ratio2 = (float) width / height;

        if (ratio2 < 2 && ratio2 > 1) {
            return 3;
        }

        if (ratio2 >= 3) {
            return 4;
        }
        // Shapes outside every band, such as a 100×100 square (ratio2 exactly 1) or 250×100
        // (ratio2 2.5), return -1.
        return -1;
    }

    @Override
    protected FriendArticlePresenter createPresenter() {
        return new FriendArticlePresenter(this, this);
    }

    @OnClick({R.id.sendIv})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.sendIv) {
            // Whitespace-only input is rejected with a toast and the input bar stays open.
            // Otherwise the keyboard and input bar are hidden before the trimmed text and
            // commentTargetId go to the presenter.
            if (TextUtils.isEmpty(circleEt.getText().toString().trim())) {
                showToast("评论内容不能为空");
                return;
            }
            hideSoftInput();
            editTextBodyLl.setVisibility(View.GONE);
            mPresenter.sendComment(circleEt.getText().toString().trim(), commentTargetId);
        }
    }

    /**
     * 删除提示
     */
    final void showDeleteDialog(String id) {
        // The confirm listener receives the post id so it can start the delete. The show listener
        // receives the dialog itself, which gives it access to the dialog's buttons after it is
        // shown.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("确定删除吗")
                .setPositiveButton("确定", new DeleteConfirmClickListener(this, id))
                .setNegativeButton("取消", new DeleteCancelClickListener(this)).create();
        dialog.setOnShowListener(new DeleteDialogShowListener(this, dialog));
        dialog.show();
    }

    @Override
    public void refreshReplies(FriendArticleNewEntity friendArticleNewEntity) {
        // article is replaced even when the entity is null, but the views are only updated for a
        // non-null entity.
        article = friendArticleNewEntity;
        if (friendArticleNewEntity != null) {
            // Clearing the old list before dropping the reference also empties it for any other
            // holder, including an adapter built on it in initData.
            if (replyInfoList != null) {
                replyInfoList.clear();
            }
            replyInfoList = friendArticleNewEntity.getReplyInfo();
            if (friendArticleNewEntity.getPointRatio() != null && friendArticleNewEntity.getPointRatio().size() > 0 || (friendArticleNewEntity.getReplyInfo() != null && friendArticleNewEntity.getReplyInfo().size() > 0)) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            if (friendArticleNewEntity.getReplyInfo() != null && friendArticleNewEntity.getReplyInfo().size() > 0) {
                rv_comments.setVisibility(View.VISIBLE);
            } else {
                rv_comments.setVisibility(View.GONE);
            }
            // The adapter's current data is cleared before setNewData receives the entity's reply
            // list, which may be null.
            replyAdapter.getData().clear();
            replyAdapter.setNewData(friendArticleNewEntity.getReplyInfo());
            replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshPraise(FriendArticleNewEntity friendArticleNewEntity) {
        // Updates only the like side: the like list, the first action's label, the bottom area and
        // the like-view visibility. The comment list is left as it is.
        article = friendArticleNewEntity;
        if (friendArticleNewEntity != null) {
            if (pointRatioList != null) {
                pointRatioList.clear();
            }
            pointRatioList = friendArticleNewEntity.getPointRatio();
            if (friendArticleNewEntity.getPointRatioState() == 1) {
                actionMenu.getActions().get(0).mTitle = "取消";
            } else {
                actionMenu.getActions().get(0).mTitle = "赞";
            }
            if (friendArticleNewEntity.getPointRatio() != null && friendArticleNewEntity.getPointRatio().size() > 0 || (friendArticleNewEntity.getReplyInfo() != null && friendArticleNewEntity.getReplyInfo().size() > 0)) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            if (friendArticleNewEntity.getPointRatio() != null && friendArticleNewEntity.getPointRatio().size() > 0) {
                favortListTv.setVisibility(View.VISIBLE);
            } else {
                favortListTv.setVisibility(View.GONE);
            }
            // The like adapter gets the entity's list directly, so the cleared old list is no
            // longer what it renders.
            favortAdapter.setPointRatios(friendArticleNewEntity.getPointRatio());
            favortAdapter.refresh();
        }
    }

    @Override
    public void showMessage(int code, String msg) {
    }

    @Override
    public void onFriendListLoaded(List<FriendArticleNewEntity> friendArticleInfoNewEntities, int total, int offset) {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onDeleteSuccess() {
        // After a successful delete the fragment pops itself, so the post is no longer shown.
        showToast("删除成功");
        pop();

    }

    @Override
    public void refreshArticle(FriendArticleNewEntity friendArticleNewEntity) {
        // Called after a comment is sent. Unlike refreshReplies, it also closes the keyboard,
        // hides the input bar and empties the input field, and it does this even when the entity
        // is null.
        article = friendArticleNewEntity;
        hideSoftInput();
        editTextBodyLl.setVisibility(View.GONE);
        circleEt.setText("");
        if (friendArticleNewEntity != null) {
            if (replyInfoList != null) {
                replyInfoList.clear();
            }
            replyInfoList = friendArticleNewEntity.getReplyInfo();
            if (friendArticleNewEntity.getPointRatio() != null && friendArticleNewEntity.getPointRatio().size() > 0 || (friendArticleNewEntity.getReplyInfo() != null && friendArticleNewEntity.getReplyInfo().size() > 0)) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            if (friendArticleNewEntity.getReplyInfo() != null && friendArticleNewEntity.getReplyInfo().size() > 0) {
                rv_comments.setVisibility(View.VISIBLE);
            } else {
                rv_comments.setVisibility(View.GONE);
            }
            replyAdapter.getData().clear();
            replyAdapter.setNewData(friendArticleNewEntity.getReplyInfo());
            replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError() {

    }

    /**
     * Opens the detail screen from another fragment, going through newInstance so the entity
     * travels in the arguments.
     */
    public static void launch(BaseMvpFragment baseMvpFragment, FriendArticleNewEntity article) {
        baseMvpFragment.startFragment(FriendCircleDetailFragment.newInstance(article));
    }

    /**
     * Bottom menu with a single delete entry. The id and type are handed to its selection
     * listener, which decides what gets deleted.
     */
    final void showDeleteMenu(String id, String type) {
        List<String> strings = new ArrayList<>();
        strings.add("删除");
        BottomListDialog mDeleteMenu = new BottomListDialog(getActivity());
        mDeleteMenu.show("", strings, new DeleteMenuSelectedListener(this, id, type));
        mDeleteMenu.display();
    }

    /**
     * Parses with the default locale and returns the epoch milliseconds as a decimal string. On
     * any parse failure, including a null date string, it prints the stack trace and returns an
     * empty string.
     */
    private String parseTimeMillis(String timeStr, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(timeStr);
            return String.valueOf(date.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
