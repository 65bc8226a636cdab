/*
 * Dialog fragment that lets the user pick a province, city and district from three linked wheels
 * filled from the m_nzone table, where each row names its parent zone and top-level rows have
 * parent 0. initView opens the zone database and fills the province wheel. It preselects the
 * province and city whose ids match the ones read from a DAddress, then adds change listeners so
 * that moving one wheel queries the children of the chosen zone for the next wheel down. The
 * listeners keep selectedProvince, selectedCity and selectedArea current, and the confirm button
 * posts them as a MainEvent of type 1004. The database stays open while the dialog shows and is
 * closed in onDismiss.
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

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.entity.Zone;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.util.SizeUtils;
import com.sollatro.im.ace.data.zone.DataManager;
import com.sollatro.im.ace.ui.base.BaseDFragV1;
import com.sollatro.im.ace.ui.widget.wheel.ArrayWheelAdapter;
import com.sollatro.im.ace.ui.widget.wheel.OnWheelChangedListener;
import com.sollatro.im.ace.ui.widget.wheel.WheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:修改国家和城市
 */
public class CitypathEditFragment extends BaseDFragV1 {
    /**
     * Each query refills one of these lists, and its contents are then copied into the matching
     * array that the wheel adapter and the listeners index by position.
     */
    private final List<Zone> areaList = new ArrayList<>();
    private final List<Zone> cityList = new ArrayList<>();
    private final List<Zone> provinceList = new ArrayList<>();
    private Zone[] areas;
    private Zone[] cities;
    /**
     * Set to this fragment in onCreate and used by the click handlers and postResult to dismiss
     * the dialog.
     */
    private CitypathEditFragment fragment;
    private DataManager dataManager;
    private Zone[] provinces;
    private DAddress address;
    /**
     * Starting wheel positions. initProvinceIndex stays 1 and the other two stay 0 unless a row's
     * id matches the saved id while the arrays are being filled.
     */
    private int initProvinceIndex = 1;
    private int initCityIndex = 0;
    private int initAreaIndex = 0;
    private Zone selectedArea;
    private Zone selectedCity;
    private Zone selectedProvince;
    /**
     * These are static, so they are shared by every instance of this class. The listeners read
     * them to find the selected province and city in the current arrays.
     */
    static int provinceIndex;
    static int cityIndex;
    /**
     * Set once the zone database is open and cleared in onDismiss. Every query requires it along
     * with a non-null database.
     */
    private boolean dbReady = false;

    /**
     * Posts the province, the city and the current selectedArea as one list on the event bus. City
     * and area are null when the chosen level has no children. With no province it shows an error
     * and enables the confirm button again.
     */
    private void postResult(Zone city, Zone province) {
        if (province == null) {
            SMsg.show("选取地址错误");
            ((TextView) view.findViewById(R.id.item_positive)).setEnabled(true);
        } else {
            // 依次为省、市、区
            List<Object> datas = new ArrayList<>();
            datas.add(province);
            datas.add(city);
            datas.add(selectedArea);
            EventBus.getDefault().post(new MainEvent(1004, datas));
            // Dismiss happens only after a successful post, so an error leaves the dialog open for
            // another try.
            fragment.dismiss();
        }
    }

    /**
     * Wires the cancel and confirm labels. It is called at the end of initView, after the wheels
     * have set the selected fields.
     */
    private void bindButtons() {
        ((TextView) view.findViewById(R.id.item_negative)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                fragment.dismiss();
                view.setEnabled(true);
            }
        });

        ((TextView) view.findViewById(R.id.item_positive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before posting. When selectedProvince is null nothing is
                // posted and the button stays disabled.
                view.setEnabled(false);
                if (selectedProvince != null)
                    postResult(selectedCity, selectedProvince);
            }
        });
    }

    @Override
    public void initView() {
        // An SQLiteException from opening or querying the zone database goes to the catch below,
        // which shows a message and closes the dialog.
        try {
            final WheelView country = (WheelView) view.findViewById(R.id.country);
            dataManager = new DataManager(getActivity());
            dataManager.openZoneDatabase();
            final SQLiteDatabase db = dataManager.getDatabase();
            dbReady = true;
            address = new DAddress();
            // The saved ids become strings so each zone's id can be compared with them as text
            // while the arrays are filled.
            final String cityId = String.valueOf(address.getCity());
            final String provinceId = String.valueOf(address.getProvince());

            if (db != null && dbReady) {
                // The column string is comma-joined into one item, which yields the same column
                // list. Column order sets the indices 0 to 4 read below, and rows come back in id
                // order, 1000 at most.
                Cursor cursor = db.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = 0", null, null, null, "id asc", "1000");
                provinceList.clear();
                while (cursor.moveToNext()) {
                    Zone province = new Zone(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4));
                    provinceList.add(province);
                }
                cursor.close();
            }
            // Copies the provinces into the adapter array and records the position of the saved
            // province. For example, if the saved id is 12 and the row with id 12 is third,
            // initProvinceIndex becomes 2.
            provinces = new Zone[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinces[i] = provinceList.get(i);
                if (String.valueOf(provinces[i].getId()).equalsIgnoreCase(provinceId))
                    initProvinceIndex = i;
            }
            country.setVisibleItems(3);
            // Only the province wheel wraps around; the city and area wheels stop at their ends.
            country.setCyclic(true);
            country.setAdapter(new ArrayWheelAdapter<>(provinces));
            country.setCurrentItem(initProvinceIndex);

            final WheelView city = (WheelView) view.findViewById(R.id.city);
            city.setVisibleItems(3);
            city.setCyclic(false);

            final WheelView area = (WheelView) view.findViewById(R.id.area);
            area.setVisibleItems(3);
            area.setCyclic(false);

            if (db != null && dbReady) {
                // Loads the children of the starting province so the city wheel is filled before
                // any listener is attached.
                Cursor cursor = db.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + provinces[initProvinceIndex].getId(), null, null, null, "id asc", "1000");
                cityList.clear();
                while (cursor.moveToNext()) {
                    Zone city1 = new Zone(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4));
                    cityList.add(city1);
                }
                cursor.close();
            }

            // Set before any listener runs, because the listeners read provinces[provinceIndex].
            provinceIndex = initProvinceIndex;

            // Uses the same id match as for provinces, now against the saved city id. With no
            // match, initCityIndex stays 0.
            cities = new Zone[cityList.size()];

            for (int i = 0; i < cityList.size(); i++) {
                cities[i] = cityList.get(i);
                if (String.valueOf(cities[i].getId()).equalsIgnoreCase(cityId))
                    initCityIndex = i;
            }

            city.setAdapter(new ArrayWheelAdapter<>(cities));
            city.setCurrentItem(initCityIndex);

            // The restored city at initCityIndex is selected, so confirming without touching the
            // city wheel posts the city shown.
            selectedProvince = provinces[provinceIndex];
            if (cities.length > 0)
                selectedCity = cities[initCityIndex];
            else
                selectedCity = null;

            // On a province change, reload the cities for the new province, or empty the list when
            // its id is 0, then rebuild the city wheel.
            country.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (provinces[newValue].getId() != 0) {
                        if (db != null && dbReady) {
                            Cursor cursor = db.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + provinces[newValue].getId(), null, null, null, "id asc", "1000");
                            cityList.clear();
                            while (cursor.moveToNext()) {
                                Zone city = new Zone(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4));
                                cityList.add(city);
                            }
                            cursor.close();
                        }
                    } else {
                        cityList.clear();
                    }
                    // Recorded before the city wheel is reset, so the city listener called below
                    // sees the new province.
                    provinceIndex = newValue;
                    cities = new Zone[cityList.size()];
                    for (int i = 0; i < cityList.size(); i++) {
                        cities[i] = cityList.get(i);
                        // initCityIndex changes only when the saved city id appears among the new
                        // cities.
                        if (String.valueOf(cities[i].getId()).equalsIgnoreCase(cityId))
                            initCityIndex = i;
                    }
                    city.setAdapter(new ArrayWheelAdapter<>(cities));
                    // Going back to the starting province restores the saved city position. Any
                    // other province starts at the first city and calls the city listener directly
                    // with index 0 to reload the area wheel.
                    if (newValue == initProvinceIndex)
                        city.setCurrentItem(initCityIndex);
                    else {
                        city.setCurrentItem(0);
                        if (city.getChangingListener() != null) {
                            city.getChangingListener().onChanged(city, 0, 0);
                        }
                    }
                    // These run after the city listener above and set selectedCity to the city
                    // the wheel was moved to.
                    selectedProvince = provinces[provinceIndex];
                    if (cities.length > 0)
                        selectedCity = cities[newValue == initProvinceIndex ? initCityIndex : 0];
                    else
                        selectedCity = null;
                }
            });

            // On a city change, record the selection, load the districts whose parent is the
            // chosen city, and rebuild the area wheel.
            city.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newSelectedItem) {
                    selectedProvince = provinces[provinceIndex];
                    // An empty or missing city array leaves no city selected.
                    selectedCity = (cities != null && newSelectedItem < cities.length) ? cities[newSelectedItem] : null;

                    // Any index beyond the last entry clears the areas.
                    if (cities == null || newSelectedItem >= cities.length || cities[newSelectedItem].getId() == 0)
                        areaList.clear();
                    else {
                        if (db != null && dbReady) {
                            Cursor cursor = db.query("m_nzone", new String[]{"id,name,parent,namepath,codepath"}, "parent = " + cities[newSelectedItem].getId(), null, null, null, "id asc", "1000");
                            areaList.clear();
                            while (cursor.moveToNext()) {
                                Zone area = new Zone(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4));
                                areaList.add(area);
                            }
                            cursor.close();
                        }
                    }
                    // The area listener uses this position to look up selectedCity.
                    cityIndex = newSelectedItem;
                    areas = new Zone[areaList.size()];
                    for (int i = 0; i < areaList.size(); i++) {
                        areas[i] = areaList.get(i);
                        if (String.valueOf(areas[i].getId()).equalsIgnoreCase(cityId))
                            initAreaIndex = i;
                    }

                    area.setAdapter(new ArrayWheelAdapter<>(areas));

                    // The area wheel goes back to initAreaIndex only when the city is at its
                    // starting position; otherwise it starts at the first district.
                    if (newSelectedItem == initCityIndex) {
                        area.setCurrentItem(initAreaIndex);
                    } else
                        area.setCurrentItem(0);

                    selectedCity = (cities != null && cityIndex < cities.length) ? cities[cityIndex] : null;
                    // selectedArea becomes the first district, or null when the city has none. The
                    // area listener replaces it when that wheel moves.
                    if (areas.length > 0)
                        selectedArea = areas[0];
                    else
                        selectedArea = null;
                }
            });

            // Reads areas and cityIndex, which are first set by the city listener, so it relies on
            // that listener having run.
            area.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCity = cities[cityIndex];
                    selectedArea = areas[newValue];
                }
            });
            // Runs the city listener once with the starting city so the area wheel and
            // selectedArea are filled before any user input.
            if (city.getChangingListener() != null)
                city.getChangingListener().onChanged(city, initCityIndex, initCityIndex);
            // Bound last, once the selected fields exist.
            bindButtons();
        } catch (SQLiteException e) {
            // Shown when the zone database cannot be opened or read, and the dialog closes at
            // once.
            SMsg.show("数据库不存在");
            dismiss();
        }
    }

    /**
     * This dialog ignores bus events; results leave only through postResult.
     */
    @Override
    public void dealEvent(MainEvent mainEvent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dfrag_city;
    }

    /**
     * Docks the dialog at the bottom with the Dialog_Bottom animation and content height. Any
     * failure is ignored and the window keeps its defaults.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            Window win = getDialog().getWindow();
            win.setGravity(Gravity.BOTTOM);
            getDialog().setCanceledOnTouchOutside(true);
            win.getAttributes().windowAnimations = R.style.Dialog_Bottom;
            // Width is the full screen width in pixels from SizeUtils, not MATCH_PARENT.
            win.getAttributes().width = SizeUtils.getScreenWidth(getActivity());
            win.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless white dialog style. inflater is an inherited field assigned here for later
        // layout inflation.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogFrag_White);
        inflater = getActivity().getLayoutInflater();
        fragment = this;
    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {

    }

    /**
     * dbReady is cleared before closing, so a late listener call skips its query instead of
     * touching the closed database.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dataManager != null) {
            dbReady = false;
            dataManager.close();
        }
    }
}
