/*
 * Binds CityDFrag's province, city and area wheels and its confirm and cancel buttons from the
 * layout, and reset nulls all five again.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.wheel.WheelView;

public class CityDFrag$$ViewInjector<T extends CityDFrag> implements ButterKnife.Injector<T> {
    public CityDFrag$$ViewInjector() {
    }

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // Field names and ids differ here. provinceView comes from R.id.country, btnOk from
        // R.id.item_positive and btnCancel from R.id.item_negative. CityDFrag's click handler
        // tests item_negative to tell the two buttons apart.
        target.provinceView = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.country, "field 'provinceView'"), R.id.country, "field 'provinceView'");
        target.cityView = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'cityView'"), R.id.city, "field 'cityView'");
        target.areaView = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.area, "field 'areaView'"), R.id.area, "field 'areaView'");
        target.btnOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_positive, "field 'btnOk'"), R.id.item_positive, "field 'btnOk'");
        target.btnCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_negative, "field 'btnCancel'"), R.id.item_negative, "field 'btnCancel'");
    }

    @Override
    public void reset(T target) {
        // reset clears exactly the five fields that inject set.
        target.provinceView = null;
        target.cityView = null;
        target.areaView = null;
        target.btnOk = null;
        target.btnCancel = null;
    }
}
