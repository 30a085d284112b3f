/*
 * Centered dialog that shows a task's description and up to three of its images, with a close
 * control and a click target on each image. initView gives the close view and each image view its
 * own listener object built with this dialog. setTask stores the task, writes its description and
 * splits its image string on commas. From the number of entries it decides which of the three
 * image views to show, then loads each URL into its view with Glide. setListener stores an
 * OnTaskImageClickListener, whose callback takes the task and a slot index.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseCenterDialog;
import com.pelrevel.nim.api.result.entity.MyTaskEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

public class MyTaskDetailDialog extends BaseCenterDialog {
    /**
     * Callback for an image tap; it takes the current task and the index of an image slot.
     */
    public interface OnTaskImageClickListener {
        void onImageClick(MyTaskEntity task, int pos);
    }

    private TextView contentView;
    private ImageView closeView;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    OnTaskImageClickListener listener;
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * The task last passed to setTask, stored even when that value is null.
     */
    MyTaskEntity task;

    public MyTaskDetailDialog(Context context) {
        super(context);
    }

    public void setListener(OnTaskImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View contentView) {
        // The field contentView is the description TextView and shadows the method parameter, so
        // this. is needed to keep the two apart.
        this.contentView = contentView.findViewById(R.id.tv_content);
        closeView = contentView.findViewById(R.id.iv_close);
        imageView1 = contentView.findViewById(R.id.iv1);
        imageView2 = contentView.findViewById(R.id.iv2);
        imageView3 = contentView.findViewById(R.id.iv3);
        closeView.setOnClickListener(new TaskDetailCloseClickListener(this));
        imageView1.setOnClickListener(new TaskDetailImage1ClickListener(this));
        imageView2.setOnClickListener(new TaskDetailImage2ClickListener(this));
        imageView3.setOnClickListener(new TaskDetailImage3ClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_my_task_detail;
    }

    /**
     * Must run after initView, since every view it touches is looked up there. A null task is
     * stored, but the text and images already on screen stay as they were.
     */
    public void setTask(MyTaskEntity task) {
        this.task = task;
        if (task != null) {
            contentView.setText(task.getDesc());
            // A null or empty imgs string skips all image handling, so the image views keep their
            // current visibility and content.
            if (!TextUtils.isEmpty(task.getImgs())) {
                List<String> imgList = com.pelrevel.library.utils.StringUtils.splitToList(task.getImgs(), ",");
                if (imgList != null && imgList.size() > 0) {
                    // Example: if the split of "a.jpg,b.jpg" yields two entries, views 1 and 2 are
                    // shown and view 3 is INVISIBLE. INVISIBLE, not GONE, keeps the unused slot's
                    // space, so the shown images stay in place. A list longer than three matches
                    // none of these branches and changes nothing.
                    if (imgList.size() == 1) {
                        imageView1.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.INVISIBLE);
                        imageView3.setVisibility(View.INVISIBLE);
                        // Every load here uses the same options: center-crop, disk caching under
                        // DiskCacheStrategy.ALL, and the same mipmap as both placeholder and error
                        // image.
                        com.bumptech.glide.Glide.with(context).load(imgList.get(0))
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.icon_mall_small)
                                        .error(R.mipmap.icon_mall_small))
                                .into(imageView1);
                    } else if (imgList.size() == 2) {
                        imageView1.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.INVISIBLE);
                        com.bumptech.glide.Glide.with(context).load(imgList.get(0))
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.icon_mall_small)
                                        .error(R.mipmap.icon_mall_small))
                                .into(imageView1);
                        com.bumptech.glide.Glide.with(context).load(imgList.get(1))
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.icon_mall_small)
                                        .error(R.mipmap.icon_mall_small))
                                .into(imageView2);
                    } else if (imgList.size() == 3) {
                        // Three entries map one-to-one onto the three views, in list order.
                        imageView1.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context).load(imgList.get(0))
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.icon_mall_small)
                                        .error(R.mipmap.icon_mall_small))
                                .into(imageView1);
                        com.bumptech.glide.Glide.with(context).load(imgList.get(1))
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.icon_mall_small)
                                        .error(R.mipmap.icon_mall_small))
                                .into(imageView2);
                        com.bumptech.glide.Glide.with(context).load(imgList.get(2))
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.icon_mall_small)
                                        .error(R.mipmap.icon_mall_small))
                                .into(imageView3);
                    }
                }
            }
        }
    }
}
