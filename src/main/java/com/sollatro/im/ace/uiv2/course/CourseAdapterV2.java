/*
 * Shows CourseV2 items in a RecyclerView using a single view type. Each row loads the cover image
 * through GlideUtils and shows a caption of title and tag. A tap opens CourseDetailActvt with the
 * course's web link and share data. Rows come from the inherited items list, which the caller
 * fills through setItems.
 */
package com.sollatro.im.ace.uiv2.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.LinkUtils;
import com.sollatro.im.ace.ui.actvt.CourseDetailActvt;
import com.sollatro.im.ace.ui.recycler.adapter.RvAdapterV1;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

public class CourseAdapterV2 extends RvAdapterV1 {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CourseHolderV2 createHolder(ViewGroup parent, int viewType) {
        return new CourseHolderV2(RvHelper.inflateView(R.layout.item_coursev2, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder is the only source of holders here.
        bindHolder((CourseHolderV2) holder, position);
    }

    public void bindHolder(CourseHolderV2 holder, final int position) {
        // Any failure while binding is logged, and the row is left as far as it got. Examples are
        // a non-CourseV2 item or a context that is not an Activity.
        try {
            CourseV2 c = (CourseV2) items.get(position);
            // The row's context is cast to Activity because both the image load and startActivity
            // take the Activity.
            Activity a = (Activity) holder.itemView.getContext();
            GlideUtils.loadUrlCover(c.cover, holder.ivCourseCover, a);
            // For title "Oil" and tag "Basics" the caption reads "Oil/Basics"; a null part prints
            // as "null".
            holder.tvCourseTitle.setText(c.title + "/" + c.tag);
            // Final copies let the click listener read this row's course and activity when it
            // fires later.
            final CourseV2 course = c;
            final Activity activity = a;
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseV2 video = new CourseV2();
                    video.id = course.id;
                    ShareContent content = new ShareContent();
                    content.fake = true;
                    content.id = course.id;
                    // Extras carry the screen title, the link built from the course id, the share
                    // content and a flag to show the share action.
                    activity.startActivity(new Intent(activity, CourseDetailActvt.class).putExtra("title", "教程")
                            .putExtra("url", LinkUtils.getOpenApiCourseLink(course.id))
                            .putExtra("share_content", content)
                            .putExtra("show_share", true));
                }
            }, holder.itemView);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
