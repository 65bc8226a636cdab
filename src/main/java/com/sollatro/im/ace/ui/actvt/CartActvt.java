/*
 * Shows the shopping cart as a selectable list with a running total, a pay button and a delete
 * action, and switches between a price view and an edit view with quantity steppers. initStage
 * builds the list from TradeCenter's local cart items, preselects every row, draws the totals,
 * binds the buttons and then asks TradeCenter to fetch the cart; MainEvents reaching dealEvent
 * then rebuild the list or refetch. Row selection lives in one MultiSelector keyed by position and
 * shared by the adapter, the holders and the totals, so updateUi must run after any selection or
 * data change to keep the sum and pay count in step.
 */
package com.sollatro.im.ace.ui.actvt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Eids;
import com.sollatro.im.ace.constant.Extras;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.dao.MyCartItemDao;
import com.sollatro.im.ace.data.table.MyCartItem;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.util.CartUtils;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.ui.widget.NumLayout;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartActvt extends BaseActivityV1 implements EmptyDeal {

    /**
     * Does nothing when activity is null.
     */
    public static void openPage(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, CartActvt.class));
        }
    }


    //View
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;


    @InjectView(R.id.tv_sum)
    TextView tvSum;
    @InjectView(R.id.tv_delete)
    TextView tvDelete;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.fl_action)
    FrameLayout flAction;
    @InjectView(R.id.el_main)
    EmptyLayout elMain;

    /**
     * Only one delete sheet is kept; showDeleteDialog and onDestroy dismiss it before it is
     * replaced or left behind.
     */
    private ActionSheetDialog sheetDialog;

    private List mDatas;
    private CartItemAdapter mAdapter;


    /**
     * MultiSelector
     */
    private MultiSelector mMultiSelector = new MultiSelector();

    /**
     * 0 is the normal view and 1 the edit view; mode also indexes Extras.editStates for the right
     * title label and decides in onBindViewHolder whether rows show the stepper or the price and
     * count.
     */
    private int mode = 0;
    /**
     * Starts at 1 and is replaced only by a positive Integer payload of a successful 2004 event.
     */
    private int page = 1;
    /**
     * Item of the last long-pressed row, handed to the delete sheet.
     */
    private MyCartItem currentItem=null;

    //打开网络拉取购物车接口
    private boolean firstNet = true;
    /**
     * firstLocal guards the preselection in initStage and firstNet the one in updateList, so each
     * selects all rows at most once per activity instance and later refreshes keep the user's
     * choices.
     */
    private boolean firstLocal = true;

    /**
     * Dismisses any earlier sheet first, then opens a cancelable sheet whose single red item
     * removes the cart item by id through TradeCenter; the shown list is not changed here.
     */
    private void showDeleteDialog(final MyCartItem item) {
        DealUtils.dismissActionSheet(sheetDialog);
        sheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("确认要删除该商品吗？")
                .addSheetItem(getString(R.string.confrim_delete), ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TradeCenter.removeCartItem(item.getId());

                            }
                        }).show();
    }


    /**
     * Reloads the cart from TradeCenter, on its first call also selecting every position, then
     * refreshes or creates the adapter and redraws the totals. When it creates the adapter, bindEv
     * runs before setAdapter so the empty-state hook is attached to the new adapter.
     */
    private void updateList() {
        mDatas = TradeCenter.getCartItems();
        final int count = RvHelper.getCount(mDatas);
        if (firstNet) {
            firstNet = false;
            for (int i = 0; i < count; i++) {
                // Selection is stored by position with item id 0, the same id the checks in
                // onBindViewHolder and the holder's onClick use; with 3 items, positions 0, 1 and
                // 2 are selected.
                mMultiSelector.setSelected(i, 0L, true);
            }
        }
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new CartItemAdapter(mDatas, this);
            bindEv();
            rvMain.setAdapter(mAdapter);
        }

        updateUi();
    }

    //更新价格
    private void updateUi() {
        // Reads the adapter back from the RecyclerView, so nothing is drawn while no adapter is
        // set.
        CartItemAdapter adapter = (CartItemAdapter) rvMain.getAdapter();
        if (adapter != null) {
            String suf = "合计￥";
            String sf = suf + FUtils.formatFloat(adapter.getTotalPrice());
            final SpannableString styledText = new SpannableString(sf);
            // indexOf finds the currency sign at index 2, so both spans cover only the two label
            // characters; if formatFloat returns 12.5 the text is 合计￥12.5 and only 合计 is shrunk to
            // 70% and coloured, while the sign and amount stay full size.
            styledText.setSpan(new RelativeSizeSpan(0.7f), 0, sf.indexOf("￥"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)),
                    0, sf.indexOf("￥"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvSum.setText(styledText);
            // Any failure while counting selected items shows a count of 0 instead of crashing.
            try {
                tvPay.setText("去付款(" + adapter.getSelectedCount() + ")");
            } catch (Throwable t) {
                tvPay.setText("去付款(0)");
            }

        }
    }


    /**
     * Attaches the empty-state handling in Eids to the current adapter; called again whenever a
     * new adapter is created.
     */
    @Override
    public void bindEv() {
        Eids.bindEmptyDeal(this, mAdapter);
    }

    @Override
    public void dealEvent(MainEvent e) {
        // Event types are matched by number: a successful 2004 rebuilds the list, a successful
        // 2008 or 2009 refetches the cart, any failure of these shows the event message, and other
        // types are ignored.
        switch (e.getType()) {
            case 2004:
                if (e.isSuccess()) {
                    // Only a positive Integer payload replaces page; any other payload keeps the
                    // old value, but the list is still rebuilt.
                    if (e.getData() != null && e.getData() instanceof Integer) {
                        int p = (int) e.getData();
                        if (p > 0) {
                            page = p;
                        }
                    }
                    updateList();
                    LogUtils.e("test-cart updatelist");
                } else {
                    SMsg.show(e.getMsg());
                }
                break;
            case 2008:
                if (e.isSuccess()) {
                    TradeCenter.fetchShopCart();
                } else {
                    SMsg.show(e.getMsg());
                }
                break;
            case 2009:
                if (e.isSuccess()) {
                    TradeCenter.fetchShopCart();
                } else {
                    SMsg.show(e.getMsg());
                }
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_cart;
    }

    /**
     * Disables the tapped view before finishing so it cannot fire again, then hides the soft
     * keyboard.
     */
    @OnClick({R.id.iv_left})
    @Optional
    public void goBack(View view) {
        view.setEnabled(false);
        finish();
        SoftUtils.hideKeyboard(this);
    }

    @Override
    protected void initStage() {
        // The right title label starts as Extras.editStates[0], and Eids.showEmptyState is called
        // with state 1 before any data is loaded.
        setupTbA(R.mipmap.arrow_left, "我的购物车", Extras.editStates[mode]);
        Eids.showEmptyState(elMain, 1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMain.setLayoutManager(manager);

        rvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(this, true, true));

        // The list first shows TradeCenter's cached cart items; fetchShopCart at the end of this
        // method asks for fresh data.
        mDatas = TradeCenter.getCartItems();
        mAdapter = new CartItemAdapter(mDatas, this);
        bindEv();
        rvMain.setAdapter(mAdapter);
        final int count = RvHelper.getCount(mDatas);

        // setSelectable(true) lets taps toggle selection in the holders' onClick; the preselection
        // below uses the same position and id-0 scheme as updateList.
        mMultiSelector.setSelectable(true);
        if (firstLocal) {
            firstLocal = false;
            for (int i = 0; i < count; i++) {
                mMultiSelector.setSelected(i, 0, true);
            }
        }
        try {
            tvPay.setText("去付款(" + mAdapter.getSelectedCount() + ")");
        } catch (Throwable t) {
            tvPay.setText("去付款(0)");
        }
        // Same total formatting as updateUi, applied to the adapter created just above.
        String suf = "合计￥";
        String sf = suf + FUtils.formatFloat(mAdapter.getTotalPrice());
        final SpannableString styledText = new SpannableString(sf);
        styledText.setSpan(new RelativeSizeSpan(0.7f), 0, sf.indexOf("￥"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)),
                0,
                sf.indexOf("￥"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSum.setText(styledText);
        tvDelete.setText("删除");
        // Only flAction's visibility changes later, in the edit toggle; these two button
        // visibilities are set only here.
        tvPay.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.GONE);

        // Toggles mode between 0 and 1, updates the right label and rebinds all rows so each
        // switches between the stepper and the price and count; flAction is hidden in mode 1 and
        // shown in mode 0.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = mode == 1 ? 0 : 1;
                tvRight.setText(Extras.editStates[mode]);
                if (mode == 1) {
                    flAction.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    flAction.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        },tvRight);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //结算
                List<MyCartItem> items = mAdapter.getSelectedItems();
                // An empty selection only shows a prompt; otherwise the selected items go into the
                // app cache under key 1 and PayActvt starts with an empty ids extra.
                if (RvHelper.getCount(items)==0){
                    SMsg.show("请先选择商品");
                }else {
                    //缓存Items
                    DrawApp.get().caches.put(1,items);
                    startActivity(new Intent(CartActvt.this, PayActvt.class)
                        .putExtra("ids", ""));
                }
            }
        }, tvPay);


        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                SMsg.show("删除成功");
                // Each selected item is deleted from the local MyCartItemDao by its id; an error
                // stops the loop and is logged, and either way the list is reloaded from
                // TradeCenter and the totals are redrawn.
                try {
                    List<MyCartItem> items = mAdapter.getSelectedItems();
                    final int count = RvHelper.getCount(items);
                    for (int i = 0; i < count; i++) {
                        new MyCartItemDao().deleteByAttr("id", items.get(i).getId());
                    }
                } catch (Throwable t) {
                    LogUtils.e(t);
                }

                List<MyCartItem> items2 =TradeCenter.getCartItems();
                mAdapter.setData(items2);
                mAdapter.notifyDataSetChanged();
                updateUi();

            }
        }, tvDelete);


        // Runs last, once the adapter, selection and buttons are in place.
        TradeCenter.fetchShopCart();

    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling the base implementation, then hides the soft keyboard.
        finish();
        SoftUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open delete sheet so it does not outlive the activity.
        DealUtils.dismissActionSheet(sheetDialog);
    }

    @Override
    public void onEventMainThread(MainEvent e) {
        // Events are passed on only when canDeal accepts them.
        if (canDeal(e)) {
            dealOnEvent(e);
        }

    }

    @Override
    public void updateEv() {
        // Empty-state visibility is decided from mDatas, the list last loaded by initStage or
        // updateList.
        Eids.updateEmptyVisibility(mDatas, elMain);
    }








    /**
     * Adapter over the cart items; rows are checked according to mMultiSelector, and the total and
     * pay count are computed from the selected positions.
     */
    private class CartItemAdapter extends RvAdapterExV1<CartItemHolder> {

        public CartItemAdapter(List data, Context context) {
            super(data, context);
        }

        @Override
        public CartItemHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new CartItemHolder(RvHelper.inflateFullWidth(R.layout.item_cartitem_new, parent));
        }

        @Override
        public void onBindViewHolder(CartItemHolder holder, int position) {
            try {
                // Any failure while binding a row is logged and leaves the row partly bound rather
                // than breaking the list.
                final MyCartItem item = (MyCartItem) data.get(position);
                if (mMultiSelector.isSelectable()) {
                    holder.cbCartitem.setVisibility(View.VISIBLE);
                } else {
                    holder.cbCartitem.setVisibility(View.VISIBLE);
                }
                // Checked state comes from the selector at this position with id 0, matching how
                // rows were preselected.
                holder.cbCartitem.setChecked(mMultiSelector.isSelected(position, 0));

                final int num = item.getCount();


                ShopItem sctoy = item.getShopitemObj();
                // Title, cover, price and count are set only when the item has a ShopItem;
                // otherwise these recycled views keep what they showed before.
                if (sctoy != null) {
                    holder.tvTitle.setText(item.getShopitem().getTitle());

                    final String priceStr = "￥" + FUtils.formatFloat(sctoy.getPrice());
                    GlideUtils.loadUrlCover(sctoy.getCover(), holder.ivCover, context);
                    // For a count of 3 the label reads ×3.
                    holder.tvNum.setText("×" + num);
                    holder.tvSum.setText(priceStr);
                }

                holder.mNumLayout.setCurrentNum(num);
                holder.mNumLayout.setNumChangeListener(new NumLayout.NumChangeListener() {
                    @Override
                    public void onMinReached() {


                    }

                    @Override
                    public void onMaxReached() {


                    }

                    @Override
                    public void onNumChanged(int previousValue, int currentValue, int operate) {

                        // Changes reported with operate 0 are ignored; any other change updates
                        // the item's count, saves it locally and passes the new count to
                        // TradeCenter.updateCartItem.
                        if (operate != 0) {
                            item.setCount(currentValue);
                            new MyCartItemDao().safeSave(item);
                            TradeCenter.updateCartItem(item.getId(), currentValue);
                        }


                    }
                });

                if (mode == 1) {
                    holder.mNumLayout.setVisibility(View.VISIBLE);
                    holder.tvSum.setVisibility(View.GONE);
                    holder.tvNum.setVisibility(View.GONE);
                } else {
                    holder.mNumLayout.setVisibility(View.GONE);
                    holder.tvSum.setVisibility(View.VISIBLE);
                    holder.tvNum.setVisibility(View.VISIBLE);
                }

                // A long press remembers the row's item and opens the delete sheet; returning true
                // consumes the press so no click follows.
                BindHelper.bindLongClick(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        currentItem=item;
                        if (currentItem != null) {
                            showDeleteDialog(currentItem);
                        }
                        return true;
                    }
                },holder.itemView);


            } catch (Throwable t) {
                LogUtils.e(t);
            }


        }

        /**
         * Returns 0 when nothing is selected, otherwise the sum CartUtils computes over the
         * selected items.
         */
        public float getTotalPrice() {
            List<MyCartItem> items = getSelectedItems();
            if (RvHelper.getCount(items) == 0) {
                return 0;
            } else {
                return CartUtils.getTotalPrice(items);
            }


        }

        /**
         * Maps each selected position to its data item; a position that fails the lookup is logged
         * and skipped, and the returned list is never null.
         */
        public List<MyCartItem> getSelectedItems() {
            final List<Integer> selectPos = mMultiSelector.getSelectedPositions();
            final int selecteds = RvHelper.getCount(selectPos);
            List<MyCartItem> items;
            if (selecteds == 0) {
                items = new ArrayList<>();
            } else {
                items = new ArrayList<>();
                for (int i = 0; i < selecteds; i++) {
                    try {
                        items.add((MyCartItem) getData().get(selectPos.get(i)));
                    } catch (Throwable t) {
                        LogUtils.e(t);
                    }
                }
            }

            return items;

        }

        /**
         * Counts what getSelectedItems returns, so positions it skipped are not counted.
         */
        public int getSelectedCount() {
            return RvHelper.getCount(getSelectedItems());
        }


    }


    /**
     * Row holder that registers with mMultiSelector through SwappingHolder and toggles its
     * selection on tap.
     */
    public class CartItemHolder extends SwappingHolder implements View.OnClickListener {
        @InjectView(R.id.cb_cartitem)
        public CheckBox cbCartitem;
        @InjectView(R.id.iv_cover)
        public ImageView ivCover;
        @InjectView(R.id.tv_title)
        public TextView tvTitle;
        @InjectView(R.id.tv_sum)
        public TextView tvSum;
        @InjectView(R.id.tv_item_num)
        public TextView tvNum;
        @InjectView(R.id.numlayout_item)
        public NumLayout mNumLayout;

        public CartItemHolder(View itemView) {
            super(itemView, mMultiSelector);
            // Both background drawables are the row's own background, so selecting a row does not
            // change its look; the checkbox shows the state instead.
            setDefaultModeBackgroundDrawable(itemView.getBackground());
            setSelectionModeBackgroundDrawable(itemView.getBackground());
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);


        }

        @Override
        public void onClick(View view) {

            // tapSelection toggles this holder's position only while the selector is selectable,
            // and it returns true then; the checkbox is then synced from the selector and the
            // total and pay count are redrawn.
            if (mMultiSelector.tapSelection(this)) {
                final boolean exist = mMultiSelector.isSelected(getAdapterPosition(), 0);
                cbCartitem.setChecked(exist);
                updateUi();
            }
        }

    }



}
