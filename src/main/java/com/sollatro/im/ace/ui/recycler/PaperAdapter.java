/*
 * Shows a list of Article items, with title, description, author name, creation time and a cover
 * image in the item_paper row. Tapping a row opens PaperDetailActvt with the article's link and a
 * share payload built from the same Article. onBindViewHolder logs binding failures instead of
 * throwing them.
 */
package com.sollatro.im.ace.ui.recycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.Article;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.actvt.PaperDetailActvt;
import com.sollatro.im.ace.ui.recycler.holder.PaperHolder;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class PaperAdapter extends RvAdapterExV1 {

    public PaperAdapter(List data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemCount() {
        // The count comes from RvHelper.getCount on the shared data list rather than from
        // data.size() directly.
        return RvHelper.getCount(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperHolder(RvHelper.inflateFullWidth(R.layout.item_paper, parent));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        try {
            PaperHolder holder = (PaperHolder) h;

            // Each entry must be an Article. Any other type throws ClassCastException, which the
            // catch below logs.
            final Article entity = (Article) data.get(position);

            holder.tvTitle.setText(entity.getTitle());
            holder.tvBrief.setText(entity.getDescriptionDisplay());
            holder.tvName.setText(entity.getName());
            holder.tvTime.setText(entity.getCreatetimeDisplay());

            GlideUtils.loadUrlCover(entity.getCover(), holder.ivCover, context);

            // The listener captures this position's entity, so each rebind of a recycled holder
            // rebinds the click to the new article.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share payload is built at tap time from the captured Article, not when
                    // the row is bound.
                    ShareContent content = new ShareContent(entity);
                    context.startActivity(new Intent(context, PaperDetailActvt.class)
                            .putExtra("title", "画报")
                            .putExtra("url", entity.getLinkDisplay())
                            .putExtra("share_content", content)
                            .putExtra("show_share", true)
                    );
                }
            }, holder.itemView);

        } catch (Throwable e) {
            // When binding fails, the holder keeps whatever text and image it had from its
            // previous binding.
            LogUtils.e(e);
        }
    }
}
