/*
 * Profile navigation menu whose rows take a left icon and a title from the parallel arrays
 * Arrays.tabIcons and Arrays.tabTitles, indexed by position. Tapping a row starts a fixed activity
 * per position: settings, fans, stars, notifications, wallet, then orders for positions 0 to 5.
 * The data list given to the constructor is not read while binding. Row content comes only from
 * the arrays.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.constant.Arrays;
import com.sollatro.im.ace.ui.actvt.InfoSetActvt;
import com.sollatro.im.ace.ui.actvt.NtfActvt;
import com.sollatro.im.ace.ui.actvt.NtfFanActvt;
import com.sollatro.im.ace.ui.actvt.NtfStarActvt;
import com.sollatro.im.ace.ui.actvt.OrderListActvt;
import com.sollatro.im.ace.ui.actvt.WalletActvt;
import com.sollatro.im.ace.ui.recycler.holder.NavHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class NavAdapter extends RvAdapterExV1 {

    public NavAdapter(List data, Context context) {
        super(data, context);
    }

    public NavHolder createHolder(ViewGroup parent, int viewType) {
        return new NavHolder(RvHelper.inflateFullWidth(R.layout.item_nav, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NavHolder) holder, position);
    }

    /**
     * A position past the end of either array throws ArrayIndexOutOfBoundsException, which the
     * catch logs, leaving the row unbound.
     */
    public void bindHolder(NavHolder holder, final int position) {
        try {

            // Only the left drawable is set. Passing 0 for the other sides clears them.
            holder.tvNav.setCompoundDrawablesWithIntrinsicBounds(Arrays.tabIcons[position], 0, 0, 0);
            holder.tvNav.setText(Arrays.tabTitles[position]);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions outside 0 to 5 fall through the switch, so those rows do nothing
                    // when tapped.
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, InfoSetActvt.class));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, NtfFanActvt.class));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, NtfStarActvt.class));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, NtfActvt.class));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, WalletActvt.class));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, OrderListActvt.class));
                            break;
                    }
                }
            }, holder.itemView);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

}
