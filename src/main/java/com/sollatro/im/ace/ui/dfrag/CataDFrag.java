/*
 * Shows a category picker as a dialog fragment pinned to the top of the screen. newInstance stores
 * the preselected index in the arguments. initView reads that index back and passes it, with the
 * category list from AlbumCenter, to a CataAdapter in a vertical list. onActivityCreated sizes the
 * window from the length of the same list, and both the arrow view and a bus event of type 1201
 * dismiss the dialog.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.util.CataUtils;
import com.sollatro.im.ace.ui.base.BaseDFragV1;
import com.sollatro.im.ace.ui.recycler.adapter.CataAdapter;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class CataDFrag extends BaseDFragV1 {

    //region field

    private int index = 0;

    @InjectView(R.id.tv_selected)
    TextView tvSelected;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.rv_cata)
    RecyclerView rvCata;

    //endregion

    //region newInstance

    public static CataDFrag newInstance(int index) {
        CataDFrag dFrag = new CataDFrag();
        Bundle args = new Bundle();
        args.putInt("index", index);
        dFrag.setArguments(args);
        return dFrag;
    }

    //endregion

    //region fragment

    //region initView
    @Override
    public void initView() {
        index = getArguments().getInt("index", 0);
        List list = AlbumCenter.loadCatas();
        tvSelected.setText("选择作品分类");
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CataDFrag.this.dismiss();
            }
        }, ivArrow);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvCata.setLayoutManager(llm);
        CataAdapter adapter = new CataAdapter(list, getActivity(), index);
        rvCata.setAdapter(adapter);
    }
    //endregion

    //region getLayoutId
    @Override
    public int getLayoutId() {
        return R.layout.dfrag_cata;
    }
    //endregion

    //region onActivityCreated
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            final Window win = getDialog().getWindow();
            win.setGravity(Gravity.TOP);
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = win.getAttributes();
            // MATCH_PARENT is a layout constant, not a pixel count, so the window spans the full
            // width.
            int screenWidth = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = screenWidth;
            // The height counts at most clo rows. With 5 categories, clo 3, 48px rows and a 56px
            // tb_h, height is 3*48+56 = 200px; with 2 categories it is 2*48+56 = 152px.
            int size = AlbumCenter.loadCatas().size();
            int height = getResources().getDimensionPixelOffset(R.dimen.item_cata_height);
            int tbHeight = getResources().getDimensionPixelOffset(R.dimen.tb_h);
            int clo = CataUtils.computeCataColumns(getActivity());
            if (size > clo) {
                height *= clo;
            } else {
                height *= size;
            }
            height += tbHeight;
            // With top gravity, y moves the window down by tbHeight, and the same amount was added
            // to the height above.
            win.getAttributes().y = tbHeight;
            win.getAttributes().height = height;
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    //endregion

    //region onCreate
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the frameless gray theme
        // applies. The inflater field it fills is inherited, not declared here.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogFrag_Gray);
        inflater = getActivity().getLayoutInflater();
    }
    //endregion

    //region onEventMainThread
    @Override
    public void onEventMainThread(MainEvent e) {
        // Only events that canDeal accepts reach dealEvent, and anything thrown while handling one
        // is dropped here.
        if (canDeal(e)) {
            try {
                dealEvent(e);
            } catch (Throwable ex) {
            }
        }
    }
    //endregion
    //endregion

    //region event

    //region dealEvent
    @Override
    public void dealEvent(MainEvent e) {
        switch (e.getType()) {
            case 1201:
                // An event of type 1201 carries an int in its data, and the dialog closes when it
                // arrives.
                int position = (int) e.getData();
                dismiss();
                break;
        }
    }
    //endregion

    //endregion

}
