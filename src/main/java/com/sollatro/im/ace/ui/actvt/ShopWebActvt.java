/*
 * Shows a product web page with a quantity stepper and a cart badge. initStage reads either a Tool
 * or an SCourse from the launching intent and shows the tool bar or the class-hour label to match.
 * It then wires the plus and minus buttons and the number field to the shared num counter. The
 * text watcher and the button listener both write num, and each setText made by the buttons passes
 * back through the watcher. The badge is refreshed from TradeCenter at start and on every tap of
 * the add label, and the cart frame opens CartActvt.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.table.SCourse;
import com.sollatro.im.ace.data.table.Tool;

public class ShopWebActvt extends BaseWebActvt {
	/**
	 * Current quantity. It starts at 1 and is written into the field during initStage.
	 */
	private int num = 1;
	@InjectView(R.id.addbt) @Optional Button addbt;
	@InjectView(R.id.subbt) @Optional Button subbt;
	@InjectView(R.id.edt) @Optional EditText edt;
	@InjectView(R.id.ll_tool) LinearLayout llTool;
	@InjectView(R.id.tv_course) TextView tvCourse;
	@InjectView(R.id.tv_add) TextView tvAdd;
	@InjectView(R.id.tv_num) TextView tvNum;
	@InjectView(R.id.fl_cart) FrameLayout flCart;
	private Tool mTool;
	private SCourse mCourse;
	/**
	 * Set in initStage together with mTid and mObj: 0 when the page shows a Tool, 1 when it shows
	 * an SCourse.
	 */
	private int mType = 0;
	private long mTid = 0l;
	private Object mObj;

	private void setViewListener() {
		addbt.setOnClickListener(new OnButtonClickListener());
		subbt.setOnClickListener(new OnButtonClickListener());
		edt.addTextChangedListener(new OnTextChangeListener());
	}

	class OnTextChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			String num = s.toString();
			if (num != null && !num.equals("")) {
				// Digits-only input keeps the text non-negative; a number longer than int
				// range is treated as invalid.
				int k;
				try {
					k = Integer.parseInt(num);
				} catch (NumberFormatException e) {
					k = -1;
				}
				if (k < 0) {
					Toast.makeText(ShopWebActvt.this, "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
				} else {
					// Moves the cursor to the end, so after a button rewrites the text the next
					// typed digit is appended rather than inserted.
					edt.setSelection(edt.getText().toString().length());
					ShopWebActvt.this.num = k;
				}
			} else {
				// An empty field counts as zero instead of raising the toast.
				ShopWebActvt.this.num = 0;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

		}
	}

	class OnButtonClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			String num = edt.getText().toString();
			if (num != null && !num.equals("")) {
				// The tags are assigned in initStage; a view with neither tag leaves num
				// unchanged.
				if (v.getTag().equals("+")) {
					ShopWebActvt.this.num++;
					// Reverts the step if num has wrapped past Integer.MAX_VALUE: 2147483647 + 1
					// turns negative, so it is put back and the toast shown.
					if (ShopWebActvt.this.num < 0) {
						ShopWebActvt.this.num--;
						Toast.makeText(ShopWebActvt.this, "请输入一个大于0的数字",
								Toast.LENGTH_SHORT).show();
					} else {
						edt.setText(String.valueOf(ShopWebActvt.this.num));
					}
				} else if (v.getTag().equals("-")) {
					ShopWebActvt.this.num--;
					// Keeps num at zero or above. At 0 a minus tap gives -1, which is reverted
					// with a toast.
					if (ShopWebActvt.this.num < 0) {
						ShopWebActvt.this.num++;
						Toast.makeText(ShopWebActvt.this, "请输入一个大于0的数字",
								Toast.LENGTH_SHORT).show();
					} else {
						edt.setText(String.valueOf(ShopWebActvt.this.num));
					}
				}
			} else {
				// With an empty field, either button resets to 0, and the setText sends "0"
				// through the watcher again.
				ShopWebActvt.this.num = 0;
				edt.setText("0");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.actvt_web_shop;
	}

	@Override
	protected void initStage() {
		super.initStage();
		addbt.setTag("+");
		subbt.setTag("-");
		// Number-class input accepts digits only, so the watcher never sees a minus sign. The
		// initial text is set before the watcher is attached, so it does not pass through the
		// watcher.
		edt.setInputType(InputType.TYPE_CLASS_NUMBER);
		edt.setText(String.valueOf(num));
		setViewListener();
		// 获取上一个页面传递过来的Tool对象
		try {
			mTool = (Tool) getIntent().getSerializableExtra("tool");
		} catch (Throwable t) {
		} 
		// 获取上一个页面传递过来的SCourse对象
		try {
			mCourse = (SCourse) getIntent().getSerializableExtra("course");
		} catch (Throwable t) {
		}
		// A Tool extra takes precedence when both extras are present.
		if (mTool != null) {
			tvCourse.setVisibility(View.GONE);
			llTool.setVisibility(View.VISIBLE);
			mType = 0;
			mTid = mTool.getId();
			mObj = mTool;
		} else if (mCourse != null) {
			llTool.setVisibility(View.GONE);
			tvCourse.setVisibility(View.VISIBLE);
			tvCourse.setText("共" + mCourse.getClasshour() + "课时");
			mType = 1;
			mTid = mCourse.getId();
			mObj = mCourse;
		} else {
			llTool.setVisibility(View.GONE);
			tvCourse.setVisibility(View.GONE);
			SMsg.show("获取商品失败");
		}
		// Fills the badge once at start. The add label's listener below only refreshes it.
		updateNum();
		BindHelper.setClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateNum();
			}

		}, tvAdd);
		
		BindHelper.setClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShopWebActvt.this, CartActvt.class));
			}
		}, flCart);
	}
	
	private void updateNum() {
		int countCartItems = TradeCenter.countCartItems();
		if (countCartItems > 0) {
			tvNum.setText(String.valueOf(countCartItems));
			tvNum.setVisibility(View.VISIBLE);
		} else {
			tvNum.setVisibility(View.GONE);
		}
	}

}
