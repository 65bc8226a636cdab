/*
 * Shows the current app user's diaries as a horizontal strip of scaled cards, and starts new diary
 * entries from a camera shot or a picked photo. initView sets up the list and shows diaries
 * AlbumCenterV2 already holds through bindLongClick. It then asks for page 1. Page results come
 * back as 35001 bus events in dealEvent, which records the page and rebinds the cards.
 * Over-scrolling the strip past 100 either way requests the next page or a refresh, and loadLocked
 * holds each drag to one request. The diary delivered by event 3006 is kept and attached, with the
 * captured or picked image, to the DiaryRough that onActivityResult passes to DiaryAddActvt.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.v2.net.AlbumCenterV2;
import com.sollatro.im.ace.ui.actvt.DiaryAddActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseFragV1;
import com.sollatro.im.ace.uiv2.scrawl.ScrawlActvt;
import com.sollatro.im.ace.uiv2.widget.FullScreenSheetDialog;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.ImageUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DiaryCoverFrag extends BaseFragV1 {

    private ActionSheetDialog actionSheetDialog;
    /**
     * Set when an over-scroll past ±100 sends a request and cleared only when the offset returns
     * to exactly 0; while set, further over-scroll updates send nothing.
     */
    private boolean loadLocked = false;
    /**
     * Created once by the first bindLongClick call and reused afterwards, so it is non-null
     * whenever rvMain has an adapter.
     */
    private DiaryAdapterV3 adapter = null;
    private List<Diary> diaryList = new ArrayList<>();
    @InjectView(R.id.rv_main)
    SpeedRecyclerView rvMain;

    private CardScaleHelper cardScaleHelper = null;
    /**
     * Page confirmed by the last successful 35001 result; a left pull requests pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * URI returned by ImageUtils.startFragmentCameraCapture; the 1101 result branch reads it, and
     * a null value there shows a save-failure message.
     */
    private Uri cameraImageUri;
    /**
     * Diary carried by the last 3006 event; it becomes the diary of each DiaryRough built in
     * onActivityResult.
     */
    public Diary diary;
    /**
     * Owner id for every album request and for matching 35001 results; read from DrawApp in
     * initView.
     */
    private long uid = 0;
    /**
     * Stays true until the first matching 35001 result, so the initial page-1 load shows no
     * refresh-success message.
     */
    private boolean isFirstLoad = true;

    /**
     * The title goes into the fragment arguments, which Android keeps when the fragment is
     * re-created.
     */
    public static DiaryCoverFrag newInstance(String title) {
        DiaryCoverFrag fragment = new DiaryCoverFrag();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        // uid must be set before the loadUserAlbums calls below and before the over-scroll
        // listener can fire.
        uid = DrawApp.get().getUid();
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvMain.setLayoutManager(layoutManager);

        // Binds the diaries AlbumCenterV2 already holds, so cards can appear before the network
        // answer arrives.
        bindLongClick();
        // 设置卡片滑动助手
        cardScaleHelper = new CardScaleHelper();
        cardScaleHelper.setCurrentItemPos(0);
        cardScaleHelper.attachToRecyclerView(rvMain);

        final IOverScrollDecor decor = OverScrollDecoratorHelper.setUpOverScroll(rvMain, 1);
        //refresh
        AlbumCenterV2.loadUserAlbums(uid, 1);
        // 左拉超过阈值加载下一页，右拉超过阈值刷新第一页，回弹归零后解锁
        decor.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                // Example: with pageNum 2 and no lock, an update at offset -120 locks and requests
                // page 3; a following update at -130 only logs; offsets between -100 and 100 other
                // than 0 leave the lock unchanged.
                if (offset < -100) {
                    if (!loadLocked) {
                        loadLocked = true;
                        LogUtils.e("lock loadmore");
                        // pageNum advances only when the 35001 result arrives, so a repeat pull
                        // before then asks for the same page again.
                        AlbumCenterV2.loadUserAlbums(uid, pageNum + 1);
                    } else {
                        LogUtils.e("no need loadmore");
                    }
                } else if (offset == 0) {
                    // This is the only place the lock is released, so a failed or unanswered
                    // request does not unlock it; the strip must settle back to 0 first.
                    loadLocked = false;
                    LogUtils.e("unlock");
                } else if (offset > 100) {
                    if (!loadLocked) {
                        loadLocked = true;
                        LogUtils.e("lock refresh");
                        AlbumCenterV2.loadUserAlbums(uid, 1);
                    } else {
                        LogUtils.e("no need refresh");
                    }
                }
            }
        });
    }

    @Override
    public void dealEvent(MainEvent busEvent) {
        switch (busEvent.type) {
            case 3006:
                // Stored before the sheet opens, so a later camera or picker result in
                // onActivityResult can attach its image to this diary.
                diary = (Diary) busEvent.getData();
                new FullScreenSheetDialog(getActivity())
                        .build()
                        .show();
                break;
            case 9003: //刷新
                if (busEvent.isSuccess()) {
                    // Only a successful 9003 event triggers a reload, and the reload always asks
                    // for page 1.
                    AlbumCenterV2.loadUserAlbums(uid, 1);
                }
                break;
            case 35001: //相册分页加载结果
                // Only results that BusUtils.isMatch accepts for this uid are handled; others
                // leave the progress indicator and pageNum untouched.
                if (BusUtils.isMatch(busEvent, uid)) {
                    showProgress(false);
                    if (busEvent.isSuccess()) {
                        // Example: a result for page 3 sets pageNum to 3 and shows the loaded
                        // message. A page-1 result after the first load shows the refresh message,
                        // and the very first page-1 result shows nothing. A page of 0 or less
                        // changes neither pageNum nor the cards.
                        final int lastPage = BusUtils.getPage(busEvent);
                        if (lastPage > 0) {
                            pageNum = lastPage;
                            if (pageNum > 1) {
                                SMsg.show("加载成功");
                            } else if (pageNum == 1 && !isFirstLoad) {
                                SMsg.show("刷新成功");
                            }
                            // Re-reads all diaries from AlbumCenterV2 instead of using the event
                            // data, so the cards show everything held so far.
                            bindLongClick();
                        }
                    } else {
                        // A failure code of END, compared without regard to case, means there are
                        // no more pages and gets its own message; any other failure shows the
                        // event's msg.
                        if ("END".equalsIgnoreCase(busEvent.code)) {
                            SMsg.show("没有啦");
                        } else {
                            SMsg.show(busEvent.msg);
                        }
                    }
                    // Cleared after any matching result, whether it succeeded or failed.
                    isFirstLoad = false;
                }
                break;
            case 37002: //相册
                new PickConfig.Builder(this)
                        .pickMode(PickConfig.MODE_MULTIP_PICK)
                        .maxPickSize(30) // Integer type.Optional max pick size
                        .spanCount(3) // Integer type.Optional span count of photo grid
                        .toolbarColor(R.color.v1_white) // Integer type.Optional color of toolBar
                        .build();
                break;
            case 37003: //画图
                ScrawlActvt.openPage(getActivity());
                break;
            case 37004://照相
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // 1101 is the request code matched in onActivityResult; the photo is later located
                // through the stored URI, not through the result intent.
                cameraImageUri = ImageUtils.startFragmentCameraCapture(this, 1101);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_diary_coverv2;
    }

    @Override
    public void initStage() {

    }

    /**
     * Reloads the diaries of DrawApp's current uid (not the uid field) from AlbumCenterV2 into the
     * card list. It creates the adapter on the first call and only swaps items and notifies on
     * later calls.
     */
    public void bindLongClick() {
        diaryList = AlbumCenterV2.getDiariesByCreator(DrawApp.get().getUid());
        // rvMain gets an adapter only in the else branch, so adapter is already built whenever
        // this check passes.
        if (rvMain.getAdapter() != null) {
            adapter.setItems(diaryList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new DiaryAdapterV3();
            adapter.setItems(diaryList);
            rvMain.setAdapter(adapter);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch that succeeds opens DiaryAddActvt with a DiaryRough holding the stored diary
        // and an image URI string.
        switch (requestCode) {
            case 1101:
                // A camera result other than RESULT_OK is ignored without any message.
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e(data);
                    if(null != cameraImageUri){
                        DiaryRough diaryRough = new DiaryRough();
                        diaryRough.setDiary(diary);
                        diaryRough.setUriStr(cameraImageUri.toString());
                        startActivity(new Intent(getActivity(), DiaryAddActvt.class)
                                .putExtra("diaryrough", diaryRough));
                    } else {
                        SMsg.show("照片保存失败，请重试");
                    }

                }
                break;
            case 10607:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> strings = data.getStringArrayListExtra("extra_string_array_list");
                    LogUtils.e(strings);
                    // A zero count means no path came back; the method returns before any
                    // DiaryRough is built.
                    if (RvHelper.getCount(strings) == 0) {
                        SMsg.show("获取图片失败");
                        return;
                    }
                    DiaryRough diaryRough = new DiaryRough();
                    diaryRough.setDiary(diary);
                    // Only the first path is used, even when several were picked; a path FileUtils
                    // cannot turn into a Uri stops with the same message.
                    Uri uri = FileUtils.pathToUri(strings.get(0));
                    if (null == uri) {
                        SMsg.show("获取图片失败");
                        return;
                    }
                    diaryRough.setUriStr(uri.toString());
                    startActivity(new Intent(getActivity(), DiaryAddActvt.class)
                            .putExtra("diaryrough", diaryRough));
                    break;
                } else {
                    LogUtils.e("选取图片取消");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the action sheet is dismissed along with the fragment's view.
        DealUtils.dismissActionSheet(actionSheetDialog);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

}
