/*
 * Chat screen with one other user. It takes that user from the "chat_obj" extra, shows the
 * messages MsgCenter keeps for their id in an XRecyclerView, and posts typed text through
 * MsgCenter. Fetch and send results come back as MainEvents that dealEvent handles by type: 1901
 * when a fetch of earlier messages ends, 1902 when a send ends, and 1903 for events matching this
 * user's id. Each successful case reloads the list through updateList, which scrolls to the last
 * item. The send button stays disabled between a tap and its 1902 result.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.table.NtfPMsg;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.MsgAdapter;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.ace.xmpp.MsgCenter;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class ChatActvt extends BaseActivityV1 implements MenuUtils.MenuActvt {
    @InjectView(R.id.bre_main)
    @Optional
    BoxRv breMain;
    @InjectView(R.id.iv_left)
    @Optional
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    @Optional
    TextView tvMid;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.tb_normal)
    @Optional
    RelativeLayout tbNormal;
    @InjectView(R.id.xrv_main)
    XRecyclerView xrvMain;
    @InjectView(R.id.et_input_inpage)
    EditText etInputInpage;
    @InjectView(R.id.tv_send_inpage)
    TextView tvSendInpage;
    @InjectView(R.id.rl_input)
    RelativeLayout rlInput;
    @InjectView(R.id.ll_input_inpage)
    LinearLayout llInputInpage;

    /**
     * Set once in initStage and required to be non-null from then on, because every fetch, send
     * and id match reads its id.
     */
    private UserBase mUser;
    /**
     * Last page number reported by a 1901 result, starting at 1. onLoadMore asks for the next
     * page: if a result reported 3, it requests 4.
     */
    private int page = 1;

    /**
     * Reassigned from MsgCenter.loadMessages on every reload rather than edited in place, and
     * passed to the adapter each time.
     */
    private List mDatas = new ArrayList<>();
    private MsgAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_chat;
    }

    @Override
    protected void initStage() {
        //get data
        try {
            // Accepts either a UserBase or a notification payload that carries one. Any other
            // type, or a missing extra, leaves mUser null.
            Serializable s = getIntent().getSerializableExtra("chat_obj");
            if (s instanceof UserBase) {
                mUser = (UserBase) s;
            } else if (s instanceof NtfPMsg) {//redirect from notification
                mUser = ((NtfPMsg) s).getUserObj();
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        // Everything after this dereferences mUser, so without a user the screen shows a toast and
        // closes, and return skips the rest of the setup.
        if (mUser == null) {
            SMsg.show("获取用户信息失败");
            finish();
            return;
        }

        //init ui
        setupTbA(R.mipmap.arrow_left, mUser.getNickname(), R.mipmap.user_white);

        initClick();

        //disable mDatas fetch
        InitUtils.setupRecyclerViewDisabled(xrvMain);

        // Both gestures are turned off, so the earlier messages come from the explicit
        // fetchPrevMessages calls here rather than from pulls.
        xrvMain.setLoadingMoreEnabled(false);
        xrvMain.setPullRefreshEnabled(false);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrvMain.setLayoutManager(linearLayoutManager);
        //fetch messages
        mDatas = MsgCenter.loadMessages(mUser.getId());
        // Asks for page 1 of the earlier messages. The result arrives later as a 1901 event, which
        // reloads the list.
        MsgCenter.fetchPrevMessages(1, mUser.getId());

        mAdapter = new MsgAdapter(mDatas, this, mUser);
        xrvMain.setAdapter(mAdapter);
        // Scrolls to the last index. With 10 messages it shows index 9.
        xrvMain.scrollToPosition(RvHelper.getCount(mDatas) - 1);

        // implement XRecyclerView.LoadingListener
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                MsgCenter.fetchPrevMessages(1, mUser.getId());
            }

            @Override
            public void onLoadMore() {
                // page itself is updated when the fetch result arrives
                MsgCenter.fetchPrevMessages(page + 1, mUser.getId());
            }
        });


        MsgCenter.fetchPrevMessages(1, mUser.getId());

        KeyboardVisibilityEvent.setEventListener(this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        // Both branches scroll to the end, so the newest message stays visible
                        // whether the keyboard opens or closes.
                        if (isOpen)
                            xrvMain.scrollToPosition(RvHelper.getCount(mDatas) - 1);
                        else
                            xrvMain.scrollToPosition(RvHelper.getCount(mDatas) - 1);
                    }
                });
    }

    private void initClick() {
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtils.openUserPage(mUser, ChatActvt.this);
            }
        }, ivRight);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button first so repeated taps cannot post twice. It is re-enabled
                // here when the input is empty, or in dealEvent when the 1902 result arrives.
                v.setEnabled(false);
                // The text is trimmed, so whitespace-only input counts as empty.
                String input = InputUtils.getTrimmedText(etInputInpage);
                if (TextUtils.isEmpty(input)) {
                    SMsg.show(getString(R.string.msg_noinput));
                    v.setEnabled(true);
                } else {
                    // Posting is asynchronous. Clearing the input and reloading the list wait for
                    // the 1902 event.
                    MsgCenter.postMessage(input, mUser.getId());
                }
            }
        }, tvSendInpage);
    }

    /**
     * Reloads the messages for this user and reuses the adapter when one exists, or creates and
     * attaches one otherwise. It then scrolls to the newest item.
     */
    private void updateList() {
        mDatas = MsgCenter.loadMessages(mUser.getId());
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new MsgAdapter(mDatas, this, mUser);
            xrvMain.setAdapter(mAdapter);
        }
        xrvMain.scrollToPosition(RvHelper.getCount(mDatas) - 1);
    }

    /**
     * deal event outside stage
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            case 1901:
                // Both loading indicators are stopped whatever the outcome, so neither keeps
                // spinning after a failed fetch.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (event.isSuccess()) {
                    if (event.getData() != null && event.getData() instanceof Integer) {
                        // Only a positive Integer replaces page. A result carrying 0, a negative
                        // number or a non-Integer keeps the old page.
                        int passed = (int) event.getData();
                        if (passed > 0) page = passed;
                    }
                    updateList();
                } else {
                    SMsg.show(event.getMsg());
                }
                break;
            case 1902:
                // Re-enables the button disabled on tap, whether the send succeeded or failed.
                tvSendInpage.setEnabled(true);
                if (event.isSuccess()) {
                    SMsg.show("发送成功");
                    etInputInpage.setText("");
                    updateList();
                    // free is false only for the duration of this scroll call and is restored
                    // right after.
                    free = false;
                    xrvMain.scrollToPosition(RvHelper.getCount(mDatas) - 1);
                    free = true;
                } else {
                    SMsg.show(event.getMsg());
                }
                break;
            case 1903:
                // Reloads only for events that match this chat partner's id, so events for other
                // conversations leave the list alone.
                if (BusUtils.matchesId(event, mUser.getId())) {
                    updateList();
                    free = false;
                    xrvMain.scrollToPosition(RvHelper.getCount(mDatas) - 1);
                    free = true;
                }
                break;
        }
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // Disables the arrow so further taps are ignored while finishing, and hides the keyboard
        // before the screen closes.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Cleared only around the scroll calls in the 1902 and 1903 cases of dealEvent.
     */
    private boolean free = true;
    @Override
    public void onEventMainThread(MainEvent event) {
        // Events reach the handler only when canDeal accepts them.
        if (canDeal(event)) dealOnEvent(event);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_ic_ic);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes directly in place of the default back handling.
        SoftUtils.hideKeyboard(this);
        finish();
    }
}
