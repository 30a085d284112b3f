/*
 * Shows a shared card message for a person, a group, a subscription account or a link, and opens
 * the matching page when tapped. inflateContentView caches the arrow, portrait and text views;
 * bindContentView chooses the arrow side from the message direction, labels the card by its
 * numeric card type and loads the avatar with Glide. onItemClick finds the first active fragment
 * of the foreground activity and pushes a detail fragment chosen by the same card type. The type
 * codes are read in both binding and clicking, so adding a type means changing both places.
 */
package com.pelrevel.nim.nim.session.viewholder;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentationMagician;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.GroupProfileFragment;
import com.pelrevel.nim.module.contact.ui.SubscriptionInfoFragment;
import com.pelrevel.nim.module.contact.ui.UserProfileFragment;
import com.pelrevel.nim.module.find.ui.ArticleDetailFragment;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.ActivityStack;

import java.util.List;

public class MsgViewHolderBusinessCard extends MsgViewHolderBase {
    /**
     * Exactly one of the two arrows is visible after a bind, on the side matching the message
     * direction.
     */
    private View iv_arrow_left, iv_arrow_right;
    private RoundedImageView iv_portrait;
    private TextView tv_name, tv_type;

    public MsgViewHolderBusinessCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        final BusinessCardAttachment attachment = (BusinessCardAttachment) message.getAttachment();
        // A null attachment skips binding entirely, leaving the text and image from any earlier
        // bind in place.
        if (attachment == null)
            return;

        if (isReceivedMessage()) {
            iv_arrow_left.setVisibility(View.VISIBLE);
            iv_arrow_right.setVisibility(View.GONE);
        } else {
            iv_arrow_left.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }

        tv_name.setText(attachment.getName());
        // The placeholder starts as the person portrait and only type 2 switches it to the group
        // image. Labels: 1 gives the person-card text, 2 the group-card text, 3 the
        // subscription-card text, and every other value, including 4, the link text.
        int defaultImg = R.mipmap.ic_default_portrait;
        if (attachment.getCardType() == 1) {
            tv_type.setText("个人名片");
        } else if (attachment.getCardType() == 2) {
            tv_type.setText("群聊名片");
            defaultImg = R.mipmap.ic_default_group;
        } else if (attachment.getCardType() == 3) {
            tv_type.setText("订阅号名片");
        } else {
            tv_type.setText("链接");
        }


        // The chosen default is used both while loading and when loading fails, so a card whose
        // avatar cannot be fetched still shows an image that fits its type; centerCrop fills the
        // rounded view.
        Glide.with(context).load(attachment.getAvatar()).apply(new RequestOptions().centerCrop().placeholder(defaultImg).error(defaultImg)).into(iv_portrait);

    }

    @Override
    protected void inflateContentView() {
        iv_arrow_left = view.findViewById(R.id.iv_arrow_left);
        iv_arrow_right = view.findViewById(R.id.iv_arrow_right);
        iv_portrait = view.findViewById(R.id.iv_portrait);
        tv_name = view.findViewById(R.id.tv_name);
        tv_type = view.findViewById(R.id.tv_type);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Opening a card needs a fragment to push from, so it happens only when the top activity
        // is a FragmentActivity whose first active fragment is a BaseMvpFragment; otherwise the
        // tap does nothing beyond the base handling.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null && topActivity instanceof FragmentActivity) {
            List<Fragment> temp=FragmentationMagician.getActiveFragments(((FragmentActivity) topActivity).getSupportFragmentManager());
            if (temp.size() > 0 && temp.get(0) instanceof BaseMvpFragment) {
                BusinessCardAttachment attachment = (BusinessCardAttachment) message.getAttachment();
                // Type 1 opens a user profile for the card ID, 2 looks the team up by that ID and
                // opens its profile, 3 opens subscription info with the card's name and ID, and 4
                // opens an article detail; unlike binding, any other type is ignored here rather
                // than treated as a link.
                if (attachment.getCardType() == 1) {
                    UserProfileFragment.start(((BaseMvpFragment) temp.get(0)), attachment.getBusinessCardID());
                } else if (attachment.getCardType() == 2) {
                    ((BaseMvpFragment) temp.get(0)).start(GroupProfileFragment.newInstance(NimUIKit.getTeamProvider().getTeamById(attachment.getBusinessCardID())));
                } else if (attachment.getCardType() == 3) {
                    ((BaseMvpFragment) temp.get(0)).start(SubscriptionInfoFragment.newInstance(attachment.getName(), attachment.getBusinessCardID(), 0));
                } else if (attachment.getCardType() == 4) {
                    // 打开文章
                    ((BaseMvpFragment) temp.get(0)).start(ArticleDetailFragment.newInstance(attachment.getName(), attachment.getBusinessCardID(),true));
                }
            }
        }
    }

    @Override
    protected int getContentResId() {
        // Supplies the layout whose ids inflateContentView looks up.
        return R.layout.nim_message_item_businesscard;
    }

    @Override
    protected int leftBackground() {
        // Returns 0 for both sides, so this holder names no bubble background resource.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
