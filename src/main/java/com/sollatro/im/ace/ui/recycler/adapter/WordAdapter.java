/*
 * Displays either message-board posts or activity lines in one RecyclerView, and the public
 * wordMode flag decides which for the whole list. getItemViewType() turns that flag into a view
 * type, and onCreateViewHolder() builds a WordHolder or an ActvtHolder. onBindViewHolder() then
 * branches on the holder class and casts the data item to BoardMsg or Actvt to match, so the list
 * contents must agree with wordMode. Taps on a post's avatar open the sender's page unless the
 * sender matches the current user or myUserId. Taps and long presses on a post are posted to the
 * default EventBus as MainEvent codes 1606 and 1607.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.table.Actvt;
import com.sollatro.im.ace.data.table.BoardMsg;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.UserUtils;
import com.sollatro.im.ace.ui.recycler.holder.ActvtHolder;
import com.sollatro.im.ace.ui.recycler.holder.WordHolder;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 留言适配器
 */
public class WordAdapter extends RvAdapterExV1<RecyclerView.ViewHolder> {
    /**
     * true means every row is a message post; false means every row is an activity line.
     */
    public boolean wordMode = true;
    /**
     * Id of a user whose avatar taps should not open a profile page; 0 until the caller sets it.
     */
    public long myUserId = 0;

    public WordAdapter(List data, Context ctx) {
        super(data, ctx);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // An empty data list binds nothing.
        if (RvHelper.getCount(data) == 0) return;
        if (holder instanceof WordHolder) { // 留言模式
            try {
                final WordHolder h = (WordHolder)holder;
                final BoardMsg item = (BoardMsg)data.get(position);

                final UserBase sender = item.getUserObj();
                // With no sender: the default avatar, no name and no click listener.
                if (sender != null) {
                    GlideUtils.loadUrlImage(sender.getAvatar(), h.rivAvatar, context);
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override public void onClick(final View v) {
                            // Both checks must pass, so tapping your own avatar or the avatar of
                            // myUserId does nothing.
                            if (!UserUtils.isCurrentUser(sender) && myUserId != sender.id)
                                PageUtils.openUserPage(sender, context);
                        }
                    }, h.rivAvatar);
                    h.tvName.setText(sender.getNickname());
                } else {
                    GlideUtils.loadUrlImage(null, h.rivAvatar, context);
                    h.rivAvatar.setOnClickListener(null);
                    h.tvName.setText("");
                }

                h.tvSign.setText(item.getContent());

                // A cover is shown only when the item has a non-empty cover; otherwise the image
                // is hidden, so a reused row does not keep an old picture.
                if (!TextUtils.isEmpty(item.getCover())) {
                    GlideUtils.loadUrlCover(item.getCover(), h.ivRefer, context);
                    h.ivRefer.setVisibility(View.VISIBLE);
                } else h.ivRefer.setVisibility(View.GONE);

                final BoardMsg.ReplybmEntity replybmObj = item.getReplybmObj();
                if (replybmObj != null) {
                    final UserBase replyUser = replybmObj.getUser();
                    if (replyUser != null) {
                        final String txt = replyUser.getNickname() + "：" + replybmObj.getContent();
                        final SpannableString ss = new SpannableString(txt);
                        // Only the nickname is coloured green, up to the full-width colon. For
                        // example, nickname "Ann" and content "hi" give "Ann：hi", where indexOf
                        // finds 3 and the span covers characters 0 to 3.
                        ss.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_green)), 0, txt.indexOf("："), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        h.tvOrginal.setText(ss);
                        h.tvOrginal.setVisibility(View.VISIBLE);
                    }
                } else h.tvOrginal.setVisibility(View.GONE);

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override public void onClick(final View v) {
                        // A tap sends event 1606 with this post, so the code subscribed to
                        // MainEvent decides what happens.
                        EventBus.getDefault().post(new MainEvent(1606, item));
                    }
                }, h.rootView);
                BindHelper.bindLongClick(new View.OnLongClickListener() {
                    @Override public boolean onLongClick(final View v) {
                        // Returning true consumes the long press, so a click does not follow it.
                        EventBus.getDefault().post(new MainEvent(1607, item));
                        return true;
                    }
                }, h.rootView);
            } catch (final Throwable e) {
                LogUtils.e(e);
            }
        } else if (holder instanceof ActvtHolder) { // 动态模式
            try {
                final ActvtHolder h = (ActvtHolder)holder;
                final Actvt item = (Actvt)data.get(position);
                final UserBase sender = item.getUserObj();
                final String name;
                if (sender != null) {
                    // When there is no sender, the name is empty and no avatar listener is bound.
                    name = sender.nickname;
                    GlideUtils.loadUrlImage(sender.getAvatar(), h.rivAvatar, context);
                    // The profile-opening listener goes on both the avatar and the whole row.
                    BindHelper.bindClick(new View.OnClickListener() {
                        @Override public void onClick(final View v) {
                            if (!UserUtils.isCurrentUser(sender) && myUserId != sender.id)
                                PageUtils.openUserPage(sender, context);
                        }
                    }, h.rivAvatar, h.itemView);
                } else name = "";
                final String did = item.did;
                final String what = item.what;
                // For example, name "Ann", did "liked" and what "a photo" give "Ann liked a
                // photo", which is 17 characters long.
                final String txt = name + " " + did + " " + what;
                final SpannableString span = new SpannableString(txt);
                // The font_light span covers the name, which is characters 0 to 3 in the example;
                // an empty name gives an empty span.
                span.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.font_light)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The start is 17 - 7 - 1 = 9 in the example, so the green span covers the space
                // before "a photo" and runs to the end. A null did or what becomes "null" in txt,
                // but what.length() throws, and the catch below logs that.
                span.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.font_green)), txt.length() - what.length() - 1, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                h.tvDowhat.setText(span);
            } catch (final Throwable e) {
                LogUtils.e(e);
            }
        } else LogUtils.e(holder);
    }

    @Override public int getItemViewType(final int position) {
        // Every position gets the same type, so a list never mixes posts and activity lines.
        return wordMode ? 0 : 1;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Type 0 builds a WordHolder from item_word, and any other type builds an ActvtHolder from
        // item_item_actvt.
        return viewType == 0 ? new WordHolder(RvHelper.inflateView(R.layout.item_word, parent))
                : new ActvtHolder(RvHelper.inflateView(R.layout.item_actvt, parent));
    }
}
