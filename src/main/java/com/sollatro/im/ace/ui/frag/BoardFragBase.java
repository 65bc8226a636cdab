/*
 * Shows one user's message board: a header with that user's profile numbers above a
 * pull-to-refresh list of board messages or, after a feed result, activity items. initView reads
 * the user from the arguments and picks the own-board or other-user header and input layout by
 * comparing ids with the app's uid. It then shows locally stored messages and asks UserCenter and
 * BoardCenter to load fresh data. Results arrive as MainEvents handled by type in dealEvent, most
 * of them filtered by the board user's id, which update page and latestMode and rebuild the list
 * through refreshWords or the header through bindLongClick. Send, reply, delete, follow and report
 * actions go to the data centers, and their outcomes return through the same switch.
 */
package com.sollatro.im.ace.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Eids;
import com.sollatro.im.ace.data.center.BoardCenter;
import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.dao.UserDao;
import com.sollatro.im.ace.data.table.BoardMsg;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.RelationUtils;
import com.sollatro.im.ace.data.util.UserUtils;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseFragV1;
import com.sollatro.im.ace.ui.recycler.adapter.WordAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.BasePopup;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.ui.widget.popup.OnPreDismissListener;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.ace.uiv2.util.RouteUtil;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.PopupUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rafakob.drawme.DrawMeTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as an EmptyDeal through updateEv and as the XRecyclerView footer hook through adjust.
 */
public class BoardFragBase extends BaseFragV1 implements EmptyDeal, XRecyclerView.FooterAdjust {

    /**
     * Created in initView and used only to post the delayed indicator stop. onDestroyView clears
     * its queue.
     */
    public Handler handler;

    /**
     * Inline input bar for leaving a message on someone else's board. initView collapses it to
     * zero height on the user's own board.
     */
    @InjectView(R.id.ll_input_inpage)
    LinearLayout llInputInpage;
    @InjectView(R.id.el_main)
    EmptyLayout mEmptyView;
    @InjectView(R.id.rv_main)
    XRecyclerView rvMain;
    @InjectView(R.id.et_input_inpage)
    EditText etInputInpage;
    @InjectView(R.id.tv_send_inpage)
    TextView tvSendInpage;

    /**
     * Inflated header, one of two layouts chosen by isSelf, placed above the list items in rvMain.
     */
    private ViewGroup headerView;

    /**
     * True when the board user's id equals the app's uid, and it stays at its default if reading
     * the arguments throws. It decides the header type, whether the inline bar shows, and whether
     * the popup, reply and delete cases in dealEvent do anything.
     */
    private boolean isSelf = true;
    /**
     * True while the list shows board messages and false after a feed result. It chooses the data
     * source in refreshWords and the request that load-more sends.
     */
    private boolean latestMode = true;
    /**
     * Set only after a successful user-load result has replaced user with the stored copy. Until
     * then the other-user header leaves its follow controls as inflated.
     */
    private boolean userLoaded = false;

    /**
     * Last page number reported by a load result. Non-positive pages leave it
     * unchanged, so load-more requests page + 1 from the last good page.
     */
    private int page = 1;
    /**
     * Set to the board user's id in initView, then passed unchanged to every load request and to
     * the activity query in refreshWords.
     */
    private long cursorId = 0;
    private long userId;

    /**
     * Current list content. It is a raw list because it holds messages or activities depending on
     * latestMode, and updateEv hands it to the empty-state check.
     */
    private List words = new ArrayList();

    /**
     * Created once in initView and reused. refreshWords replaces its data and mode flag instead of
     * building a new one.
     */
    private WordAdapter adapter;

    /**
     * Either a BoardViewHolder or a BoardOtherViewHolder, and every use checks which with
     * instanceof.
     */
    private BoardHolderBase holder;

    /**
     * Created lazily on first use and shared by new messages and replies. Its pre-dismiss listener
     * is set once, while the send handler and hint are reset on each opening.
     */
    private BasePopup popup;
    /**
     * Holds whichever action sheet is open, the delete confirmation or the more menu, so opening
     * either one first dismisses the other.
     */
    private ActionSheetDialog deleteDialog;
    /**
     * Board owner. It starts as the copy from the arguments and is replaced by the stored record
     * after a successful user load.
     */
    private UserBase user;

    /**
     * Stores the user under the "user" key that initView reads back. If initView cannot read it,
     * it shows an error toast and skips all setup.
     */
    public static BoardFragBase newInstance(UserBase user) {
        BoardFragBase fragment = new BoardFragBase();
        Bundle data = new Bundle();
        data.putSerializable("user", user);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Asks before deleting a board message, first dismissing any sheet held in deleteDialog. Only
     * the confirm item sends BoardCenter.deleteMessage with the message's id.
     */
    private void confirmDelete(final BoardMsg msg) {
        DealUtils.dismissActionSheet(deleteDialog);
        deleteDialog = new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("确认要删除该留言吗？")
                .addSheetItem(getString(R.string.confrim_delete),
                        ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                BoardCenter.deleteMessage(msg.getId());
                            }
                        })
                .show();
    }

    /**
     * Opens or closes the bottom input popup. A null msg means a new message; otherwise the text
     * is sent as a reply to msg, tagged with the board owner's id. Calling it while the popup is
     * showing only dismisses it, leaving hint and handler unchanged.
     */
    private void showReplyPopup(final BoardMsg msg) {
        if (popup == null) {
            popup = PopupUtils.createPopup(R.layout.widget_word_send_popup, getActivity());
            // Looks up the popup's input through the field and hides the keyboard for it before
            // each dismissal.
            popup.setPreDismissListener(new OnPreDismissListener() {
                @Override
                public void onPreDismiss(BasePopup popup) {
                    EditText etInput = (EditText) ButterKnife.findById(BoardFragBase.this.popup.getContentView(), R.id.et_input_popup);
                    SoftUtils.hideKeyboardFor(etInput, getActivity());
                }
            });
        }

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            // Anchored to rvMain's window at the bottom. The hint and send handler below are set
            // on every opening because one popup serves new messages and replies to different
            // messages.
            popup.showAtLocation(rvMain, Gravity.BOTTOM, 0, 0);
            ViewGroup contentView = (ViewGroup) popup.getContentView();

            final EditText input = ButterKnife.findById(contentView, R.id.et_input_popup);
            TextView tvSend = ButterKnife.findById(contentView, R.id.tv_send_popup);
            if (msg != null) {
                String name = "";
                // If reading the nickname throws, the error is logged and the hint uses an empty
                // name, giving "回复…".
                try {
                    name = msg.getUserObj().getNickname();
                } catch (Throwable throwable) {
                    LogUtils.e(throwable);
                }
                input.setHint("回复" + name + "…");
            } else {
                input.setHint("给自己留个言…");
            }

            // Rebound on every opening so the click uses the msg of this opening. Input without
            // text only shows a toast and sends nothing.
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!InputUtils.hasText(input)) {
                        SMsg.show("说点啥吧");
                    } else {
                        String content = InputUtils.getTrimmedText(input);
                        if (msg != null) {
                            // A reply carries msg's id and the board owner's id, while a new
                            // message is addressed to DataCenter's current uid.
                            BoardCenter.replyToMessage(content, msg.getId(), user.getId());
                        } else {
                            BoardCenter.leaveMessage(content, DataCenter.getCurrentUid());
                        }
                    }
                }
            });

            // Focus is requested before the keyboard is shown so the keyboard attaches to this
            // input.
            input.requestFocus();
            SoftUtils.showKeyboard(input, getActivity());
        }
    }

    /**
     * Fills the header from user, and does nothing while user is null; it runs from initView and
     * again after each successful user load. The own-board header gets intro, visitor and message
     * counts with coloured labels, stats and a post button. The other-user header gets name, an
     * image picked by UserUtils.getDefaultAvatarRes, intro, stats, avatar and, once userLoaded is
     * set, the follow controls. Click handlers are bound again on every call.
     */
    private void bindLongClick() {
        if (user != null) {
            if (holder instanceof BoardViewHolder) {
                ((BoardViewHolder) holder).tvSign.setText(user.getIntro());
                ((BoardViewHolder) holder).tvSign.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                // Only the label up to and including the full-width colon is coloured. For
                // "今日访客：12" the colon sits at index 4, so the span covers characters 0 to 4 and
                // the count keeps the view's own colour. The two strings below follow the same
                // rule.
                String strvisited = "今日访客：" + user.getDailyviews();
                SpannableString dailyviews = new SpannableString(strvisited);
                dailyviews.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)),
                        0, strvisited.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String strvisitsum = "总访客：" + user.getTotalviews();
                SpannableString totalviews = new SpannableString(strvisitsum);
                totalviews.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)),
                        0, strvisitsum.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String strcmtsum = "留言数：" + user.getBmcounts();
                SpannableString bmcounts = new SpannableString(strcmtsum);
                bmcounts.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)),
                        0, strcmtsum.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ((BoardViewHolder) holder).tvVisited.setText(dailyviews);
                ((BoardViewHolder) holder).tvVisitsum.setText(totalviews);
                ((BoardViewHolder) holder).tvCmtsum.setText(bmcounts);

                ((BoardViewHolder) holder).tvStatisRank.setText(user.rank + "");
                ((BoardViewHolder) holder).tvStatisView.setText(user.getTotalviews() + "");
                ((BoardViewHolder) holder).tvStatisFan.setText(user.followed + "");
                ((BoardViewHolder) holder).tvStatisUp.setText(user.receivelikes + "");

                // Posts a MainEvent carrying a new Diary marked fake and stamped with the current
                // time. Subscribers of that event decide what happens next.
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Diary diary = new Diary();
                        diary.setFake(true);
                        diary.setCreateTime(System.currentTimeMillis());

                        EventBus.getDefault().post(new MainEvent(3006, diary));
                    }
                }, ((BoardViewHolder) holder).tvStatisPost);
            } else if (holder instanceof BoardOtherViewHolder) {
                ((BoardOtherViewHolder) holder).tvName.setText(user.getNickname());
                ((BoardOtherViewHolder) holder).ivGender.setImageResource(UserUtils.getDefaultAvatarRes(user));
                ((BoardOtherViewHolder) holder).tvSign.setText(user.getIntro());
                ((BoardOtherViewHolder) holder).tvName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Relation state is applied only once the stored user has been loaded, so on the
                // first bind the follow button and label stay as the layout defines them.
                if (userLoaded) {
                    ((BoardOtherViewHolder) holder).tvFollow.setVisibility(RelationUtils.isFollowing(user) ? View.INVISIBLE : View.VISIBLE);
                    if (RelationUtils.isFollowing(user)) {
                        ((BoardOtherViewHolder) holder).dtvFollow.setText("已关注");
                        ((BoardOtherViewHolder) holder).dtvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        ((BoardOtherViewHolder) holder).dtvFollow.setText("加朋友");
                        ((BoardOtherViewHolder) holder).dtvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.statis_follow, 0, 0, 0);
                    }
                }

                // Both follow views send a follow request only while not already following. The
                // header changes when the follow result is handled in dealEvent.
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!RelationUtils.isFollowing(user)) {
                            UserCenter.followUser(BoardFragBase.this.user.getId());
                        }
                    }
                }, ((BoardOtherViewHolder) holder).tvFollow, ((BoardOtherViewHolder) holder).dtvFollow);

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat screen with uid and nickname extras plus the user object
                        // itself, passed as a Serializable extra.
                        Intent intent = new Intent(getActivity(), ChatActvt.class);
                        intent.putExtra("uid", user.getId());
                        intent.putExtra("nickname", user.getNickname());
                        intent.putExtra("chat_obj", user);

                        getActivity().startActivity(intent);
                    }
                }, ((BoardOtherViewHolder) holder).tvMsg, ((BoardOtherViewHolder) holder).dtvMsg);

                ((BoardOtherViewHolder) holder).tvStatisRankName.setText(user.rank + "");
                ((BoardOtherViewHolder) holder).tvStatisView.setText(user.getTotalviews() + "");
                ((BoardOtherViewHolder) holder).tvStatisFan.setText(user.followed + "");
                ((BoardOtherViewHolder) holder).tvStatisUp.setText(user.receivelikes + "");

                GlideUtils.loadUrlImage(user.getAvatar(), ((BoardOtherViewHolder) holder).rivStatisAvatar, getActivity());
            }
        }
    }

    /**
     * Reloads words from BoardCenter for the current mode: the user's board messages in latest
     * mode, or the activities for cursorId otherwise. When the adapter exists, its mode flag and
     * data are replaced and the whole list is redrawn.
     */
    private void refreshWords() {
        if (latestMode) {
            words = BoardCenter.getMessagesByUser(user.getId());
        } else {
            words = BoardCenter.getActivitiesByPageSession(cursorId);
        }

        if (adapter != null) {
            adapter.wordMode = latestMode;
            adapter.setData(words);
            adapter.notifyDataSetChanged();
        } else {
            WordAdapter newAdapter = new WordAdapter(words, getActivity());
            rvMain.setAdapter(newAdapter);
        }
    }

    /**
     * Redraws only the follow controls of the other-user header from user's current relation. The
     * own-board header is left untouched.
     */
    private void refreshFollowState() {
        if (holder instanceof BoardOtherViewHolder) {
            ((BoardOtherViewHolder) holder).tvFollow.setVisibility(RelationUtils.isFollowing(user) ? View.INVISIBLE : View.VISIBLE);
            if (RelationUtils.isFollowing(user)) {
                ((BoardOtherViewHolder) holder).dtvFollow.setText("已关注");
                ((BoardOtherViewHolder) holder).dtvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                ((BoardOtherViewHolder) holder).dtvFollow.setText("加朋友");
                ((BoardOtherViewHolder) holder).dtvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.statis_follow, 0, 0, 0);
            }
        }
    }

    /**
     * Nothing to stage; all setup happens in initView.
     */
    @Override
    public void initStage() {

    }

    /**
     * Builds the screen from the "user" argument: decides isSelf, then sets up the input bar,
     * list, header and click targets. It shows locally stored messages, then requests the user and
     * page 1 of the board.
     */
    @Override
    public void initView() {
        handler = new Handler();
        // A missing argument, a wrong type or a null user throws inside this block. The error is
        // logged, leaving user null, userId 0 and isSelf true, and the null check below stops
        // setup.
        try {
            user = (UserBase) getArguments().getSerializable("user");
            userId = user.getId();
            isSelf = userId == DrawApp.get().getUid();
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        cursorId = userId;
        if (user == null) {
            SMsg.show("获取用户信息失败");
        } else {
            Eids.showEmptyState(mEmptyView, 7);
            // The bar is hidden by height rather than visibility, so it stays in the layout. The
            // cast requires its parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llInputInpage.getLayoutParams();
            if (isSelf) {
                params.height = 0;
                llInputInpage.setLayoutParams(params);
            } else {
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                llInputInpage.setLayoutParams(params);
                etInputInpage.setHint("给" + user.getNickname() + "留个言鼓励下…");
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled at once so repeated taps cannot send twice. The 1602 case in
                        // dealEvent enables it again whether or not the send succeeded.
                        v.setEnabled(false);
                        if (!InputUtils.hasText(etInputInpage)) {
                            SMsg.show("说点啥吧");
                            // nothing is sent, so no result event will enable the button again
                            v.setEnabled(true);
                        } else {
                            String content = InputUtils.getTrimmedText(etInputInpage);
                            // Sent to the board owner's id, not the current user's.
                            BoardCenter.leaveMessage(content, user.getId());
                        }
                    }
                }, tvSendInpage);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setStackFromEnd(false);
            rvMain.setLayoutManager(layoutManager);
            rvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(getActivity(), true, false));

            InitUtils.setupRecyclerView(rvMain);

            // The list first shows messages already stored locally, and the load at the end of
            // this method refreshes them when its result arrives.
            words = BoardCenter.getMessagesByUser(user.getId());
            adapter = new WordAdapter(words, getActivity());
            adapter.myUserId = userId;

            // Inflating with attachToRoot false leaves the header free to be added to rvMain as a
            // header view. The holder type chosen here fixes which branch every later instanceof
            // check takes.
            if (isSelf) {
                headerView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.widget_home_header, (ViewGroup) rootView, false);
                holder = new BoardViewHolder(headerView);
            } else {
                headerView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.widget_home_header_other, (ViewGroup) rootView, false);
                holder = new BoardOtherViewHolder(headerView);
            }

            rvMain.addHeaderView(headerView);
            rvMain.setAdapter(adapter);

            // On another user's board the cover and the diary button both open that user's diary.
            // On the own board only the cover does, using the app's uid and no user object.
            if (holder instanceof BoardOtherViewHolder) {
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtil.openDiary(getActivity(), user.getId(), user);
                    }
                }, ((BoardOtherViewHolder) holder).ivCover, ((BoardOtherViewHolder) holder).dtvDiary);
            } else {
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtil.openDiary(getActivity(), DrawApp.get().getUid(), null);
                    }
                }, ((BoardViewHolder) holder).ivCover);
            }

            bindLongClick();

            // Pull to refresh requests the user and page 1 of the board messages whatever
            // latestMode is. Load-more asks for page + 1 in the mode the last result set; for
            // example, after a result reporting page 2 it requests page 3.
            rvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Makes sure the indicators stop after three seconds even if no result event
                    // ever arrives.
                    finishRefreshLater(rvMain);
                    UserCenter.loadUser(user.getId());
                    BoardCenter.loadBoardMessages(1, user.getId(), cursorId);
                }

                @Override
                public void onLoadMore() {
                    if (latestMode) {
                        BoardCenter.loadBoardMessages(page + 1, user.getId(), cursorId);
                    } else {
                        BoardCenter.loadFeeds(page + 1, user.getId(), cursorId);
                    }
                }
            });

            UserCenter.loadUser(user.getId());
            BoardCenter.loadBoardMessages(1, user.getId(), cursorId);
        }
    }

    /**
     * Posts one runnable that stops both the load-more and refresh indicators 3000 ms later, and
     * does nothing before initView has created the handler. Each call posts another runnable, and
     * onDestroyView drops any still pending.
     */
    public void finishRefreshLater(final XRecyclerView recyclerView) {
        if (handler != null) {
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                    }, 3000);
        }
    }

    /**
     * Gives the load-more footer the bottom padding that InitUtils computes for the activity.
     */
    @Override
    public void adjust(LoadingMoreFooter footView) {
        InitUtils.setFooterBottomPadding(footView, getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_board_base;
    }

    /**
     * Links the empty-state handling to this fragment and its adapter. The adapter field stays
     * null until initView has built it.
     */
    @Override
    public void bindEv() {
        Eids.bindEmptyDeal(this, adapter);
    }

    /**
     * Handles results and UI requests by event type. Most cases act only when BusUtils.matches
     * pairs the event with the board user's id, and several act only on the own board.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            // Message-mode result. It sets latestMode and stops the refresh indicator. On success
            // it updates the page and rebuilds the list; on failure it shows the error.
            // loadMoreComplete runs in both paths, so the footer never stays spinning.
            case 1601:
                if (BusUtils.matches(event, user.getId())) {
                    latestMode = true;
                    rvMain.refreshComplete();
                    if (event.isSuccess()) {
                        // The page number is applied only when it is greater than 0.
                        int tmpPage = BusUtils.getPage(event);
                        if (tmpPage > 0)
                            page = tmpPage;
                        refreshWords();
                    } else {
                        SMsg.show(event.getMsg());
                    }
                    rvMain.loadMoreComplete();
                }
                break;
            case 1602: // 添加留言的返回
                // Clears and re-enables whichever input sent the message, the popup on the own
                // board or the inline bar elsewhere, whether or not the send succeeded. Only
                // success reloads page 1 so the new message appears.
                if (BusUtils.matches(event, user.getId())) {
                    if (isSelf) {
                        if (popup != null) {
                            try {
                                EditText etInput = (EditText) ButterKnife.findById(popup.getContentView(), R.id.et_input_popup);
                                if (etInput != null)
                                    etInput.setText("");
                                ((TextView) ButterKnife.findById(popup.getContentView(), R.id.tv_send_popup)).setEnabled(true);
                            } catch (Throwable e) {
                                LogUtils.e(e);
                            }
                            popup.dismiss();
                        }
                    } else {
                        etInputInpage.setText("");
                        tvSendInpage.setEnabled(true);
                        SoftUtils.hideKeyboardFor(etInputInpage, getActivity());
                    }

                    if (event.isSuccess()) {
                        SMsg.show("留言成功");
                        BoardCenter.loadBoardMessages(1, user.getId(), cursorId);
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            // Own board only. It rebuilds the list and, if no messages are stored for the user,
            // requests the first feed page instead.
            case 1604:
                if (isSelf) {
                    if (event.isSuccess()) {
                        refreshWords();
                        List<BoardMsg> messages = new ArrayList<>();
                        if (RvHelper.getCount(BoardCenter.getMessagesByUser(user.getId())) == 0) {
                            BoardCenter.loadFeeds(1, user.getId(), cursorId);
                        }
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            case 1603: // 回复留言的返回
                // Clears and closes the reply popup for any matching result, then on success
                // reloads page 1 to show the reply.
                if (BusUtils.matches(event, user.getId())) {
                    try {
                        EditText etInput = (EditText) ButterKnife.findById(popup.getContentView(), R.id.et_input_popup);
                        if (etInput != null)
                            etInput.setText("");
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                    if (popup != null)
                        popup.dismiss();
                    if (event.isSuccess()) {
                        SMsg.show("回复留言成功");
                        BoardCenter.loadBoardMessages(1, user.getId(), cursorId);
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            // Own board only: 1605 opens the popup for a new message, 1606 opens it to reply to
            // the carried message, and 1607 asks to delete that message. The last two ignore
            // messages whose uid differs from the board user's id.
            case 1605:
                if (isSelf) {
                    if (BusUtils.matches(event, user.getId())) {
                        showReplyPopup(null);
                    }
                }
                break;
            case 1606:
                if (isSelf) {
                    BoardMsg msg = (BoardMsg) event.getData();
                    if (msg != null && msg.getUid() == user.getId()) {
                        showReplyPopup(msg);
                    }
                }
                break;
            case 1607:
                if (isSelf) {
                    BoardMsg msg = (BoardMsg) event.getData();
                    if (msg != null && msg.getUid() == user.getId()) {
                        confirmDelete(msg);
                    }
                }
                break;
            // Feed-mode result. It mirrors the message case but clears latestMode, so refreshWords
            // reads activities and load-more requests feeds.
            case 1608:
                if (BusUtils.matches(event, user.getId())) {
                    latestMode = false;
                    rvMain.refreshComplete();
                    if (event.isSuccess()) {
                        int tmpPage = BusUtils.getPage(event);
                        if (tmpPage > 0)
                            page = tmpPage;
                        refreshWords();
                    } else {
                        SMsg.show(event.getMsg());
                    }
                    rvMain.loadMoreComplete();
                }
                break;
            case 1704:
                // On a successful matching result, reloads page 1 of the board messages.
                if (BusUtils.matches(event, user.getId())) {
                    if (event.isSuccess()) {
                        BoardCenter.loadBoardMessages(1, user.getId(), cursorId);
                    }
                }
                break;
            case 6004:
                // The stored record, looked up by userId from the arguments, replaces user so the
                // header shows fresh counts. userLoaded then lets bindLongClick draw the follow
                // controls.
                if (BusUtils.matches(event, user.getId())) {
                    if (event.isSuccess()) {
                        User tmpuser = new UserDao().queryOneByAttr("id", userId);
                        if (tmpuser != null) {
                            user = tmpuser;
                            userLoaded = true;
                            bindLongClick();
                        }
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            case 6014: // 举报用户
                if (BusUtils.matches(event, user.getId())) {
                    if (event.isSuccess()) {
                        SMsg.show("举报成功");
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            case 7003: // 更多
                // Builds the menu in deleteDialog after dismissing any open sheet. The report item
                // is always added, and the unfollow item only while user is followed.
                if (BusUtils.matches(event, user.getId())) {
                    DealUtils.dismissActionSheet(deleteDialog);
                    deleteDialog = new ActionSheetDialog(getActivity())
                            .builder();
                    deleteDialog.setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    UserCenter.reportUser(userId);
                                }
                            });
                    if (RelationUtils.isFollowing(user)) {
                        deleteDialog.addSheetItem("取消关注", ActionSheetDialog.SheetItemColor.Normal,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        DealUtils.dismissActionSheet(deleteDialog);
                                        UserCenter.unfollowUser(userId);
                                    }
                                });
                    }
                    deleteDialog.show();
                }
                break;
            case 6009: // 关注
                // The new relation is applied to user locally before redrawing, so the follow
                // controls change without reloading the user.
                if (BusUtils.matches(event, user.getId())) {
                    if (event.isSuccess()) {
                        SMsg.show("关注成功");
                        RelationUtils.follow(user);
                        refreshFollowState();
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            case 6010: // 取消关注
                // Same as the follow case, with the relation removed locally before the controls
                // are redrawn.
                if (BusUtils.matches(event, user.getId())) {
                    if (event.isSuccess()) {
                        SMsg.show("取消关注成功");
                        RelationUtils.unfollow(user);
                        refreshFollowState();
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current words to the empty-state check, so the empty view follows whichever list
     * was built last.
     */
    @Override
    public void updateEv() {
        Eids.updateEmptyVisibility(words, mEmptyView);
    }

    /**
     * Hands the event to BaseFragV1's dispatch.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        super.dealOnEvent(event);
    }

    /**
     * Pending indicator runnables are dropped before ButterKnife.reset nulls the injected views.
     * They hold rvMain itself, so without this they could run after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    /**
     * Marker type that lets holder refer to either header holder.
     */
    public static interface BoardHolderBase {
    }

    /**
     * Own-board header, filled from widget_home_header by ButterKnife.inject in the constructor,
     * so every id below must exist in that layout.
     */
    public static class BoardViewHolder implements BoardHolderBase {
        @InjectView(R.id.iv_cover)
        ImageView ivCover;
        @InjectView(R.id.iv_flag)
        ImageView ivFlag;
        @InjectView(R.id.tv_visited)
        TextView tvVisited;
        @InjectView(R.id.tv_sign)
        TextView tvSign;
        @InjectView(R.id.tv_visitsum)
        TextView tvVisitsum;
        @InjectView(R.id.tv_cmtsum)
        TextView tvCmtsum;
        @InjectView(R.id.ll_sum)
        LinearLayout llSum;
        @InjectView(R.id.rl_board)
        RelativeLayout rlBoard;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.riv_statis_avatar)
        public RoundedImageView rivStatisAvatar;
        @InjectView(R.id.tv_statis_rank)
        public TextView tvStatisRank;
        @InjectView(R.id.tv_statis_up)
        public TextView tvStatisUp;
        @InjectView(R.id.tv_statis_view)
        public TextView tvStatisView;
        @InjectView(R.id.tv_statis_fan)
        public TextView tvStatisFan;
        @InjectView(R.id.tv_statis_post)
        public TextView tvStatisPost;


        BoardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Other-user header, filled from widget_home_header_other. Its DrawMeTextView fields share
     * click handlers with the plain views: diary with the cover, follow with the follow button,
     * and message with the message button.
     */
    public static class BoardOtherViewHolder implements BoardHolderBase {
        @InjectView(R.id.riv_avatar)
        public RoundedImageView rivAvatar;
        @InjectView(R.id.tv_name)
        public TextView tvName;
        @InjectView(R.id.tv_msg)
        public TextView tvMsg;
        @InjectView(R.id.tv_follow)
        public TextView tvFollow;
        @InjectView(R.id.ll_action)
        public LinearLayout llAction;
        @InjectView(R.id.tv_sign)
        public TextView tvSign;
        @InjectView(R.id.iv_cover)
        public ImageView ivCover;
        @InjectView(R.id.iv_gender)
        public ImageView ivGender;
        @InjectView(R.id.tv_statis_rank_name)
        public TextView tvStatisRankName;
        @InjectView(R.id.riv_statis_avatar)
        public RoundedImageView rivStatisAvatar;
        @InjectView(R.id.tv_statis_up)
        public TextView tvStatisUp;
        @InjectView(R.id.tv_statis_view)
        public TextView tvStatisView;
        @InjectView(R.id.tv_statis_fan)
        public TextView tvStatisFan;
        @InjectView(R.id.dtv_diary)
        public DrawMeTextView dtvDiary;
        @InjectView(R.id.dtv_follow)
        public DrawMeTextView dtvFollow;
        @InjectView(R.id.dtv_msg)
        public DrawMeTextView dtvMsg;

        BoardOtherViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
