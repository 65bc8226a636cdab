/*
 * Shows and edits the current user's profile in four rows: avatar, nickname, gender and intro. Row
 * values come from DrawApp's current User in setupInfo, and initStage ends by asking UserCenter to
 * refresh that user. Refreshed or edited data comes back as MainEvent codes, and dealEvent redraws
 * only the matching row. The name and intro rows open other activities and the gender row opens a
 * dialog fragment. The avatar row starts a camera or gallery pick that runs through
 * onActivityResult: resolve a URI, crop under 1401, compress a thumbnail, upload it off the main
 * thread, then call UserCenter.editAvatar.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.GenderDFrag;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.ace.util.BitmapUtils;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.ImageUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.ace.util.OssUtils;
import com.sollatro.im.ace.util.ThreadUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;

import me.crosswall.photo.pick.PickConfig;

public class InfoSetActvt extends BaseActivityV1 implements MenuUtils.MenuActvt {


    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    /**
     * Optional, so it is null when the layout lacks tv_right. initStage calls setText on it
     * unconditionally, so the layout in use must contain it.
     */
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @InjectView(R.id.line_avatar)
    RelativeLayout lineAvatar;
    @InjectView(R.id.line_name)
    RelativeLayout lineName;
    @InjectView(R.id.line_gender)
    RelativeLayout lineGender;
    @InjectView(R.id.line_sign)
    RelativeLayout lineSign;


    /**
     * initStage fills these child views by looking up tv_name, tv_value and riv_avatar inside each
     * row layout. The same three ids repeat in every row, which is why each lookup is scoped to
     * its row rather than to the activity.
     */
    public TextView tvAvatarName;
    public TextView tvAvatarValue;
    public RoundedImageView tvAvatarImg;

    public TextView tvNameName;
    public TextView tvNameValue;
    public RoundedImageView tvNameImg;

    public TextView tvGenderName;
    public TextView tvGenderValue;
    public RoundedImageView tvGenderImg;

    public TextView tvSignName;
    public TextView tvSignValue;
    public RoundedImageView tvSignImg;

    /**
     * Kept so showChooseDialog can dismiss an earlier sheet before building a new one, and so the
     * gallery item can close it.
     */
    private ActionSheetDialog sheetDialog;
    /**
     * Holds the image to crop between launching the camera or picker and its result arriving. It
     * lives on the activity because the camera result may not carry the location.
     */
    private Uri imageUri;//原图的uri


    /**
     * Reads the view fields set in initStage, so it can run only after those lookups. It rewrites
     * all four rows and is run again when a 6004 event targets this uid.
     */
    private void setupInfo() {
        User user = DrawApp.get().getUser_2();

        //加载头像
        GlideUtils.loadUrlImage(user.getAvatar(), tvAvatarImg, this);

        tvNameValue.setText(user.getNickname());
        tvGenderValue.setText(user.getGenderStr());
        tvSignValue.setText(user.getIntro());
    }


    /**
     * Any earlier sheet is dismissed first, so repeated taps don't stack dialogs. The camera item
     * stores the URI returned by startCameraCaptureForResult in imageUri for onActivityResult.
     */
    private void showChooseDialog() {
        DealUtils.dismissActionSheet(sheetDialog);
        sheetDialog =
                new ActionSheetDialog(this).builder()
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intentCamera = new Intent();
                                intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                // onActivityResult matches request code 1101 to accept this
                                // capture.
                                imageUri = ImageUtils.startCameraCaptureForResult(InfoSetActvt.this, 1101);
                            }
                        })
                        .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                DealUtils.dismissActionSheet(sheetDialog);
                                // Configures a multi-pick of up to 30 images in a 3-column grid.
                                // onActivityResult uses only the first returned path.
                                new PickConfig
                                        .Builder(InfoSetActvt.this)
                                        .pickMode(PickConfig.MODE_MULTIP_PICK)
                                        .maxPickSize(30)
                                        .spanCount(3)
                                        .toolbarColor(R.color.v1_white)
                                        .build();
                            }
                        }).show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.actvt_info_set;
    }

    /**
     * The row child lookups must come before setupInfo and before the click bindings, because both
     * read those fields.
     */
    @Override
    protected void initStage() {
        ivLeft.setImageResource(R.mipmap.arrow_left);
        ivLeft.setVisibility(View.VISIBLE);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the arrow stops a second tap from calling finish again while the
                // activity closes.
                view.setEnabled(false);
                InfoSetActvt.this.finish();
            }
        }, ivLeft);
        tvMid.setText("我的资料");
        BindHelper.bindLongClick(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Each flag is flipped on its own, so they keep whatever relation they started in.
                // For example, devMode true and testMode false become false and true. Logging then
                // follows testMode.
                Settings.devMode = !Settings.devMode;
                Settings.testMode = !Settings.testMode;
                Log.e("ART", "TO" + (Settings.devMode ? "DEBUG" : "PRODUCT") + "MODE");
                LogUtils.getLogConfig().configAllowLog(Settings.testMode);
                return true;
            }
        }, tvMid);
        tvMid.setVisibility(View.VISIBLE);
        // The right text gets a label but is hidden, so this screen shows no right-side action.
        tvRight.setText("明细");
        tvRight.setVisibility(View.GONE);


        tvAvatarName = (TextView) ButterKnife.findById(lineAvatar, R.id.tv_name);
        tvAvatarValue = (TextView) ButterKnife.findById(lineAvatar, R.id.tv_value);
        tvAvatarImg = (RoundedImageView) ButterKnife.findById(lineAvatar, R.id.riv_avatar);


        tvGenderName = (TextView) ButterKnife.findById(lineGender, R.id.tv_name);
        tvGenderValue = (TextView) ButterKnife.findById(lineGender, R.id.tv_value);
        tvGenderImg = (RoundedImageView) ButterKnife.findById(lineGender, R.id.riv_avatar);


        tvNameName = (TextView) ButterKnife.findById(lineName, R.id.tv_name);
        tvNameValue = (TextView) ButterKnife.findById(lineName, R.id.tv_value);
        tvNameImg = (RoundedImageView) ButterKnife.findById(lineName, R.id.riv_avatar);


        tvSignName = (TextView) ButterKnife.findById(lineSign, R.id.tv_name);
        tvSignValue = (TextView) ButterKnife.findById(lineSign, R.id.tv_value);
        tvSignImg = (RoundedImageView) ButterKnife.findById(lineSign, R.id.riv_avatar);


        tvAvatarName.setText("头像");
        tvNameName.setText("昵称");
        tvGenderName.setText("性别");
        tvSignName.setText("我的画言");

        // Only the avatar row shows its image and hides its text value. The other rows' riv_avatar
        // visibility is left as the layout sets it.
        tvAvatarImg.setVisibility(View.VISIBLE);
        tvAvatarValue.setVisibility(View.GONE);

        setupInfo();


        BindHelper.bindClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // The user is read at click time, so the nickname passed reflects any
                             // edit made since initStage.
                             User user = DrawApp.get().getUser_2();
                             startActivity(new Intent(InfoSetActvt.this, InfoNameActvt.class).putExtra("name", user.getNickname()));
                         }
                     }
                , lineName);

        BindHelper.bindClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             User user = DrawApp.get().getUser_2();
                             // InfoSignActvt fills its field from DrawApp's current user, not from
                             // this extra.
                             startActivity(new Intent(InfoSetActvt.this, InfoSignActvt.class).putExtra("name", user.getNickname()));
                         }
                     }
                , lineSign);

        BindHelper.bindClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // The gender value row is redrawn only by dealEvent's 6006 case, not
                             // when this fragment closes.
                             GenderDFrag.newInstance().show(getSupportFragmentManager(), "tag_gender");
                         }
                     }
                , lineGender);


        BindHelper.bindClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             showChooseDialog();
                         }
                     }
                , lineAvatar);


        //主动起获取个人信息
        UserCenter.refreshCurrentUser();
    }

    /**
     * Uses the tb_normal toolbar layout, the same one InfoSignActvt uses.
     */
    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }


    //回调函数


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Three request codes form the avatar pipeline. 1101 (camera) and 10607 (picked list) each
        // resolve an image URI and pass it as the uristr extra to CropActvt under 1401. 1401 takes
        // the cropped result. Results other than RESULT_OK are ignored in every case.
        switch (requestCode) {
            case 1101:
                if (resultCode == RESULT_OK) {
                    if (intent != null && intent.getStringExtra("newuri") != null) {
                        // Uri.parse is given the extra only when present; otherwise the URI
                        // stored at launch is kept.
                        imageUri = Uri.parse(intent.getStringExtra("newuri"));
                    }
                    // Reached when neither the launch nor the result gave a location. The user is
                    // told and the crop step is skipped.
                    if (imageUri == null) {
                        SMsg.show("照片保存失败，请重试");
                        return;
                    }
                    String uriStr = imageUri.toString();
                    startActivityForResult(new Intent(this, CropActvt.class).putExtra("uristr", uriStr), 1401);
                }
                break;
            case 10607: {
                if (resultCode == RESULT_OK) {
                    // Results under 10607 carry picked paths in this list extra.
                    ArrayList<String> ls = intent.getStringArrayListExtra("extra_string_array_list");
                    LogUtils.e(ls);
                    if (RvHelper.getCount(ls) == 0) {
                        SMsg.show("获取图片失败");
                        return;
                    }
                    // Only the first path is used, so picking 3 images crops just ls.get(0). A
                    // path that FileUtils cannot turn into a URI is reported the same way as an
                    // empty list.
                    imageUri = FileUtils.pathToUri(ls.get(0));
                    if (imageUri == null) {
                        SMsg.show("获取图片失败");
                        return;
                    }
                    String uriStr = imageUri.toString();
                    startActivityForResult(new Intent(this, CropActvt.class).putExtra("uristr", uriStr), 1401);
                }
                break;
            }
            case 1401:
                if (resultCode == RESULT_OK) {
                    //点了保存图片以后
                    final Uri uri = intent.getData();
                    // The compressed thumbnail, not the full crop, is both shown and uploaded, so
                    // the preview matches what is sent.
                    final Uri thumbUri = BitmapUtils.compressThumbnail(uri);
                    GlideUtils.loadUriImage(thumbUri, tvAvatarImg, this);
                    // Path resolution and upload run off the main thread. The avatar shown at this
                    // point is the local thumbnail, and dealEvent's 6008 case later reloads it
                    // from the user's avatar URL.
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            //上传ALIOSS
                            String thumbPath = FileUtils.uriToPath(thumbUri, InfoSetActvt.this);
                            String url = OssUtils.uploadImage(thumbPath, InfoSetActvt.this);
                            LogUtils.e(url);
                            // An empty URL from OssUtils counts as a failed upload, and editAvatar
                            // is then not called.
                            if (TextUtils.isEmpty(url)) {
                                SMsg.show("上传失败");
                                return;
                            }
                            //上传用户头像
                            UserCenter.editAvatar(url);
                        }
                    });
                }
                break;
        }
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        // Events must pass canDeal first. Any Throwable from dealEvent is caught and discarded
        // here, so handler errors never reach the caller.
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Each code refreshes only the view it concerns, reading from DrawApp's current user
        // rather than from the event. A code that is checked for success and fails leaves the
        // screen unchanged.
        switch (event.getCode()) {
            case 6008:
                if (event.isSuccess()) {
                    GlideUtils.loadUrlCoverDefault(DrawApp.get().getUser_2().getAvatar(), tvAvatarImg, this);
                }
                break;
            case 6004:
                // 6004 is filtered by target uid, so events about other users don't overwrite this
                // screen. It refreshes all four rows at once.
                if (BusUtils.isTarget(event, DrawApp.get().getUid())) {
                    setupInfo();
                }
                break;
            case 6005:
                if (event.isSuccess()) {
                    User user = DrawApp.get().getUser_2();
                    tvNameValue.setText(user.getNickname());
                }
                break;
            case 6006:
                if (event.isSuccess()) {
                    User user = DrawApp.get().getUser_2();
                    tvGenderValue.setText(user.getGenderStr());
                }
                break;
            case 6007:
                if (event.isSuccess()) {
                    User user = DrawApp.get().getUser_2();
                    tvSignValue.setText(user.getIntro());
                }
                break;
        }
    }


}
