/*
 * Lets the user enter a new delivery address and save it. initStage wires five labelled rows, a
 * city picker dialog and a save button that is enabled only when all five inputs are non-blank.
 * The save click checks the phone and the picked region, builds a DAddress and passes it to
 * AddressCenter.addAddress. MainEvent type 1004 stores its data as the region in mDAddress. Type
 * 1001 ends the save and, on success, returns mSavedAddress to the caller.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AddressCenter;
import com.sollatro.im.ace.data.entity.ProvinceBean;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.zone.DataManager;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.CityDFrag;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.StrUrils;
import com.sollatro.im.common.listener.SimpleTextWatcher;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.utils.VUtils;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddrAddActvt extends BaseActivityV1{

  @InjectView(R.id.iv_left)
  ImageView ivLeft;
  @InjectView(R.id.tv_mid)
  TextView tvMid;
  @InjectView(R.id.tv_right)
  @Optional
  TextView tvRight;
  @InjectView(R.id.iv_right)
  @Optional
  ImageView ivRight;
  @InjectView(R.id.tb_normal)
  RelativeLayout tbNormal;
  @InjectView(R.id.ll_name)
  LinearLayout llName;
  @InjectView(R.id.ll_mobile)
  LinearLayout llMobile;
  @InjectView(R.id.ll_area)
  LinearLayout llArea;
  @InjectView(R.id.ll_detail)
  LinearLayout llDetail;
  @InjectView(R.id.ll_postcode)
  LinearLayout llPostcode;

  /**
   * Title and input children of the five rows, found inside each row in initStage; they are null
   * until then.
   */
  public TextView tvName;
  public EditText etName;
  public TextView tvMobile;
  public EditText etMobile;
  public TextView tvArea;
  /**
   * etArea is a TextView, not an EditText: the region is picked in the dialog, not typed.
   */
  public TextView etArea;
  public TextView tvDetail;
  public EditText etDetail;
  public TextView tvPostCode;
  public EditText etPostcode;

  private DataManager dbHelper;
  private List<Object> zoneList;

  private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
  private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
  /**
   * Region from the last picker result. It stays null until one arrives, and while it is null,
   * saving is refused.
   */
  private DAddress mDAddress; // 选择的地区
  /**
   * The address passed to AddressCenter on save, kept so the 1001 success branch can return it.
   */
  private DAddress mSavedAddress;


  @Override
  protected int getLayoutId(){
    return R.layout.actvt_addr_add;
  }

  @Override
  protected void initTb(){
    setToolbar(R.layout.tb_normal);
  }

  @Override
  protected void initStage(){
    ivLeft.setImageResource(R.mipmap.arrow_left);
    ivLeft.setVisibility(View.VISIBLE);
    // The arrow is disabled first so a second tap cannot run finish again.
    BindHelper.bindClick(new View.OnClickListener(){
      @Override
      public void onClick(View v){
        v.setEnabled(false);
        finish();
        SoftUtils.hideKeyboard(AddrAddActvt.this);
      }
    }, ivLeft);
    tvMid.setText("添加地址");
    tvMid.setVisibility(View.VISIBLE);

    tvRight.setText("保存");
    tvRight.setVisibility(View.VISIBLE);
    tvRight.setTextColor(ResUtils.getColorStateList2(R.color.airi_white));

    tvRight.setEnabled(false); // 新增时候因为信息为空，所以设为false，表示 不可用

    // info
    tvName = ButterKnife.findById(llName, R.id.tv_line_title);
    etName = ButterKnife.findById(llName,R.id.et_line_input);

    tvMobile = ButterKnife.findById(llMobile,R.id.tv_line_title);
    etMobile = ButterKnife.findById(llMobile,R.id.et_line_input);

    tvArea = ButterKnife.findById(llArea,R.id.tv_line_title);
    etArea = ButterKnife.findById(llArea,R.id.et_line_input);

    tvDetail = ButterKnife.findById(llDetail,R.id.tv_line_title);
    etDetail = ButterKnife.findById(llDetail,R.id.et_line_input);

    tvPostCode = ButterKnife.findById(llPostcode,R.id.tv_line_title);
    etPostcode = ButterKnife.findById(llPostcode,R.id.et_line_input);

    tvName.setText(StrUrils.padToDefaultWidth("收货人"));
    tvMobile.setText(StrUrils.padToDefaultWidth("电话号码"));
    tvArea.setText(StrUrils.padToDefaultWidth("选择地区"));
    tvDetail.setText(StrUrils.padToDefaultWidth("详细地址"));
    tvPostCode.setText(StrUrils.padToDefaultWidth("邮政编码"));



    etName.setHint("名字");
    etMobile.setHint("输入手机号码");
    // The placeholder is set as text, not as a hint, so the enable check below counts etArea as
    // filled from the start. The save click checks mDAddress instead.
    etArea.setText("省、市、区");
    etArea.setTextColor(ResUtils.getColor2(R.color.font_light));
    etDetail.setHint("街道门牌号");
    etPostcode.setHint("邮政编码");

    //~~~~~~~~~build the picker
   BindHelper.bindClick(new View.OnClickListener(){
     @Override
     public void onClick(View v){
       SoftUtils.hideKeyboard(AddrAddActvt.this);
       // Passes the current mDAddress, which is null before any pick, to the picker dialog.
       CityDFrag.newInstance(mDAddress).show(getSupportFragmentManager(),"tag_city");
     }
   },etArea);

    // 值的输入类型
    etPostcode.setInputType(InputType.TYPE_CLASS_NUMBER);
    // TYPE_CLASS_PHONE only picks the keypad; the format is still checked on save.
    etMobile.setInputType(InputType.TYPE_CLASS_PHONE);

    // 监听输入值是否为空
    BindHelper.bindTextWatcher(new SimpleTextWatcher(){
      @Override
      public void afterTextChanged(Editable s){
        super.afterTextChanged(s);
        // One watcher serves all five fields, so it reads every field rather than the Editable it
        // receives. A name of three spaces trims to empty and keeps save disabled.
        if(etPostcode.getText() != null
            && !TextUtils.isEmpty(etPostcode.getText().toString().trim())
            && etName.getText()!=null
            && !TextUtils.isEmpty(etName.getText().toString().trim())
            && etMobile.getText()!=null
            && !TextUtils.isEmpty(etMobile.getText().toString().trim())
            && etArea.getText()!=null
            && !TextUtils.isEmpty(etArea.getText().toString().trim())
            && etDetail.getText()!=null
            && !TextUtils.isEmpty(etDetail.getText().toString().trim())){
          tvRight.setEnabled(true);
        }else{
          tvRight.setEnabled(false);
        }
      }
    }, etName, etMobile, etArea, etDetail, etPostcode);

    BindHelper.bindClick(new View.OnClickListener(){
      @Override
      public void onClick(View v){
        // The checks run in order: blank phone, then the phone format via VUtils.isPhoneOrDashed,
        // then the picked region. Only the first failure is shown.
        String contact = InputUtils.getTrimmedText(etMobile);
        if(TextUtils.isEmpty(contact)){ //手机信息
          SMsg.showRes(R.string.contact_null);
        }else{
          if(!VUtils.isPhoneOrDashed(contact)){
            SMsg.showRes(R.string.contact_phone_unformat);
          }else if(mDAddress == null){ // 尚未选择地区
            SMsg.show("请选择地区");
          }else{
            DAddress dAddress = new DAddress();
            // The current time in milliseconds becomes the new address id.
            dAddress.setId(System.currentTimeMillis());
            dAddress.setName(InputUtils.getTrimmedText(etName));
            dAddress.setContact(contact);
            // namepath is taken from etArea's visible text, while province, city and area come
            // from the picked mDAddress.
            dAddress.setNamepath(InputUtils.getTrimmedText(etArea));
            dAddress.setStreet(InputUtils.getTrimmedText(etDetail));
            dAddress.setPostcode(InputUtils.getTrimmedText(etPostcode));
            dAddress.setProvince(mDAddress.getProvince());
            dAddress.setCity(mDAddress.getCity());
            dAddress.setArea(mDAddress.getArea());
            // Progress stays shown until the 1001 branch of dealEvent hides it.
            showPro(true);
            mSavedAddress = dAddress;
            AddressCenter.addAddress(dAddress);
          }
        }
      }
    }, tvRight);
  }

  @Override
  protected void onDestroy(){
    super.onDestroy();
    if(dbHelper != null)
      dbHelper.close();
  }

  @Override
  public void onEventMainThread(MainEvent event){
    // Only events passing canDeal reach dealEvent, and any Throwable it throws is logged, not
    // rethrown.
    if(canDeal(event)){
      try{
        dealEvent(event);
      }catch(Throwable t){
        LogUtils.e(t);
      }
    }
  }

  @Override
  public void dealEvent(MainEvent event){
    switch(event.getType()){
      // Hides the save progress. On success it sets RESULT_OK with the intent below and closes;
      // otherwise it shows the event's message.
      case 1001:
        showPro(false);
        if(event.isSuccess()){
          SMsg.show("添加地址成功");
          Intent intent = new Intent();
          // The result intent carries the saved address under the key "address".
          intent.putExtra("address",mSavedAddress);
          setResult(RESULT_OK, intent);
          finish();
        }else{
          SMsg.show(event.getMessage());
        }
        break;
      case 1004:
        // The event's data must be a non-null DAddress. Otherwise the cast or the next line
        // throws, and onEventMainThread only logs the error.
        mDAddress = (DAddress) event.getData();
        etArea.setText(mDAddress.getNamepath());
        // Switching from the light colour marks the placeholder as replaced by a real region.
        etArea.setTextColor(ResUtils.getColor2(R.color.v1_black));
      default:
        break;
    }
  }

}
