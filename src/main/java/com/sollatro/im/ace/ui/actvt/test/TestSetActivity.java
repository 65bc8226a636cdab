/*
 * Settings screen that lists the hosts in InitUtils.hostList, marks the active one, and shows the
 * current host, the open API URL and a block of account and build info. Tapping a row writes the
 * shared static Settings.host, clears all database tables and closes the screen. Event type 50001
 * does the same from tmpDomain. Views are bound by TestSetActivity$$ViewInjector, and rows come
 * from DomainAdapter with ReportHolder.
 */
package com.sollatro.im.ace.ui.actvt.test;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.sp.SpAssist;
import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.common.adapter.RvNormalAdapter;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.apkfuns.logutils.LogUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class TestSetActivity extends BaseActivityV1 {

    @InjectView(R.id.ll_all)
    LinearLayout llAll;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.tv_info)
    TextView tvInfo;
    @InjectView(R.id.tv_nowdomain)
    TextView tvNowdomain;
    @InjectView(R.id.tv_nowserver)
    TextView tvNowserver;
    @InjectView(R.id.rv_domain)
    RecyclerView rvDomain;
    @InjectView(R.id.ptr_main)
    PtrClassicFrameLayout ptrMain;
    private String tmpDomain;

    /**
     * Starts a 3000 ms countdown that ticks every 1000 ms, printing the current time and the
     * remaining millis to standard output, then prints the time once more when it ends; it touches
     * no view or field.
     */
    private void test(){
        new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                System.out.print(System.currentTimeMillis()+"-"+millisUntilFinished);
            }

            @Override
            public void onFinish() {
                System.out.print(System.currentTimeMillis());
            }
        }.start();
    }

    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_test_set;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View v) {
        // Disabling the clicked view first keeps a second tap from calling finish again while the
        // activity closes.
        v.setEnabled(false);
        finish();
        // finish only schedules the teardown, so the activity is still live when the keyboard is
        // hidden here.
        SoftUtils.hideKeyboard(TestSetActivity.this);
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "设置", null, 0);


        test();

        LinearLayoutManager lm = new LinearLayoutManager(this);
        rvDomain.setLayoutManager(lm);
        // Each host string in InitUtils.hostList becomes one row.
        rvDomain.setAdapter(new DomainAdapter(InitUtils.hostList));
        tvNowdomain.setText(Settings.host);
        tvNowserver.setText(ApiUtils.getOpenApiUrl());

        // Any throw while gathering these values, for example from SpAssist or DrawApp, is logged,
        // and tvInfo keeps whatever text the layout gave it.
        try {
            // The database name, test flag and database version in this text are fixed literals,
            // not values read from the database.
            String info = new StringBuilder().append("mobile:" + SpAssist.getAssistInfo().getMobile()).append("\n")
                    .append("version:" + DrawApp.get().localVersionName + "(" + DrawApp.get().localVersion + ")").append("\n")
                    .append("dbname:hhrjart.db").append("\n")
                    .append("dbtest:true").append("\n")
                    .append("dbversion:103").append("\n")
                    .toString();
            tvInfo.setText(info);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen and hides the keyboard, the same as goBack but without disabling
        // a view.
        finish();
        SoftUtils.hideKeyboard(TestSetActivity.this);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Events that arrive while the activity is finishing are dropped, so no toast or host
        // switch runs against a closing screen.
        if (event == null || isFinishing()) return;
        try {
            switch (event.getType()) {
                // Type 11 only shows a message and leaves the host unchanged.
                case 11:
                    SMsg.show("连接错误");
                    break;
                case 50001:
                    // tmpDomain is only read here and is never assigned in this class, so this
                    // case sets host to that field only when it holds a value.
                    if (tmpDomain == null) break;
                    Settings.host = tmpDomain;
                    // The new host is appended even if it is already listed, so hostList can hold
                    // duplicates.
                    InitUtils.hostList.add(Settings.host);
                    SMsg.show("切换到" + Settings.host);
                    // Clearing all tables and then finishing follows the same order as the row
                    // click in DomainAdapter.
                    DbUtils.deleteAllTables();
                    finish();
                    break;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Every row is one type: getItemViewType returns 0 and onCreateViewHolder only makes
     * ReportHolder, which is why onBindViewHolder can cast without a check.
     */
    private class DomainAdapter extends RvNormalAdapter {
        public DomainAdapter() {
        }

        public DomainAdapter(List data) {
            super(data);
        }

        @Override
        public int getItemCount() {
            return RvHelper.getCount(data);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder h, int position) {
            try {
                final ReportHolder rh = (ReportHolder) h;
                // Each bind resets the visibility of the edit field, label and add button, because
                // a recycled holder may carry state from any earlier row; only the label is shown.
                rh.etDomain.setVisibility(View.GONE);
                rh.tvDomain.setVisibility(View.VISIBLE);
                rh.tvAdd.setVisibility(View.GONE);
                String domain = (String) data.get(position);
                // The row whose text equals the active host, ignoring case, gets the bg_main
                // background and every other row gets white. A null Settings.host throws here, and
                // the catch below logs it, which leaves the row partly bound.
                if (Settings.host.equalsIgnoreCase(domain)) {
                    rh.llDomain.setBackgroundResource(R.color.bg_main);
                } else {
                    rh.llDomain.setBackgroundResource(R.color.white);
                }
                rh.tvDomain.setText(domain);
                // Each bind sets a new listener that replaces the previous one, so a recycled
                // label always switches to the text of its current row.
                rh.tvDomain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host is taken from the label's trimmed text rather than from the
                        // list entry, and, unlike the 50001 case, it is not added to hostList.
                        Settings.host = rh.tvDomain.getText().toString().trim();
                        SMsg.show("切换到" + Settings.host);
                        DbUtils.deleteAllTables();
                        TestSetActivity.this.finish();
                    }
                });
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReportHolder(inflateItemView(R.layout.item_domain, parent));
        }
    }


    /**
     * Holds the views of one item_domain row; they are bound in the constructor, so they are ready
     * before onBindViewHolder runs.
     */
    public class ReportHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rb_domain)
        RadioButton rbDomain;
        @InjectView(R.id.tv_domain)
        TextView tvDomain;
        @InjectView(R.id.et_domain)
        EditText etDomain;
        @InjectView(R.id.ll_domain)
        RelativeLayout llDomain;
        @InjectView(R.id.tv_add)
        TextView tvAdd;

        public ReportHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
