/*
 * Shows one shop item: a swipeable photo gallery, title, price, delivery fee, a column of
 * description images, a quantity picker, and buttons to share, add to the cart and open the cart.
 * The item arrives either as a serialized ShopItem in the intent or as an id that is fetched
 * through TradeCenter. initStage picks the path from the use_id extra, and on both paths
 * initStageFake fills the screen once mTool is set. Server results come back as MainEvent objects
 * handled in dealEvent, which updates the screen and the local cart through CartUtils. mController
 * is the social sharing service returned by getController and given sign-in results in
 * onActivityResult.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.util.CartUtils;
import com.sollatro.im.ace.data.util.SizeUtils;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.ShareFrag;
import com.sollatro.im.ace.ui.recycler.adapter.BarAdapter;
import com.sollatro.im.ace.ui.widget.NumLayout;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.umeng.ShareListener;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.indicator.CirclePageIndicator;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class ToolDetailActvt extends BaseActivityV1 implements ShareListener {
    /**
     * Opens the screen for an item known only by its id; use_id=true makes initStage read tool_id
     * and fetch the item. A null context does nothing.
     */
    public static void openPage(Context context, long tool_id) {
        if (context == null) return;
        Intent intent = new Intent(context, ToolDetailActvt.class);
        intent.putExtra("tool_id", tool_id);
        intent.putExtra("use_id", true);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a full ShopItem stored in the intent as a Serializable; use_id=false
     * makes initStage read it back and render it without a fetch.
     */
    public static void openPage(Context context, ShopItem tool) {
        if (context == null) return;
        Intent intent = new Intent(context, ToolDetailActvt.class);
        intent.putExtra("tool", tool);
        intent.putExtra("use_id", false);
        context.startActivity(intent);
    }

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.vp_display)
    ViewPager vpDisplay;
    @InjectView(R.id.vpi_door)
    CirclePageIndicator vpiDoor;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_delivery)
    TextView tvDelivery;
    @InjectView(R.id.iv_detail)
    ImageView ivDetail;
    @InjectView(R.id.rv_des)
    RecyclerView rvDes;
    @InjectView(R.id.ll_des)
    LinearLayout llDes;
    @InjectView(R.id.numlayout_main)
    NumLayout mNumLayout;
    @InjectView(R.id.tv_course)
    TextView tvCourse;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.iv_cart)
    BGABadgeImageView ivCart;
    @InjectView(R.id.ll_shop)
    LinearLayout llShop;
    /**
     * Zero means no usable id was given; initStage treats it as an error and makes no fetch.
     */
    private long mToolId = 0;
    private boolean mUseId = false;

    /**
     * The item on display. It is set from the intent or from the fetch result, and the add-to-cart
     * code reads its id later.
     */
    private ShopItem mTool;

    private ShareContent shareContent;

    /**
     * Built once per activity instance under the key "myshare"; getController hands it out, and
     * onActivityResult passes sign-in results to its SSO handler.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("myshare");

    /**
     * Chooses the purchase control: 0 shows the quantity picker, 1 shows tvCourse instead, and any
     * other value hides both. initStageFake passes only 0.
     */
    private void setupCart(int type) {
        switch (type) {
            case 0:
                tvCourse.setVisibility(View.GONE);
                mNumLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCourse.setVisibility(View.VISIBLE);
                mNumLayout.setVisibility(View.GONE);
                break;
            default:
                tvCourse.setVisibility(View.GONE);
                mNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The badge on the cart icon is hidden when CartUtils reports zero items; otherwise it shows
     * CartUtils' label text.
     */
    private void updateCart() {
        if (CartUtils.getCartCount() == 0) {
            ivCart.hiddenBadge();
        } else {
            ivCart.showTextBadge(CartUtils.getCartCountLabel());
        }
    }

    @Override
    public UMSocialService getController() {
        return mController;
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            // Handles a fetch result. The progress shown in initStage is hidden first. On success
            // with non-null data, that data becomes mTool and the screen is filled; a null item or
            // a failure shows a message and leaves the screen unfilled.
            case 2006: {
                showPro(false);
                LogUtils.e(event.getData());
                if (event.isSuccess()) {
                    mTool = (ShopItem) event.getData();
                    if (mTool == null) {
                        SMsg.show(R.string.get_tool_detail_fail);
                    } else {
                        initStageFake();
                    }
                } else {
                    SMsg.show(event.getMsg());
                }
            }
            break;
            // Handles the result of the add-to-cart request sent by the tvAdd click.
            case 2007: {
                if (event.isSuccess()) {
                    SMsg.show("添加到购物车成功");

                    // The local cart receives each id only once. If the id is already there,
                    // nothing is added and no event is posted, so the badge is redrawn only for a
                    // newly added item.
                    if(CartUtils.isInCart(mTool.getId())){
                        LogUtils.e("is in cart");
                    }else{
                        LogUtils.e("is not in cart");
                        CartUtils.addToCart(mTool.getId());
                        DataCenter.postEvent(2015);
                        updateCart();
                    }
                } else {
                    SMsg.show(event.getMsg());
                }
            }
            break;
            // The cart changed elsewhere, so only the badge is redrawn.
            case 2004:
                updateCart();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_tool_detail;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View v) {//点击事件
        // Disabling the icon stops it from receiving further taps while the activity closes.
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initStage() {
        // If reading use_id throws, mUseId stays false and the intent is treated as carrying a
        // serialized item.
        try {
            mUseId = getIntent().getBooleanExtra("use_id", false);
        } catch (Throwable e) {
        }
        if (mUseId) {
            try {
                mToolId = getIntent().getLongExtra("tool_id", 0);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            // Covers both a missing tool_id extra, which defaults to 0, and a failed read: no
            // fetch is made and the views stay unfilled behind the message.
            if (mToolId == 0) {
                SMsg.show(R.string.get_tool_detail_fail);
            } else {
                // Progress stays visible until the fetch result reaches dealEvent, which hides it
                // and calls initStageFake.
                showPro(true);
                TradeCenter.fetchShopItem(mToolId);
            }
        } else {
            try {
                // A missing extra, or one that fails the cast, leaves mTool null, so initStageFake
                // then shows the error and closes.
                mTool = (ShopItem) getIntent().getSerializableExtra("tool");
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            initStageFake();
        }
    }

    /**
     * 这一步没有数据加载
     */
    protected void initStageFake() {
        // Without an item there is nothing to render, so the screen reports the error and finishes
        // instead of touching its views.
        if (mTool == null) {
            SMsg.show(getString(R.string.get_tool_detail_fail));
            mTool = new ShopItem();
            finish();
            return;
        }

        setupTbA(R.mipmap.arrow_left, "详情", R.mipmap.share_right);
        // Share data is built from the item's id, cover and title plus a default intro string.
        // Tapping the right toolbar icon opens ShareFrag with this data.
        shareContent = new ShareContent();
        shareContent.shareUrl = "https://www.shop.example/shopitem/view/" + mTool.id;
        shareContent.shareIcon = mTool.getCover();
        shareContent.shareTitle = mTool.title;
        shareContent.shareDes = getResources().getString(R.string.default_intro);
        BindHelper.bindClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareFrag.newInstance(shareContent).show(getSupportFragmentManager(), "tag_share");
            }

        }, ivRight);

        setupCart(0);
        // The quantity picker is capped at the item's stock, as returned by getInstack.
        mNumLayout.setMaxNum(mTool.getInstack());

        // Gallery pages come from the item's photo list through BarAdapter, and the circle
        // indicator is attached to the same pager.
        List<ShopItem.PhotoEntity> photolist = mTool.getPhotoList();
        BarAdapter barAdapter = new BarAdapter(photolist, this);
        vpDisplay.setAdapter(barAdapter);
        vpDisplay.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
        vpiDoor.setViewPager(vpDisplay);

        tvTitle.setText(mTool.getTitle());

        String price_str = "￥" + FUtils.formatDouble(mTool.getPrice());
        SpannableString ss = new SpannableString(price_str);
        // The span runs from index 0 up to 1, covering only the leading currency sign. That sign
        // is drawn at 60% of the text size while the number keeps full size.
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(ss);
        tvDelivery.setText("运费：" + FUtils.formatTwoDecimals(mTool.getDelivery()) + "元");

        // One ImageView is added to llDes for each description photo, in list order.
        List<ShopItem.PhotoEntity> pdeslist = mTool.getPhotodesList();
        int size = RvHelper.getCount(pdeslist);
        for (int i = 0; i < size; i++) {
            // Inflating with llDes as parent but without attaching gives the view
            // LinearLayout.LayoutParams, which the cast in onResourceReady relies on; the view is
            // then added by hand.
            final ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.item_shopitem_des_plain, llDes, false);
            ShopItem.PhotoEntity pde = pdeslist.get(i);
            llDes.addView(imageView);
            Glide.with(this).load(pde.getUrl()).asBitmap()
                    .placeholder(R.drawable.default_cover).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its default failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The new height keeps the bitmap's aspect ratio at screen width. For example,
                    // a 300x600 bitmap on a screen 1080 pixels wide gets 600*1080/300 = 2160.
                    // Multiplying before dividing avoids losing precision to integer division.
                    int height = resource.getHeight();
                    int width = resource.getWidth();
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // scale the height so the image fills the screen width
                    lp.height = (height * SizeUtils.getScreenWidth(ToolDetailActvt.this) / width);
                    imageView.setLayoutParams(lp);
                    // Returning false lets Glide still put the bitmap into imageView.
                    return false;
                }
            }).dontAnimate().dontTransform().fitCenter().into(imageView);
        }

        BindHelper.bindClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // Sends the item id with the picker's current count; the cart badge
                             // changes only when the result reaches dealEvent.
                             TradeCenter.addCartItem(mTool.getId(), mNumLayout.getCurrentNum());
                         }
                     }, tvAdd
        );
        BindHelper.bindClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             startActivity(new Intent(ToolDetailActvt.this, CartActvt.class));
                         }
                     }, ivCart
        );
        // Sets the badge from the cart as it stands when the screen is filled.
        updateCart();
    }

    @Override
    protected void initTb() {
        // This toolbar layout has icons on both sides; setupTbA in initStageFake fills it with the
        // back arrow, title and share icon.
        setToolbar(R.layout.tb_ic_ic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in results from the sharing platforms go to the SSO handler registered for this
        // request code; a request code with no handler is ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back hides the keyboard and closes the screen directly instead of calling the superclass
        // method.
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Every event is passed to dealOnEvent; unlike WHistoryListActvt, there is no canDeal
        // filter here.
        dealOnEvent(event);
    }
}
