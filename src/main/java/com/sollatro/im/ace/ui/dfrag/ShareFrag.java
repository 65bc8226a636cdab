/*
 * Bottom dialog that offers six share targets in a grid and shares the ShareContent passed in its
 * arguments. initView gets the social controller from the host activity when the host implements
 * ShareListener, then reads the content from the bundle, and dismisses if either is missing. Each
 * cell pairs an icon with a label from the share_texts array. Tapping a cell dismisses the dialog,
 * maps the label to a SHARE_MEDIA, prepares the share through UmengUtils and, when that returns
 * true, posts it and logs the outcome. The main button only dismisses.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.base.BaseDFragV1;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.umeng.ShareListener;
import com.sollatro.im.ace.umeng.UmengUtils;
import com.sollatro.im.common.widget.FalseGridView;
import com.sollatro.im.common.widget.MFButton;
import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 描述:分享碎片
 */
public class ShareFrag extends BaseDFragV1 {
    @InjectView(R.id.grid_share)
    FalseGridView gridShare;
    @InjectView(R.id.btn_main)
    MFButton btnMain;
    /**
     * Maps a display label to a share medium. Lookups use the strings shown in the grid, so keys
     * must match share_texts exactly.
     */
    private Map<String, SHARE_MEDIA> shareTargets;
    private UMSocialService controller;
    private ShareContent shareContent;

    /**
     * The content travels as a Serializable under share_content and is read back in initView.
     */
    public static ShareFrag newInstance(ShareContent shareContent) {
        ShareFrag fragment = new ShareFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_content", shareContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        shareTargets = UmengUtils.getShareMediaMap();
        // The controller comes only from a host implementing ShareListener. With any other host it
        // stays null and the dialog closes.
        if (getActivity() instanceof ShareListener)
            controller = ((ShareListener) getActivity()).getController();
        if (controller == null) {
            dismiss();
        } else {
            // Rejects missing arguments, missing content, or content of another type before the
            // cast below.
            if (getArguments() == null || getArguments().getSerializable("share_content") == null || !(getArguments().getSerializable("share_content") instanceof ShareContent)) {
                SMsg.show("获取分享内容失败");
                dismiss();
            } else {
                shareContent = (ShareContent) getArguments().getSerializable("share_content");
                // Icons for the six cells, in the same order as share_texts, so cell n shows
                // indies[n] and shareTexts[n].
                final int[] indies = {R.mipmap.share_wechat, R.mipmap.share_circle, R.mipmap.share_sina, R.mipmap.share_qq, R.mipmap.share_qzone, R.mipmap.share_email};

                final String[] shareTexts = getResources().getStringArray(R.array.share_texts);

                gridShare.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // Fixed at six to match indies. share_texts needs at least six entries, or
                        // getView fails for a later cell.
                        return 6;
                    }

                    @Override
                    public Object getItem(int i) {
                        // Cells are never looked up by item or id; getView works from the position
                        // alone.
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(final int position, View view, ViewGroup viewGroup) {
                        // A fresh cell is inflated on every call, and the passed-in view is not
                        // reused.
                        LinearLayout shareWindow = (LinearLayout) inflater.inflate(R.layout.item_frag_share, viewGroup, false);
                        ImageView head = (ImageView) shareWindow.findViewById(R.id.iv_share);
                        TextView name = (TextView) shareWindow.findViewById(R.id.tv_share);
                        head.setImageResource(indies[position]);
                        name.setText(shareTexts[position]);
                        shareWindow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                                // For example, tapping cell 2 looks up shareTexts[2] in
                                // shareTargets. A label with no entry gives a null medium.
                                SHARE_MEDIA shareMedia = shareTargets.get(shareTexts[position]);
                                // A false result from UmengUtils.share shows the unknown share
                                // type message, and nothing is posted.
                                boolean check = UmengUtils.share(controller, shareContent, getActivity(), shareMedia);

                                if (!check)
                                    SMsg.show("未知的分享类型");
                                else {
                                    // The listener only logs the status code, entity and medium
                                    // when posting completes; onStart does nothing.
                                    controller.postShare(getActivity(), shareMedia, new SocializeListeners.SnsPostListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
                                            LogUtils.e(i);
                                            LogUtils.e(socializeEntity);
                                            LogUtils.e(share_media);
                                        }
                                    });
                                }
                            }
                        });
                        return shareWindow;
                    }
                });
                // The main button closes the dialog without sharing.
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                }, btnMain);
            }

        }
    }

    /**
     * Bus events are not used by this dialog.
     */
    @Override
    public void dealEvent(MainEvent mainEvent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_share;
    }

    /**
     * Docks the dialog at the bottom, full width and content height, with the Dialog_Bottom
     * animation. Errors are logged and the window keeps its defaults.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Window win = getDialog().getWindow();
            win.setGravity(Gravity.BOTTOM);
            getDialog().setCanceledOnTouchOutside(true);
            win.getAttributes().windowAnimations = R.style.Dialog_Bottom;
            win.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            win.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Throwable e) {
            LogUtils.e(e);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless gray dialog style. inflater is the inherited field used by the grid adapter's
        // getView.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogFrag_Gray);
        inflater = getActivity().getLayoutInflater();
    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {

    }
}
