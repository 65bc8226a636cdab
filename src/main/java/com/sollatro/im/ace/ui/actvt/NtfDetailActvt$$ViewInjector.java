/*
 * Connects the views of the notification detail screen to the fields of NtfDetailActvt, and clears
 * them again. inject looks up each id in source, casts the view to the field's type and stores it
 * on target, and reset sets the same fields back to null. The six toolbar views are looked up as
 * optional, so a layout without them leaves those fields null. The nine body views are required,
 * and a missing one makes inject fail with the field name in the message. Only iv_left gets a
 * click listener, which forwards to target.goBack.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.widget.BoxRv;

/**
 * The bound on T lets one injector fill any subclass of NtfDetailActvt, since it only touches
 * fields declared there.
 */
public class NtfDetailActvt$$ViewInjector<T extends NtfDetailActvt> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A null description marks the lookup as optional: an absent id yields null, and castView
        // then stores null instead of failing.
        view = (View) finder.findOptionalView(source, R.id.bre_main, null);
        target.breMain = (BoxRv) finder.castView(view, R.id.bre_main, "field 'breMain'");
        view = (View) finder.findOptionalView(source, R.id.iv_left, null);
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The listener is attached only when iv_left exists, which matches goBack being bound as
        // optional.
        if (view != null) {
            view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.goBack(v);
                    }
                }
            );
        }
        view = (View) finder.findOptionalView(source, R.id.tv_mid, null);
        target.tvMid = (TextView) finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = (View) finder.findOptionalView(source, R.id.iv_right, null);
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findOptionalView(source, R.id.tv_right, null);
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = (View) finder.findOptionalView(source, R.id.tb_normal, null);
        target.tbNormal = (RelativeLayout) finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
        // From here on findRequiredView is used; it throws when the id is absent and names the
        // field from the description string.
        view = (View) finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = (View) finder.findRequiredView(source, R.id.iv_refer, "field 'ivRefer'");
        target.ivRefer = (ImageView) finder.castView(view, R.id.iv_refer, "field 'ivRefer'");
        view = (View) finder.findRequiredView(source, R.id.sv_normal, "field 'svNormal'");
        target.svNormal = (ScrollView) finder.castView(view, R.id.sv_normal, "field 'svNormal'");
        view = (View) finder.findRequiredView(source, R.id.et_input_inpage, "field 'etInputInpage'");
        target.etInputInpage = (EditText) finder.castView(view, R.id.et_input_inpage, "field 'etInputInpage'");
        view = (View) finder.findRequiredView(source, R.id.tv_send_inpage, "field 'tvSendInpage'");
        target.tvSendInpage = (TextView) finder.castView(view, R.id.tv_send_inpage, "field 'tvSendInpage'");
        view = (View) finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'");
        target.rlInput = (RelativeLayout) finder.castView(view, R.id.rl_input, "field 'rlInput'");
        view = (View) finder.findRequiredView(source, R.id.ll_input_inpage, "field 'llInputInpage'");
        target.llInputInpage = (LinearLayout) finder.castView(view, R.id.ll_input_inpage, "field 'llInputInpage'");
    }

    @Override
    public void reset(T target) {
        // Every field bound in inject is nulled here, the optional ones included, so the activity
        // releases its view references; a field added to inject needs a matching line here.
        target.breMain = null;
        target.ivLeft = null;
        target.tvMid = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tbNormal = null;
        target.rivAvatar = null;
        target.tvName = null;
        target.tvSign = null;
        target.ivRefer = null;
        target.svNormal = null;
        target.etInputInpage = null;
        target.tvSendInpage = null;
        target.rlInput = null;
        target.llInputInpage = null;
    }
}
