/*
 * Binds posts for a social feed. Each row shows the author avatar, name, collapsible text, elapsed
 * time, a like list, a reply list, and either one picture, a three-column picture grid or nothing.
 * All user actions flow out through one ActionListener: the like popup, reply taps, picture taps
 * and delete. Small inner listener classes capture the row's BaseViewHolder and read
 * getAdapterPosition() at click time, so the reported position follows later insertions or
 * removals. For a single picture, the file is first downloaded so its size can be read, and
 * AspectImageTarget then picks one of four image views by aspect ratio.
 */
package com.pelrevel.nim.module.find.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.ActionItem;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.popuwindow.SocialActionPopup;
import com.pelrevel.nim.util.TextParser;
import com.pelrevel.nim.widget.CollapsibleTextView;
import com.pelrevel.nim.widget.FavortListView;
import com.pelrevel.nim.widget.SpanClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FriendCircleAdapter extends BaseQuickAdapter<FriendArticleNewEntity, BaseViewHolder> {

    /**
     * When false, the popup trigger iv_dialog is hidden on every row. When true, its layout
     * visibility is left as is.
     */
    private boolean showDelete;
    /**
     * These two fields are reassigned on each convert, so they refer only to the adapters of the
     * most recently bound row.
     */
    FavortAdapter pointAdapter;
    ReplayCircleAdapter replyAdapter;
    ActionListener listener;
    /**
     * This field hides the base adapter's mContext. All code in this class, including the inner
     * classes, uses the context passed to the constructor.
     */
    Context mContext;

    /**
     * Callback contract as invoked here. onPopupItemClick reports a popup action. onReplyClick and
     * onReplyTo come from reply taps. onCommentClick carries post position and picture index from
     * picture taps. onImageClick carries the post position from the delete button.
     */
    public interface ActionListener {
        void onPopupItemClick(int position, int action, ActionItem actionItem, View view);

        void onReplyClick(int position, int commentIndex, String s);

        void onCommentClick(int position, int commentId);

        void onReplyTo(String replyTo, int position, String commentId, int type);

        void onImageClick(int position);
    }
    /**
     * The list given to the constructor, kept so updateEntity can replace an element in place. If
     * null was passed, updateEntity does nothing.
     */
    List<FriendArticleNewEntity> entities;

    /**
     * Takes a context, so the hidden mContext field is usable even before the adapter is attached
     * to a RecyclerView.
     */
    public FriendCircleAdapter(@Nullable List<FriendArticleNewEntity> data, Context context, boolean showDelete) {
        super(R.layout.item_friend_article, data);
        mContext = context;
        entities = data;
        this.showDelete = showDelete;
    }

    public List<FriendArticleNewEntity> getEntities() {
        return entities;
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendArticleNewEntity item) {
        helper.setText(R.id.tv_name, item.getUserName());
        ImageView ivDialog = helper.getView(R.id.iv_dialog);
        View view = helper.getView(R.id.view);
        View item12 = helper.getView(R.id.item);
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        RecyclerView recyclerView1 = helper.getView(R.id.rv_comments);
        // A new LinearLayoutManager and new like and reply adapters are created on every bind, so
        // nothing from a recycled row's earlier post stays attached.
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        FavortListView favortListView = helper.getView(R.id.favortListTv);
        pointAdapter = new FavortAdapter();
        // Tapping a name span in the like list does nothing.
        favortListView.setSpanClickListener(new SpanClickListener(){
            @Override
            public void onSpanClick(int position) {
            }
        });
        List<FriendArticleNewEntity.PointRatioBean> pointRatioBean = item.getPointRatio();
        List<FriendArticleNewEntity.ReplyInfoBean> replyInfos = item.getReplyInfo();
        replyAdapter = new ReplayCircleAdapter(replyInfos);

        // The listener keeps this row's reply list so a tap can look up the reply by index.
        replyAdapter.setListener(new ReplyClickListener(replyInfos, helper));

        // The bottom panel appears if the post has at least one like or at least one reply, and is
        // removed only when both are null or empty.
        if (pointRatioBean != null && pointRatioBean.size() > 0 || replyInfos != null && replyInfos.size() > 0 ) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        if (!showDelete) {
            helper.getView(R.id.iv_dialog).setVisibility(View.GONE);
        }
        // The divider view is set here and then overwritten by the reply check below. In effect
        // the divider follows the replies only. A post with likes but no replies ends with the
        // divider GONE.
        if (pointRatioBean != null && pointRatioBean.size() > 0) {
            favortListView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            favortListView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        recyclerView1.setAdapter(replyAdapter);
        pointAdapter.setPointRatios(pointRatioBean);
        favortListView.setAdapter(pointAdapter);
        pointAdapter.refresh();
        if (replyInfos != null && replyInfos.size() > 0) {
            recyclerView1.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            recyclerView1.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        // A new popup is built per bind. Its first action's title switches on pointRatioState: 1
        // gives the un-like title, and any other value gives the like title. update() then
        // refreshes the popup with it.
        SocialActionPopup pop = new SocialActionPopup(mContext);
        if (item.getPointRatioState() == 1) {
            pop.getActions().get(0).mTitle = "取消";
        } else {
            pop.getActions().get(0).mTitle = "赞";
        }
        pop.update();
        ivDialog.setOnClickListener(new LikePopupClickListener(pop, helper, item12));
        CollapsibleTextView ivExpandable = helper.getView(R.id.tvTest);
        ivExpandable.setContent(TextParser.getInstance().parse(item.getInfo(), mContext));
        // An empty string means the creation time could not be parsed, and then the raw createTime
        // text is shown. Otherwise the text comes from DateUtil.formatElapsed with the
        // milliseconds between now and creation.
        String createMillis = formatTimeMillis(item.getCreateTime(),"yyyyMMddHHmmss");
        helper.setText(R.id.tv_time, createMillis.isEmpty() ? item.getCreateTime() : DateUtil.formatElapsed(
                item.getCreateTime(),
                System.currentTimeMillis() - Long.parseLong(createMillis)
        ));
        TextView tvDel = helper.getView(R.id.tv_delete);
        // The delete text shows only for the current user's own posts. If looking up or comparing
        // the user id throws, the exception is swallowed and tv_delete keeps whatever visibility
        // the recycled view had.
        try {
            if (AccountManager.getUserId().equals(item.getUserId())) {
                tvDel.setVisibility(View.VISIBLE);
            } else {
                tvDel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // Delete is reported through onImageClick (see DeleteClickListener).
        helper.getView(R.id.tv_delete).setOnClickListener(new DeleteClickListener(helper));
        Glide.with(mContext)
                .load(item.getUserPic())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_image)
                        .error(R.mipmap.ic_default_image))
                .into((RoundedImageView) helper.getView(R.id.riv_header));

        FrameLayout flImg = helper.getView(R.id.fl_img);
        FrameLayout layoutOne = helper.getView(R.id.layout_one);
        ImageView ivVertical1 = helper.getView(R.id.iv_vertical_one);
        ImageView ivVertical2 = helper.getView(R.id.iv_vertical_two);
        ImageView ivHorizontal1 = helper.getView(R.id.iv_horizontal_one);
        ImageView ivHorizontal2 = helper.getView(R.id.iv_horizontal_two);

        // All four single-picture views report the post position and picture 0. AspectImageTarget later
        // decides which one is visible.
        ivVertical1.setOnClickListener(new VerticalOneClickListener(helper));
        ivVertical2.setOnClickListener(new VerticalTwoClickListener(helper));
        ivHorizontal1.setOnClickListener(new HorizontalOneClickListener(helper));
        ivHorizontal2.setOnClickListener(new HorizontalTwoClickListener(helper));
        // The multi-picture grid always uses three columns, so four pictures fill one row of three
        // plus one.
        RecyclerView recyclerView = helper.getView(R.id.rv_imgs);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        List<String> pics = item.getImgs();
        // The post's picture list is stored on ivVertical1 as a tag. AspectImageTarget compares
        // against it by reference to tell whether the row still shows the same post when the
        // download finishes.
        ivVertical1.setTag(R.id.iv_vertical_one, pics);

        // One picture uses the aspect-ratio layout, none hides the picture area, and two or more
        // use the grid.
        if (pics.size() == 1) {
            flImg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            layoutOne.setVisibility(View.VISIBLE);

            // downloadOnly fetches the file without decoding it to a bitmap, so AspectImageTarget
            // can read the real pixel size before choosing a view.
            Glide.with(mContext)
                    .downloadOnly().load(pics.get(0))
                    .into(new AspectImageTarget(ivVertical1, ivVertical2, ivHorizontal1, ivHorizontal2, pics, helper));

        } else if (pics.size() == 0) {
            flImg.setVisibility(View.GONE);
        } else {
            flImg.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The grid adapter is new per bind. Its item clicks report this post's position
            // together with the tapped picture's index.
            ImageAdapter friendImageAdapter = new ImageAdapter(pics);
            friendImageAdapter
                    .setOnItemClickListener(new ItemImageClickListener(helper));
            recyclerView.setAdapter(friendImageAdapter);
            friendImageAdapter.notifyDataSetChanged();
        }
    }

    // 1 竖长图，2 竖图，3 横图，4 横长图，-1 其他
    int getImageLayoutType(int width, int height) {
        // Uses integer division except in the type 2 and 3 checks. For 300 wide by 1000 high,
        // 1000/300 = 3, giving type 1. For 1000 wide by 400 high, 1000/400 = 2, which matches no
        // branch and gives -1.
        if ((height / width) >= 3) {
            return 1;
        } else if ((float) height / width < 2 && (float) height / width > 1.35) {
            return 2;
        } else if (((float) width / height) > 1 && ((float) width / height) < 2) {
            return 3;
        } else if ((width / height) >= 3) {
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * Parses dateNo with the given pattern in the default locale and returns epoch milliseconds as
     * a decimal string. Any exception, including a null or non-matching input, returns "".
     */
    private String formatTimeMillis(String dateNo, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = simpleDateFormat.parse(dateNo);
            return String.valueOf(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * popumenu item的点击事件
     */
    private class LikePopupClickListener implements android.view.View.OnClickListener {
        SocialActionPopup pop;
        BaseViewHolder helper;
        View view;

        LikePopupClickListener(SocialActionPopup pop, BaseViewHolder helper, View view) {
            this.pop = pop;
            this.helper = helper;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            pop.setOnActionClickListener(new SocialActionPopup.OnActionClickListener() {
                @Override
                public void onActionClick(ActionItem actionItem, int pos) {

                    if (listener != null) {
                        listener.onPopupItemClick(helper.getAdapterPosition(), pos, actionItem, view);
                    }
                }
            });
            pop.show(view);
        }
    }

    /**
     * Holds the reply list of the row it was created for, so a tap resolves the same reply the row
     * displayed even after the feed changes.
     */
    private class ReplyClickListener implements ReplayCircleAdapter.OnReplyClickListener {
        List<FriendArticleNewEntity.ReplyInfoBean> replyInfos;
        BaseViewHolder helper;

        ReplyClickListener(List<FriendArticleNewEntity.ReplyInfoBean> replyInfos, BaseViewHolder helper) {
            this.replyInfos = replyInfos;
            this.helper = helper;
        }

        @Override
        public void onReplyClick(int commentIndex) {
            if (listener != null) {
                // commentIndex must be a valid index into the reply list captured when this row
                // was bound. The user's own reply offers its delete; another one opens the comment input.
                FriendArticleNewEntity.ReplyInfoBean reply = replyInfos.get(commentIndex);
                if (AccountManager.getUserId().equals(reply.getUserId())) {
                    // The own-reply case passes the reply text, the literal 0, the reply id, and
                    // the row position as the last argument.
                    listener.onReplyTo(reply.getReplyInfo(), 0, reply.getId(), helper.getAdapterPosition());
                } else {
                    listener.onReplyClick(helper.getAdapterPosition(), commentIndex, reply.getUserId());
                }
            }
        }
    }

    /**
     * Receives the downloaded file of a single-picture post and shows the picture in one of the
     * four image views. The choice rests on the pixel size read from the file.
     */
    private class AspectImageTarget extends SimpleTarget<File> {
        ImageView ivVertical1;
        ImageView ivVertical2;
        ImageView ivHorizontal1;
        ImageView ivHorizontal2;
        BaseViewHolder helper;
        List<String> pics;

        public AspectImageTarget(ImageView ivVertical1, ImageView ivVertical2, ImageView ivHorizontal1, ImageView ivHorizontal2, List<String> pics, BaseViewHolder helper) {
            this.ivVertical1 = ivVertical1;
            this.ivVertical2 = ivVertical2;
            this.ivHorizontal1 = ivHorizontal1;
            this.ivHorizontal2 = ivHorizontal2;
            this.pics = pics;
            this.helper = helper;
        }

        @Override
        public void onResourceReady(File resource, Transition<? super File> transition) {
            // A reference comparison, not equals. If the row was rebound to another post in the
            // meantime, its tag holds a different list and this late result is dropped.
            if (ivVertical1.getTag(R.id.iv_vertical_one) != pics) {
                return;
            }

            // 只读取图片尺寸，不解码像素
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(resource.getPath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Square pictures are checked first because getImageLayoutType returns -1 for them.
            // They go center-cropped into ivVertical1, as types 2 and -1 do.
            if (width == height) {
                ivVertical1.setVisibility(View.VISIBLE);
                ivVertical2.setVisibility(View.GONE);
                ivHorizontal1.setVisibility(View.GONE);
                ivHorizontal2.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(pics.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into(ivVertical1);
            } else if (getImageLayoutType(width, height) == 1) { //长图
                ivVertical1.setVisibility(View.GONE);
                ivVertical2.setVisibility(View.VISIBLE);
                ivHorizontal1.setVisibility(View.GONE);
                ivHorizontal2.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(pics.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .fitCenter()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into(ivVertical2);
            } else if (getImageLayoutType(width, height) == 2) { //竖着的diamante
                ivVertical1.setVisibility(View.VISIBLE);
                ivVertical2.setVisibility(View.GONE);
                ivHorizontal1.setVisibility(View.GONE);
                ivHorizontal2.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(pics.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into(ivVertical1);
            } else if (getImageLayoutType(width, height) == 3) { //横着的diamante
                ivVertical1.setVisibility(View.GONE);
                ivVertical2.setVisibility(View.GONE);
                ivHorizontal1.setVisibility(View.VISIBLE);
                ivHorizontal2.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(pics.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into(ivHorizontal1);
            } else if (getImageLayoutType(width, height) == 4) { //扁的长图
                ivVertical1.setVisibility(View.GONE);
                ivVertical2.setVisibility(View.GONE);
                ivHorizontal1.setVisibility(View.GONE);
                ivHorizontal2.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(pics.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .fitCenter()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into(ivHorizontal2);
            } else {
                ivVertical1.setVisibility(View.VISIBLE);
                ivVertical2.setVisibility(View.GONE);
                ivHorizontal1.setVisibility(View.GONE);
                ivHorizontal2.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(pics.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into(ivVertical1);
            }

        }
    }

    /**
     * Tapping a grid picture reports the post position and the index of the tapped picture.
     */
    private class ItemImageClickListener implements BaseQuickAdapter.OnItemClickListener {

        BaseViewHolder helper;
        public ItemImageClickListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (listener != null) {
                listener.onCommentClick(helper.getAdapterPosition(), position);
            }
        }
    }
    /**
     * This and the three classes below are the same apart from which single-picture view they are
     * attached to. Each reports picture index 0, because a single-picture post has only that one.
     */
    private class VerticalOneClickListener implements android.view.View.OnClickListener {

        BaseViewHolder helper;

        public VerticalOneClickListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCommentClick(helper.getAdapterPosition(), 0);
            }
        }
    }
    private class VerticalTwoClickListener implements android.view.View.OnClickListener {
        BaseViewHolder helper;
        public VerticalTwoClickListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCommentClick(helper.getAdapterPosition(), 0);
            }
        }
    }

    private class HorizontalOneClickListener implements android.view.View.OnClickListener {
        BaseViewHolder helper;

        public HorizontalOneClickListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCommentClick(helper.getAdapterPosition(), 0);
            }
        }
    }
    private class HorizontalTwoClickListener implements android.view.View.OnClickListener {
        BaseViewHolder helper;

        public HorizontalTwoClickListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCommentClick(helper.getAdapterPosition(), 0);
            }
        }
    }
    /**
     * Reports the tapped post's current position through onImageClick.
     */
    private class DeleteClickListener implements android.view.View.OnClickListener {
        BaseViewHolder helper;
        public  DeleteClickListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onImageClick(helper.getAdapterPosition());
            }
        }
    }

    /**
     * 替换指定位置的条目并刷新列表
     *
     * @param position
     */
    public void updateEntity(FriendArticleNewEntity entity, int position) {
        // position must be a valid index into entities, or List.set throws. notifyDataSetChanged
        // then rebinds every visible row, not just the changed one.
        if (entities != null) {
            entities.set(position, entity);
            notifyDataSetChanged();
        }
    }
}
