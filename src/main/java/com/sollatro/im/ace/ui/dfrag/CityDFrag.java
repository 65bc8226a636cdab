/*
 * Lets the user pick a province, city and area on three linked wheels in a bottom dialog, then
 * posts the result. initView opens the zone database through DataManager and loads rows from
 * m_nzone by parent id: first the top-level zones, then the children of the selected province and
 * of the selected city. It places each wheel on the position matching the address passed to
 * newInstance. Wheel listeners reload the lower levels when a higher one turns and record
 * positions in static indexes. The OK button turns those indexes back into zones, writes their ids
 * and name path into the address and posts it as a type 1004 event; dismissing closes the
 * database.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.entity.Zone;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.util.AddrUtils;
import com.sollatro.im.ace.data.util.SizeUtils;
import com.sollatro.im.ace.data.zone.DataManager;
import com.sollatro.im.ace.ui.base.BaseDFragV1;
import com.sollatro.im.ace.ui.widget.wheel.ListWheelAdapter;
import com.sollatro.im.ace.ui.widget.wheel.OnWheelChangedListener;
import com.sollatro.im.ace.ui.widget.wheel.WheelView;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CityDFrag extends BaseDFragV1 {
    @InjectView(R.id.item_negative)
    TextView btnCancel;
    @InjectView(R.id.item_positive)
    TextView btnOk;
    @InjectView(R.id.city)
    WheelView cityView;
    /**
     * The selected zones are set from the wheels at start, and recomputed from the static indexes
     * when OK is pressed.
     */
    private Zone selectedArea;
    private Zone selectedCity;
    private Zone selectedProvince;
    private DataManager dataManager;
    @InjectView(R.id.country)
    WheelView provinceView;
    private DAddress address;
    /**
     * The three lists are final and refilled in place with clear and add, so each new
     * ListWheelAdapter wraps the same list object as before.
     */
    private final List<Zone> provinces;
    private final List<Zone> cities;
    private final List<Zone> areas;
    private int provincePos;
    private int cityPos;
    private int areaPos;
    /**
     * dbReady is set once the database is opened and cleared in onDismiss, and every query below
     * checks it.
     */
    private boolean dbReady;
    /**
     * These indexes are the wheel positions the OK button reads. Being static, they are shared by
     * every CityDFrag instance and keep their values between dialogs; initView overwrites all
     * three during setup.
     */
    public static int provinceIndex = 0;
    public static int cityIndex = 0;
    public static int areaIndex = 0;
    @InjectView(R.id.area)
    WheelView areaView;

    /**
     * Positions start at 0, so a saved id that is not found in a list leaves that wheel on its
     * first entry.
     */
    public CityDFrag() {
        this.provinces = new ArrayList();
        this.cities = new ArrayList();
        this.areas = new ArrayList();
        this.provincePos = 0;
        this.cityPos = 0;
        this.areaPos = 0;
        this.dbReady = false;
    }

    /**
     * The address is stored as a Serializable in the arguments. initView builds a replacement
     * whose three ids are 0 when this is absent.
     */
    public static CityDFrag newInstance(DAddress address) {
        CityDFrag f = new CityDFrag();
        Bundle args = new Bundle();
        args.putSerializable("address", address);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless white style is set before the dialog is created, and the inherited
        // inflater field is filled from the activity.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogFrag_White);
        this.inflater = this.getActivity().getLayoutInflater();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The window is pinned to the bottom at full screen width with wrapped height and the
            // Dialog_Bottom animation. If any step throws, the rest is skipped and the default
            // window layout stays.
            Window win = this.getDialog().getWindow();
            win.setGravity(Gravity.BOTTOM);
            this.getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = win.getAttributes();
            params.windowAnimations = R.style.Dialog_Bottom;
            int screenWidth = SizeUtils.getScreenWidth(this.getActivity());
            params.width = screenWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dfrag_city;
    }

    @Override
    public void initView() {
        try {
            try {
                this.address = (DAddress) this.getArguments().getSerializable("address");
            } catch (Throwable e) {
                LogUtils.e(e);
            }

            // A missing or unreadable argument yields an address whose province, city and area ids
            // are all 0.
            if (this.address == null) {
                this.address = new DAddress();
                this.address.setProvince(0);
                this.address.setCity(0);
                this.address.setArea(0);
            }

            this.provinceView.setVisibleItems(3);
            this.cityView.setVisibleItems(3);
            this.areaView.setVisibleItems(3);
            // Only the province wheel wraps around; the city and area wheels stop at their ends.
            this.provinceView.setCyclic(true);
            this.cityView.setCyclic(false);
            this.areaView.setCyclic(false);
            // The database stays open for the whole dialog because the wheel listeners query it
            // later; onDismiss closes it.
            this.dataManager = new DataManager(this.getActivity());
            this.dataManager.openZoneDatabase();
            final SQLiteDatabase database = this.dataManager.getDatabase();
            this.dbReady = true;
            int address_p = this.address.getProvince();
            int address_c = this.address.getCity();
            int address_a = this.address.getArea();
            LogUtils.e(this.address);
            Cursor cursor;
            if (database != null && this.dbReady) {
                LogUtils.e("province - parent0");
                // Provinces are the rows with parent 0, ordered by id and capped at 1000, and each
                // row becomes a Zone.
                cursor = database.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = 0", null, null, null, "id asc", "1000");
                this.provinces.clear();

                while (cursor.moveToNext()) {
                    Zone province = new Zone(cursor);
                    this.provinces.add(province);
                }

                cursor.close();
            }

            int i;
            // A linear search for the saved province id. If nothing matches, provincePos keeps 0,
            // and because the loop does not stop at a match, a later duplicate id wins.
            for (i = 0; i < this.provinces.size(); ++i) {
                if (this.provinces.get(i).getId() == address_p) {
                    this.provincePos = i;
                }
            }

            this.provinceView.setAdapter(new ListWheelAdapter(this.provinces));
            // The count check keeps an empty list, for example when the database was null, from
            // being indexed.
            if (RvHelper.getCount(this.provinces) > this.provincePos) {
                this.provinceView.setCurrentItem(this.provincePos);
                this.selectedProvince = this.provinces.get(this.provincePos);
            }

            provinceIndex = this.provincePos;
            // Cities load only when the chosen province has a nonzero id. The selection is built
            // from that id: a province with id 11 gives "parent = 11".
            if (database != null && this.dbReady && RvHelper.getCount(this.provinces) > this.provincePos && this.provinces.get(this.provincePos).getId() != 0L) {
                LogUtils.e("city - parent" + this.provinces.get(this.provincePos).getId());
                cursor = database.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + this.provinces.get(this.provincePos).getId(), null, null, null, "id asc", "1000");
                this.cities.clear();

                while (cursor.moveToNext()) {
                    Zone city = new Zone(cursor);
                    this.cities.add(city);
                }

                cursor.close();
            }

            // The same search as for provinces, this time for the saved city id within the freshly
            // loaded cities.
            for (i = 0; i < this.cities.size(); ++i) {
                if (this.cities.get(i).getId() == address_c) {
                    this.cityPos = i;
                }
            }

            this.cityView.setAdapter(new ListWheelAdapter(this.cities));
            if (RvHelper.getCount(this.cities) > this.cityPos) {
                this.cityView.setCurrentItem(this.cityPos);
                this.selectedCity = this.cities.get(this.cityPos);
            }

            cityIndex = this.cityPos;
            // Areas follow the same pattern one level down, keyed by the id of the selected city.
            if (database != null && this.dbReady && RvHelper.getCount(this.cities) > this.cityPos && this.cities.get(this.cityPos).getId() != 0L) {
                LogUtils.e("area - parent" + this.cities.get(this.cityPos).getId());
                cursor = database.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + this.cities.get(this.cityPos).getId(), null, null, null, "id asc", "1000");
                this.areas.clear();

                while (cursor.moveToNext()) {
                    Zone area = new Zone(cursor);
                    this.areas.add(area);
                }

                cursor.close();
            }

            for (i = 0; i < this.areas.size(); ++i) {
                if (this.areas.get(i).getId() == address_a) {
                    this.areaPos = i;
                }
            }

            this.areaView.setAdapter(new ListWheelAdapter(this.areas));
            if (RvHelper.getCount(this.areas) > this.areaPos) {
                this.areaView.setCurrentItem(this.areaPos);
                this.selectedArea = this.areas.get(this.areaPos);
            }

            areaIndex = this.areaPos;
            // Turning the province wheel reloads cities for the new province, or empties them when
            // the position is out of range or the province id is 0, then moves the city wheel to
            // its first entry. Listeners are added after the initial setCurrentItem calls, so
            // positioning the wheels at start triggers no reload.
            this.provinceView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    LogUtils.e("province:" + oldValue + "->" + newValue);
                    CityDFrag.provinceIndex = newValue;
                    if (database != null && CityDFrag.this.dbReady && RvHelper.getCount(CityDFrag.this.provinces) > newValue && CityDFrag.this.provinces.get(newValue).getId() != 0L) {
                        Cursor cursor;
                        if (database != null && CityDFrag.this.dbReady) {
                            cursor = database.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + CityDFrag.this.provinces.get(newValue).getId(), null, null, null, "id asc", "1000");
                            CityDFrag.this.cities.clear();

                            while (cursor.moveToNext()) {
                                Zone city = new Zone(cursor);
                                CityDFrag.this.cities.add(city);
                            }

                            cursor.close();
                        }
                    } else {
                        CityDFrag.this.cities.clear();
                    }

                    CityDFrag.this.cityView.setAdapter(new ListWheelAdapter(CityDFrag.this.cities));
                    if (RvHelper.getCount(CityDFrag.this.cities) > 0) {
                        CityDFrag.this.cityView.setCurrentItem(0);
                        // The city listener is called directly with position 0, so the area wheel
                        // is reloaded for the new first city in the same step.
                        if (CityDFrag.this.cityView.getChangingListener() != null) {
                            CityDFrag.this.cityView.getChangingListener().onChanged(CityDFrag.this.cityView, 0, 0);
                        }
                    } else {
                        // With no cities there is nothing to cascade to, so the areas are emptied
                        // and areaIndex is reset here instead.
                        CityDFrag.this.areas.clear();
                        CityDFrag.this.areaView.setAdapter(new ListWheelAdapter(CityDFrag.this.areas));
                        CityDFrag.areaIndex = 0;
                    }

                }
            });
            // Mirrors the province listener one level down. It reloads areas for the new city,
            // resets the area wheel to 0 and notifies that wheel's listener, which records
            // areaIndex 0.
            this.cityView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    LogUtils.e("city:" + oldValue + "->" + newValue);
                    CityDFrag.cityIndex = newValue;
                    if (database != null && CityDFrag.this.dbReady && RvHelper.getCount(CityDFrag.this.cities) > newValue && CityDFrag.this.cities.get(newValue).getId() != 0L) {
                        Cursor cursor;
                        if (database != null && CityDFrag.this.dbReady) {
                            cursor = database.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + CityDFrag.this.cities.get(newValue).getId(), null, null, null, "id asc", "1000");
                            CityDFrag.this.areas.clear();

                            while (cursor.moveToNext()) {
                                Zone area = new Zone(cursor);
                                CityDFrag.this.areas.add(area);
                            }

                            cursor.close();
                        }
                    } else {
                        CityDFrag.this.areas.clear();
                    }

                    CityDFrag.this.areaView.setAdapter(new ListWheelAdapter(CityDFrag.this.areas));
                    if (RvHelper.getCount(CityDFrag.this.areas) > 0) {
                        CityDFrag.this.areaView.setCurrentItem(0);
                        if (CityDFrag.this.areaView.getChangingListener() != null) {
                            CityDFrag.this.areaView.getChangingListener().onChanged(CityDFrag.this.areaView, 0, 0);
                        }
                    }

                }
            });
            // The area wheel only records its position; no zone lookup happens until OK is
            // pressed.
            this.areaView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    LogUtils.e("area:" + oldValue + "->" + newValue);
                    CityDFrag.areaIndex = newValue;
                }
            });
            this.bindButtons();
        } catch (SQLiteException e) {
            SMsg.show("获取地址失败");
            this.dismiss();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dataManager != null) {
            // dbReady is cleared before closing, so any later wheel callback skips its query.
            this.dbReady = false;
            this.dataManager.close();
        }

    }

    /**
     * This dialog ignores bus events.
     */
    @Override
    public void onEventMainThread(MainEvent e) {
    }

    private void bindButtons() {
        // One listener serves both buttons and tells them apart by view id. The negative button
        // only dismisses, and any other view confirms.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.item_negative) {
                    CityDFrag.this.dismiss();
                } else {
                    // The selections come from the static indexes the listeners keep, not from the
                    // fields set in initView. A null result is written as id 0 below.
                    CityDFrag.this.selectedProvince = ArrayUtils.safeListGet(CityDFrag.this.provinces, CityDFrag.provinceIndex);
                    CityDFrag.this.selectedCity = ArrayUtils.safeListGet(CityDFrag.this.cities, CityDFrag.cityIndex);
                    CityDFrag.this.selectedArea = ArrayUtils.safeListGet(CityDFrag.this.areas, CityDFrag.areaIndex);
                    if (CityDFrag.this.selectedProvince != null) {
                    }

                    // Zone ids are read as long and narrowed to int for the address.
                    CityDFrag.this.address.setProvince(CityDFrag.this.selectedProvince == null ? 0 : (int) CityDFrag.this.selectedProvince.getId());
                    CityDFrag.this.address.setCity(CityDFrag.this.selectedCity == null ? 0 : (int) CityDFrag.this.selectedCity.getId());
                    CityDFrag.this.address.setArea(CityDFrag.this.selectedArea == null ? 0 : (int) CityDFrag.this.selectedArea.getId());
                    // AddrUtils builds the name path from the three zones, any of which may be
                    // null.
                    CityDFrag.this.address.setNamepath(AddrUtils.getBestPath(CityDFrag.this.selectedProvince, CityDFrag.this.selectedCity, CityDFrag.this.selectedArea));
                    // The edited address is posted as a type 1004 event before the dialog closes,
                    // so subscribers receive the same object this dialog holds.
                    EventBus.getDefault().post(new MainEvent(1004, CityDFrag.this.address));
                    CityDFrag.this.dismiss();
                }

            }
        }, new View[]{this.btnCancel, this.btnOk});
    }

    /**
     * Empty, because this dialog handles no bus events.
     */
    @Override
    public void dealEvent(MainEvent e) {
    }
}
