/*
 * Lets the user create a new diary entry or edit an existing one: choose or shoot a cover image,
 * write a memo, and adjust the entry's date and time. initStage reads a DiaryRough from the
 * launching intent, chooses new or edit mode by isFake, and wires up the cover, date and time
 * rows; the toolbar's right text starts the save. Date and time picks, the image menu request and
 * save results all come back as MainEvent objects, which onEventMainThread filters with canDeal
 * and passes to dealEvent. The flags added and changed, set in initStage and onActivityResult,
 * decide whether a save may go ahead and whether it uploads a new image first.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.DiaryCenter;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.entity.ImageDetail;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.util.DiaryUtils;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.toolbar.TbUtils;
import com.sollatro.im.ace.ui.widget.wheel.MainDialog;
import com.sollatro.im.ace.data.util.SizeUtils;
import com.sollatro.im.ace.util.BitmapUtils;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.ImageUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.OssUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.ThreadUtils;
import com.sollatro.im.ace.util.widget.PickerUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.crosswall.photo.pick.PickConfig;

public class DiaryAddActvt extends BaseActivityV1 {

    @InjectView(R.id.iv_left) ImageView ivLeft;
    @InjectView(R.id.tv_mid) TextView tvMid;
    @InjectView(R.id.tv_right) @Optional TextView tvRight;
    @InjectView(R.id.tb_normal) RelativeLayout tbNormal;
    @InjectView(R.id.iv_right) @Optional ImageView ivRight;
    @InjectView(R.id.et_memo) EditText etMemo;
    @InjectView(R.id.iv_cover) ImageView ivCover;
    @InjectView(R.id.tv_date_title) TextView tvDateTitle;
    @InjectView(R.id.tv_date) TextView tvDate;
    @InjectView(R.id.ll_date) LinearLayout llDate;
    @InjectView(R.id.tv_time_title) TextView tvTimeTitle;
    @InjectView(R.id.tv_time) TextView tvTime;
    @InjectView(R.id.ll_time) LinearLayout llTime;

    /**
     * The diary being created or edited, taken from mDiaryRough in initStage; its createTime is
     * the value the date and time pickers change.
     */
    private AlbumBase mDiary;
    /**
     * Holds the diary plus a local image URI string; it is what gets saved, and its URI string is
     * replaced whenever an image is picked or captured.
     */
    private DiaryRough mDiaryRough;
    /**
     * Kept so that opening the image menu again, or choosing the album item, can first dismiss the
     * sheet already shown.
     */
    private ActionSheetDialog sheetDialog;
    /**
     * Save refuses to go on while this is false; an existing diary starts as true because it
     * already has a stored image.
     */
    private boolean added = false;  // 是否已添加图片
    /**
     * Only when true does saving upload the image at mDiaryRough's URI, and the upload branch also
     * requires isFake, so saving an existing diary never uploads.
     */
    private boolean changed = false;    // 是否更改图片
    /**
     * Filled during an upload with the image's size and second URI; its width and height go to
     * addDiaryWithSize, which gets 0 and 0 when no upload ran in this session.
     */
    private ImageDetail detail;
    /**
     * URI returned by startCapture when the camera is launched; onActivityResult uses it unless
     * the result carries a newuri extra.
     */
    private Uri imageUri;
    /**
     * A single dialog created in initStage and reused by both pickers; each show call replaces its
     * content view.
     */
    private MainDialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.actvt_diary_post;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected void initStage() {
        // The right-side text doubles as the save button, because setupTb attaches the save
        // handler to it.
        setupTb(R.mipmap.arrow_left, "编辑", "保存", 0);

        // A missing or wrongly typed extra is swallowed here and leaves mDiaryRough null, which
        // the check below handles.
        try {
            mDiaryRough = (DiaryRough) getIntent().getSerializableExtra("diaryrough");
        } catch (Throwable t) {
        }

        // Nothing on this screen works without the diary, so it closes at once; the return keeps
        // the rest of initStage from dereferencing null.
        if (mDiaryRough == null) {
            SMsg.show("获取日记信息失败");
            finish();
            return;
        }
        mDiary = mDiaryRough.getDiary();
        // isFake marks a diary that has not been saved yet: it may arrive with a preselected image
        // URI. An existing diary instead shows its stored image and title and cannot swap the
        // image.
        if (mDiary.isFake()) {
            // 新建
            if (!TextUtils.isEmpty(mDiaryRough.getUriStr())) {
                // added and changed become true only once a URI is parsed and loaded as the cover,
                // so a save will upload this image.
                Uri uri = Uri.parse(mDiaryRough.getUriStr());
                if (uri != null) {
                    GlideUtils.loadUriCover(uri, ivCover, this);
                    added = true;
                    changed = true;
                } else {
                    SMsg.show("获取图片失败");
                }
            }
        } else {
            // 编辑
            GlideUtils.loadUrlCover(mDiary.getSimg(), ivCover, this);
            // added without changed: a save is accepted and keeps the stored image URL.
            added = true;
            etMemo.setText(mDiary.getTitle());
            SoftUtils.focus(etMemo);
        }

        // Both labels are formatted from the same createTime; the pick handlers in dealEvent each
        // rewrite only their own half of it.
        tvDate.setText(DiaryUtils.formatDate(mDiary.getCreateTime()));
        tvTime.setText(DiaryUtils.formatTime(mDiary.getCreateTime()));

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the fake flag at click time; the image menu opens through event 3007,
                // which dealEvent handles.
                if (mDiaryRough.diary.isFake()) {
                    // 弹出选择图片菜单
                    EventBus.getDefault().post(new MainEvent(3007));
                } else {
                    SMsg.show("编辑不允许修改图片");
                }
            }
        }, ivCover);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        }, llDate);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        }, llTime);

        // Created once so both picker methods can reuse it, which means initStage must run before
        // the date or time row can be used.
        dialog = new MainDialog(this);
    }

    /**
     * Binds the toolbar icons and texts, then turns the right text into the save control.
     */
    private void setupTb(int iconLeft, String mid, String right, int iconRight) {
        TbUtils.bindToolbarItems(iconLeft, mid, right, iconRight, ivLeft, ivRight, tvMid, tvRight);
        tvRight.setTextColor(ResUtils.getColor2(R.color.airi_white));
        tvRight.setEnabled(true);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs off the main thread because the image read and the upload block;
                // progress changes are posted back with runOnUiThread.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        if (!added) {
                            SMsg.show("请添加图片");
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // showPro receives the 10000 and a runnable whose message
                                    // reports an upload timeout; progress is hidden again by an
                                    // upload failure or by the 9003 and 9005 results in dealEvent.
                                    showPro(true, 10000, new Runnable() {
                                        @Override
                                        public void run() {
                                            SMsg.show("上传超时");
                                        }
                                    });
                                }
                            });

                            // Uploads only for a new diary whose image changed. getImageDetail
                            // gives a second URI plus the size, and uploadFileWithUris receives
                            // the file path of that URI together with both URIs, returning a URL
                            // in which an empty value means failure.
                            if (mDiaryRough.diary.isFake()) {
                                if (changed) {
                                    Uri uri = Uri.parse(mDiaryRough.getUriStr());
                                    detail = BitmapUtils.getImageDetail(uri);
                                    Uri uriNew = detail.uri;
                                    LogUtils.e("start");
                                    String url = OssUtils.uploadFileWithUris(FileUtils.getPath(DiaryAddActvt.this, uriNew), DiaryAddActvt.this, uri, uriNew);
                                    LogUtils.e(url);
                                    // An empty URL stops the save before any diary call is made,
                                    // and progress is hidden so the user can tap save again.
                                    if (TextUtils.isEmpty(url)) {
                                        SMsg.show("上传失败");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPro(false);
                                            }
                                        });
                                        return;
                                    }
                                    // The uploaded URL is set on the diary before the diary is
                                    // stored.
                                    mDiaryRough.diary.setUrl(url);
                                }
                            }

                            // The trimmed memo is copied onto the diary in both modes just before
                            // it is stored, so whatever etMemo holds at the moment of the tap is
                            // what gets saved.
                            mDiaryRough.diary.setTitle(InputUtils.getTrimmedText(etMemo));
                            if (mDiaryRough.diary.isFake()) {
                                // dealEvent treats event 9003 as the outcome of an add and 9005 as
                                // the outcome of an edit, hiding progress and then either closing
                                // the screen or showing the message.
                                DiaryCenter.addDiaryWithSize(mDiaryRough, detail != null ? detail.width : 0, detail != null ? detail.height : 0);
                            } else {
                                DiaryCenter.editDiary(mDiaryRough);
                            }
                        }
                    }
                });
            }
        }, tvRight);
    }

    /** The picked date or time goes to dealEvent as event 3004 or 3005, under the dialog's tag. */
    private void postPicked(int type, String pattern, String item) {
        // Parses the wheel item with the given pattern (for example "9:7" under H:m gives hour 9,
        // minute 7); an item that fails to parse is only logged, and the diary keeps its old
        // value.
        try {
            new MainEvent(type, new SimpleDateFormat(pattern, Locale.CHINA).parse(item)).setTag("diary").post();
        } catch (ParseException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Builds a fresh date wheel each time, starting at the diary's current createTime; a selection
     * posts event 3004 instead of changing mDiary directly.
     */
    private void showDateDialog() {
        WheelDatePicker rootView = new WheelDatePicker(this);
        PickerUtils.applyPickerStyle(rootView, this);
        PickerUtils.setDate(rootView, mDiary.createTime);
        rootView.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float startDegree, float endDegree) {
                LogUtils.e(startDegree + "-" + endDegree);
            }

            @Override
            public void onWheelScrollStateChanged(int position) {
                LogUtils.e(position + "");
            }

            @Override
            public void onWheelSelected(int position, String item) {
                LogUtils.e(position + "-" + item);
                // With separators between fields, M and d parse one or two digits, so items need
                // no zero padding.
                postPicked(3004, "yyyy-M-d", item);
            }
        });

        // Placement and background are set again on every show because the same dialog serves both
        // pickers.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = SizeUtils.getScreenWidth(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(rootView);
        // This is the same "diary" tag that postPicked sets on its events and that dealEvent
        // checks with matchTag.
        dialog.setTag("diary");
        dialog.show();
    }

    /**
     * Same as showDateDialog but for hours and minutes; a selection posts event 3005.
     */
    private void showTimeDialog() {
        WheelTimePicker rootView = new WheelTimePicker(this);
        PickerUtils.applyPickerStyle(rootView, this);
        PickerUtils.setTime(rootView, mDiary.createTime);
        rootView.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float startDegree, float endDegree) {
                LogUtils.e(startDegree + "-" + endDegree);
            }

            @Override
            public void onWheelScrollStateChanged(int position) {
                LogUtils.e(position + "");
            }

            @Override
            public void onWheelSelected(int position, String item) {
                LogUtils.e(position + "-" + item);
                // H and m each parse one or two digits, so "9:7" and "09:07" give the same hour
                // and minute.
                postPicked(3005, "H:m", item);
            }
        });

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = SizeUtils.getScreenWidth(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(rootView);
        dialog.setTag("diary");
        dialog.show();
    }


    @Optional
    @OnClick(R.id.iv_left)
    public void goBack(View view) {
        // The icon is disabled first so that a second tap while the screen is closing cannot run
        // goBack again.
        view.setEnabled(false);
        SoftUtils.hideSoft(this);
        finish();
    }

    /**
     * 10607 is the album picker's result and 1101 the camera's, which is the code passed to
     * startCapture. Both branches end by storing the image URI in mDiaryRough, loading it as the
     * cover and setting added and changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10607:
                // 相册选择
                if (resultCode == RESULT_OK) {
                    // Only the first selected path is used even if several come back; an empty
                    // list or an empty path leaves the current image in place.
                    ArrayList<String> select = data.getStringArrayListExtra("extra_string_array_list");
                    LogUtils.e(select);
                    int size = RvHelper.sizeOf(select);
                    if (size == 0) {
                        SMsg.show("获取图片失败");
                        break;
                    }
                    String path = select.get(0);
                    if (TextUtils.isEmpty(path)) {
                        SMsg.show("获取图片失败");
                        break;
                    }
                    // The file path is stored as a file URI string so the save code can parse it
                    // the same way as a camera URI.
                    mDiaryRough.setUriStr(Uri.fromFile(new File(path)).toString());
                    GlideUtils.loadUriCover(Uri.parse(mDiaryRough.getUriStr()), ivCover, this);
                    added = true;
                    changed = true;
                } else {
                    LogUtils.e("选择失败");
                }
                break;
            case 1101:
                // 拍照
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getStringExtra("newuri") != null) {
                        // When data or its extra is null, imageUri falls back to the value
                        // returned by startCapture.
                        imageUri = Uri.parse(data.getStringExtra("newuri"));
                    }
                    // A null value here means neither the result nor startCapture supplied a URI,
                    // so no image is set.
                    if (imageUri != null) {
                        mDiaryRough.setUriStr(imageUri.toString());
                        GlideUtils.loadUriCover(imageUri, ivCover, this);
                        added = true;
                        changed = true;
                    } else {
                        SMsg.show("照片保存失败，请重试");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without saving, just as goBack does, so memo and time changes are dropped.
        SoftUtils.hideSoft(this);
        finish();
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Only the cases below act; any other event type reaches default and is ignored.
        switch (event.getType()) {
            case 3004:
                // 选择日期
                if (BusUtils.matchTag(event, "diary")) {
                    // The date only contributes year, month and day, which are written into a
                    // Calendar seeded with the current createTime so the hour and minute survive.
                    // getYear counts from 1900, hence the +1900, and getMonth and Calendar.MONTH
                    // are both zero-based.
                    Date date = (Date) event.getData();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(mDiary.createTime));
                    calendar.set(Calendar.YEAR, date.getYear() + 1900);
                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, date.getDate());
                    mDiary.setCreateTime(calendar.getTimeInMillis());
                    tvDate.setText(DiaryUtils.formatDate(mDiary.getCreateTime()));
                }
                break;
            case 3005:
                // 选择时间
                if (BusUtils.matchTag(event, "diary")) {
                    // Only the hour and minute are replaced, so a pick of 9:07 on a 14:30 entry
                    // gives 9:07 on the same day; seconds and milliseconds keep their old values.
                    Date date = (Date) event.getData();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(mDiary.createTime));
                    calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
                    calendar.set(Calendar.MINUTE, date.getMinutes());
                    mDiary.setCreateTime(calendar.getTimeInMillis());
                    tvTime.setText(DiaryUtils.formatTime(mDiary.getCreateTime()));
                }
                break;
            case 3007:
                // 选择图片
                DealUtils.dismiss(sheetDialog);
                sheetDialog = new ActionSheetDialog(this).init()
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .addItem("拍照", ActionSheetDialog.SheetItemColor.Normal,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent();
                                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // The returned URI is kept for the 1101 branch of
                                        // onActivityResult, which falls back to it when the result
                                        // has no newuri.
                                        imageUri = ImageUtils.startCapture(DiaryAddActvt.this, 1101);
                                    }
                                })
                        .addItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Normal,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        DealUtils.dismiss(sheetDialog);
                                        // Configured for multi-pick with up to 30 items in 3
                                        // columns, yet the 10607 branch of onActivityResult reads
                                        // only the first choice.
                                        new PickConfig.Builder(DiaryAddActvt.this)
                                                .pickMode(PickConfig.MODE_MULTIP_PICK)
                                                .maxPickSize(30)
                                                .spanCount(3)
                                                .toolbarColor(R.color.v1_white)
                                                .build();
                                    }
                                })
                        .show();
                break;
            case 9003:
                // 保存日记
                showPro(false);
                if (event.isSuccess()) {
                    SMsg.show("保存日记成功");
                    SoftUtils.hideSoft(this);
                    finish();
                } else {
                    SMsg.show(event.getMessage());
                }
                break;
            case 9005:
                // 编辑日记
                showPro(false);
                if (event.isSuccess()) {
                    SMsg.show("编辑日记成功");
                    SoftUtils.hideSoft(this);
                    finish();
                } else {
                    SMsg.show(event.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // canDeal decides whether this screen takes the event, and any exception thrown inside
        // dealEvent is swallowed, so a payload of the wrong type (for example a non-Date in 3004)
        // cannot crash the screen.
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable t) {
            }
        }
    }

}
