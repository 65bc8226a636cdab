/*
 * Binds CropActvt's CropperView and wires its controls through ButterKnife's Finder. The image
 * view and the save, rotate and snap buttons are required, so a layout without them fails at
 * injection. The back arrow is optional and gets its debounced listener only when present. reset
 * clears only mImageView, since the buttons are not held in fields.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class CropActvt$$ViewInjector<T extends CropActvt> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.mImageView = finder.castView(finder.findRequiredView(source, R.id.imageview, "field 'mImageView'"), R.id.imageview, "field 'mImageView'");
		View view;
		// The same local is reused for each button, because only its listener needs setting and no
		// reference is kept.
		view = finder.findRequiredView(source, R.id.tv_right, "method 'onImageCropClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onImageCropClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.rotate_button, "method 'onImageRotateClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onImageRotateClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.snap_button, "method 'onImageSnapClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onImageSnapClicked();
			}
		});
		// The optional lookup returns null when the layout has no back arrow, hence the null
		// check.
		view = finder.findOptionalView(source, R.id.iv_left, null);
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.goBack(v);
				}
			});
		}
	}

  @Override public void reset(T target) {
		target.mImageView = null;
	}
}
