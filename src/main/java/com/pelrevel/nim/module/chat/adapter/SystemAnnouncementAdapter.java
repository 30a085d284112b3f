/*
 * Shows system notices with a relative send time, a title and rich content. The content is parsed
 * for emoji, and images in it load into the row's TextView through a UrlImageGetter created for
 * that row.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelrevel.nim.api.result.entity.NoticeInfo;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.image.UrlImageGetter;
import com.pelrevel.library.utils.EmojiParser;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SystemAnnouncementAdapter extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> {
    public SystemAnnouncementAdapter(@Nullable List<NoticeInfo> data) {
        super(R.layout.item_system_announcement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeInfo item) {
        // sendTime must be a 14-digit year-month-day-hour-minute-second string, parsed in the
        // default locale. The result goes to TimeUtil with false as the second argument, while the
        // search list passes true for message times.
        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(DateUtil.parse(item.getSendTime(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())), false));
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvContent = helper.getView(R.id.tv_content);
        // A new image getter is made on each bind and tied to this row's content view. Images
        // fetched for the content therefore go to the view that is currently showing this notice.
        UrlImageGetter urlImageGetter = new UrlImageGetter(tvContent, mContext, true);
        // The parsed content is set as the TextView's text, with emoji turned into images and
        // embedded pictures resolved through the getter.
        helper.setText(R.id.tv_content, EmojiParser.parse(item.getContent(), 0, urlImageGetter, null));
    }
}
