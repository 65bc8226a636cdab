/*
 * Bottom dialog for changing the current user's gender with two radio buttons. initView checks the
 * button that matches the stored gender, where 1 means boy and any other value means girl. A later
 * check change sends 1 or 0 through UserCenter when the host is an ITBaseActivity. The reply comes
 * back as a bus event of type 6006, which hides the host's progress indicator, closes the dialog
 * and shows a success or error message.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseDFragV1;
import com.sollatro.im.ace.ui.base.ITBaseActivity;
import com.apkfuns.logutils.LogUtils;

/**
 * 描述:修改性别
 */
public class GenderDFrag extends BaseDFragV1 {
    /**
     * These three views are filled by GenderDFrag$$ViewInjector by id.
     */
    @InjectView(R.id.rb_boy)
    RadioButton rbBoy;
    @InjectView(R.id.rb_girl)
    RadioButton rbGirl;
    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static GenderDFrag newInstance() {
        GenderDFrag fragment = new GenderDFrag();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // The initial check happens before the listener is attached, so showing the current gender
        // does not trigger an edit.
        if (DrawApp.get().getUser_2().getGender() == 1)
            rbBoy.setChecked(true);
        else
            rbGirl.setChecked(true);

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than rb_boy counts as girl (0). Nothing is sent when the host is
                // not an ITBaseActivity, so the check moves without saving.
                if (i == R.id.rb_boy) {
                    if (getActivity() instanceof ITBaseActivity) {
                        UserCenter.editGender(1);
                    }
                } else {
                    if (getActivity() instanceof ITBaseActivity) {
                        UserCenter.editGender(0);
                    }
                }
            }
        });
    }

    @Override
    public void dealEvent(MainEvent mainEvent) {
        switch (mainEvent.getType()) {
            // Type 6006 is handled as the reply to the gender edit. The dialog closes on both
            // success and failure, and failure shows the event's own message.
            case 6006:
                if (getActivity() instanceof ITBaseActivity) {
                    ((ITBaseActivity) getActivity()).showPro(false);
                }
                if (mainEvent.isSuccess()) {
                    dismiss();
                    SMsg.show("修改性别成功");
                } else {
                    dismiss();
                    SMsg.show(mainEvent.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dfrag_gender;
    }

    /**
     * Docks the dialog at the bottom, full width and content height, with the Dialog_Bottom
     * animation. Errors are logged, not rethrown.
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
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogFrag_Gray);
        inflater = getActivity().getLayoutInflater();
    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        // Only events that canDeal accepts reach dealEvent, and anything thrown while handling one
        // is swallowed.
        if (canDeal(mainEvent)) {
            try {
                dealEvent(mainEvent);
            } catch (Throwable ignored) {
            }
        }
    }
}
