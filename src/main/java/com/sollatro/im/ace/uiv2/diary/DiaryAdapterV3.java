/*
 * Binds a user's diaries as cards, passing each card through a CardAdapterHelper when it is
 * created and again when it is bound. setItems puts an empty Diary at the front, so position 0 is
 * a start-new card with a fixed cover and no edit button. Every later position shows its album's
 * cover, creation day and an edit button. Starting a new diary posts event 3006 with a fake Diary
 * stamped with the current time; editing opens DiaryAddActvt, and tapping a real cover opens its
 * detail page.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.actvt.DiaryAddActvt;
import com.sollatro.im.ace.ui.actvt.DiaryDetailActvt;
import com.sollatro.im.ace.ui.recycler.adapter.RvAdapterV1;
import com.sollatro.im.ace.util.FormatUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.view.jameson.library.CardAdapterHelper;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

public class DiaryAdapterV3 extends RvAdapterV1 {
    private CardAdapterHelper cardHelper = new CardAdapterHelper();

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public DiaryHolderV3 createHolder(ViewGroup parent, int viewType) {
        final View view = RvHelper.inflateView(R.layout.item_albumme, parent);
        cardHelper.onCreateViewHolder(parent, view);
        return new DiaryHolderV3(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((DiaryHolderV3) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // The first card is a placeholder for starting a new diary
    @Override
    public void setItems(List data) {
        // Inserts into the caller's list itself, so the list must be non-null and mutable, and
        // each call adds one more placeholder at index 0.
        data.add(0, new Diary());
        super.setItems(data);
    }

    public void bindHolder(final DiaryHolderV3 h, final int position) {
        try {
            // The helper gets the position and the total count, and the count includes the
            // placeholder card.
            cardHelper.onBindViewHolder(h.itemView, position, getItemCount());

            final AlbumBase albumBase = (AlbumBase) this.items.get(position);
            final Activity activity = (Activity) h.itemView.getContext();

            if (activity != null) {
                // Position 0 is the placeholder from setItems, whose fields are unset, so it gets
                // a fixed cover instead of reading albumBase.
                if (position == 0) {
                    h.ivEdit.setVisibility(View.INVISIBLE);
                    h.tvCreated.setVisibility(View.VISIBLE);

                    // Cleared so a recycled holder does not keep an earlier card's date.
                    h.tvCreated.setText("");
                    GlideUtils.loadResCoverCached(R.mipmap.diary_cover_3, h.ivPhoto, activity);
                } else {
                    h.ivEdit.setVisibility(View.VISIBLE);
                    h.tvCreated.setVisibility(View.VISIBLE);

                    h.tvCreated.setText(FormatUtils.formatDay(new Date(albumBase.createTime)));
                    GlideUtils.loadUrlCoverDefault(albumBase.simg, h.ivPhoto, activity);
                }

                // Bound on every card, not only the placeholder.
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh Diary, flagged fake and stamped with the current time, is the
                        // data for event 3006; a tap on the placeholder's cover posts the same
                        // event.
                        final Diary diary = new Diary();
                        diary.setFake(true);
                        diary.setCreateTime(System.currentTimeMillis());

                        EventBus.getDefault().post(new MainEvent(3006, diary));
                    }
                }, h.tvStartScrawl);

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ivEdit is hidden on the placeholder, and this check also keeps the
                        // editor from opening with the empty Diary.
                        if (position != 0) {
                            final DiaryRough rough = new DiaryRough();
                            // The editor gets the existing album wrapped in a DiaryRough under the
                            // "diaryrough" extra.
                            rough.setDiary(albumBase);
                            activity.startActivity(new Intent(activity, DiaryAddActvt.class)
                                    .putExtra("diaryrough", rough));
                        }
                    }
                }, h.ivEdit);

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position != 0) {
                            // Only the album id is passed to the detail page.
                            DiaryDetailActvt.openPage(activity, albumBase.id);
                        } else {
                            final Diary diary = new Diary();
                            diary.setFake(true);
                            diary.setCreateTime(System.currentTimeMillis());

                            EventBus.getDefault().post(new MainEvent(3006, diary));
                        }
                    }
                }, h.ivPhoto);
            }
        } catch (Throwable e) {
            // Binding errors are logged, so one bad item does not stop the list from drawing.
            LogUtils.e(e);
        }
    }
}
