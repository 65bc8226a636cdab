/*
 * Binds MainActvtV2's views through ButterKnife. inject looks up twelve views by id in the given
 * source, casts each one to its field's type and stores it on the target. reset clears the same
 * twelve fields so the activity drops its view references. Every lookup is required, so a layout
 * that lacks one of these ids, or holds a view of another type there, makes the finder fail with
 * an error naming the field.
 */
package com.sollatro.im.ace.uiv2.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class MainActvtV2$$ViewInjector<T extends MainActvtV2> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        // Each description string, such as "field 'menuMain'", only appears in the finder's error
        // message. Keep it matching the field name if a field is renamed.
        target.menuMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_main, "field 'menuMain'"), R.id.menu_main, "field 'menuMain'");
        target.drawerMain = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_main, "field 'drawerMain'"), R.id.drawer_main, "field 'drawerMain'");
        target.itemAvatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'"), R.id.item_avatar, "field 'itemAvatar'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.rvItem = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'"), R.id.rv_item, "field 'rvItem'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvSet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'"), R.id.tv_set, "field 'tvSet'");
        target.llCenter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'"), R.id.ll_center, "field 'llCenter'");
        target.rvAvatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.rv_avatar, "field 'rvAvatar'"), R.id.rv_avatar, "field 'rvAvatar'");
        target.tbMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tb_main, "field 'tbMain'"), R.id.tb_main, "field 'tbMain'");
        target.tvMid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
        target.ivRight = (BGABadgeImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    }

    @Override
    public void reset(T target) {

        target.menuMain = null;
        target.drawerMain = null;
        target.itemAvatar = null;
        target.tvName = null;
        target.rvItem = null;
        target.tvAddress = null;
        target.tvSet = null;
        target.llCenter = null;
        target.rvAvatar = null;
        target.tbMain = null;
        target.tvMid = null;
        target.ivRight = null;
    }
}
