/*
 * Lets the user create or edit a delivery address. An AddressEntity passed in the intent prefills
 * the form, a three-level picker supplies province, city and area, and a picked contact can fill
 * name and phone. The form is then saved or deleted through ApiRequests. The region tables come
 * from the province.json asset, which is parsed on a worker thread that the main-thread handler
 * starts once. The handler's done message sets dataLoaded, and only then can the picker open. Both
 * the picker and the prefilled entity write the province, city and area fields, which are what
 * saving sends.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.JsonBean;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GetJsonDataUtil;
import com.dc.drink.view.ShSwitchView;
import com.dc.jiuchengjiu.R;
import com.google.gson.Gson;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ColorUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * description: 新建地址
 */
public class CreateAddressActivity extends BaseTitleActivity {
    /**
     * Assigned by the generated view binding once the layout is bound.
     */
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.edDetailAddress)
    EditText edDetailAddress;
    @BindView(R.id.swSetDefault)
    ShSwitchView swSetDefault;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.ivPhoneAdd)
    ImageView ivPhoneAdd;
    /**
     * Three parallel region tables filled by loadProvinceData. cities.get(i) lists the city names
     * of provinces.get(i), and areas.get(i).get(c) lists the area names of city c in that
     * province, so the picker's three indexes address all three tables together.
     */
    private List<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    private OptionsPickerBuilder pickerBuilder;

    /**
     * Message codes for the handler below: start launches the loader thread and done marks the
     * region tables ready.
     */
    private static final int MSG_START_LOAD = 1;
    private static final int MSG_LOAD_DONE = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Set on the first start message; the null check keeps a repeated start message from launching
     * a second loader.
     */
    private Thread loadThread;
    /**
     * Belongs to this instance. Nothing here resets it, so it stays true once this instance's
     * load finishes.
     */
    private boolean dataLoaded = false;
    /**
     * Address being edited, read from the intent; null means a new address, which changes the
     * right-hand action, the id sent on save and the update made after saving.
     */
    private AddressEntity address;
    /**
     * Region parts sent on save. They start empty for a new address, are copied from the entity
     * when editing, and are replaced whenever the picker is confirmed.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    /**
     * Key under which createIntent stores the entity and initData reads it back as a Serializable.
     */
    public static final String EXTRA_ADDRESS = "address";

    /**
     * Pass null to open the screen in create mode.
     */
    public static Intent createIntent(Context context, AddressEntity address) {
        Intent intent = new Intent(context, CreateAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("编辑地址");
        // The ids of these three views are the cases handled in handleClick.
        tvAddress.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        ivPhoneAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Queued before anything else, so the region file starts loading on a later pass of the
        // main looper whether or not an address was passed.
        handler.sendEmptyMessage(MSG_START_LOAD);
        address = (AddressEntity) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        // Placeholder right text; both branches below replace it, leaving a delete label when
        // editing and empty text when creating.
        setRightTextWithStyle("保存", 12, ColorUtils.getColor(R.color.color_999));
        if (address != null) {
            etName.setText(address.getName());
            etPhone.setText(address.getPhone());
            // Shown as the three parts joined with no separator, the same form the picker writes;
            // for example, parts A, B and C show as ABC.
            tvAddress.setText(address.getProvince()+address.getCity()+address.getArea());
            edDetailAddress.setText(address.getAddress());

            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();

            // Only the value 1 turns the switch on; any other value leaves it off.
            if (address.getIs_default() == 1) {
                swSetDefault.setOn(true);
            } else {
                swSetDefault.setOn(false);
            }
            setRightTextWithStyle("删除", 13, ColorUtils.getColor(R.color.color_999));
        } else {
            setRightTextWithStyle("", 13, ColorUtils.getColor(R.color.color_999));
        }
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);

        // 删除地址
        if (address != null) {
            // Deletion runs only after the user confirms in this dialog, and the dialog appears
            // only in edit mode.
            new AppDialog(mContext, "提示", "确定删除该地址吗？", new AppDialog.OnSureListener() {
                @Override
                public void onSuer() {
                    requestDeleteAddress();
                }
            }).applyDarkTheme().setSureText("删除").showDoubleButtons();
        }
    }

    /**
     * Reads all four inputs and stops at the first empty one with a matching toast, checking name,
     * phone, region and detail in that order, then saves. The region check uses the displayed
     * text, while the request sends the separate province, city and area fields.
     */
    private void submitAddress() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String addressText = tvAddress.getText().toString();
        String detail = edDetailAddress.getText().toString();
        // On maps to 1 and off to 0, the same encoding initData reads back.
        int isDef = swSetDefault.isOn() ? 1 : 0;

        if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(addressText)) {
            showToast("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast("请输入详细地址");
            return;
        }

        // A new address sends an empty string in place of an id.
        String addid = address == null ? "" : address.getId();
        // The empty argument fills the street slot, and the entity's street is cleared to match on
        // success.
        ApiRequests.saveAddress(addid, name, phone, province, city, area, "", detail, isDef, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("地址保存成功");
                // Only an edited entity is updated in place, so the refresh event carries the
                // saved values; for a new address the event carries null.
                if (address != null) {
                    address.setProvince(province);
                    address.setCity(city);
                    address.setArea(area);
                    address.setStreet("");
                    address.setAddress(detail);
                    address.setPhone(phone);
                    address.setName(name);
                    address.setIs_default(isDef);
                }
                EventBusUtil.sendEvent(new EventMsg<AddressEntity>(EventMsg.CODE_ADDRESS_REFRESH, address));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Reached only from the confirm dialog, which onRightClickHandled shows only when address is
     * set, so address is non-null here. On success the entity is flagged deleted before it is sent
     * in the refresh event.
     */
    private void requestDeleteAddress() {
        ApiRequests.deleteAddress(address.getId(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("地址已删除");
                address.setDelete(true);
                EventBusUtil.sendEvent(new EventMsg<AddressEntity>(EventMsg.CODE_ADDRESS_REFRESH, address));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvAddress: // 选择地址
                // The picker needs the three region tables; until the loader's done message
                // arrives, a tap only shows a wait toast.
                if (dataLoaded) {
                    showPickerView();
                } else {
                    showToast("请等待，数据加载中...");
                }
                break;
            case R.id.btnAdd: // 提交
                submitAddress();
                break;
            case R.id.ivPhoneAdd: // 从手机通讯录选择
                // Contacts and phone-state permissions are requested together. The contact picker
                // opens only when all are granted, so a partial grant does nothing.
                XXPermissions.with(this)
                        .permission(Manifest.permission.READ_CONTACTS)
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted, boolean isAllGranted) {
                                if (isAllGranted) {
                                    openContactPicker();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean isAlwaysDenyed) {
                                // After a permanent denial the library's permission settings
                                // screen is opened so the user can grant access by hand.
                                if (isAlwaysDenyed) {
                                    showToast("被永久拒绝授权，请手动授予存储权限");
                                    XXPermissions.startPermissionActivity(CreateAddressActivity.this, permissions);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Runs on the loader thread. It parses the province.json asset into provinces, then for each
     * province appends one city-name list to cities and one list of per-city area lists to areas,
     * keeping all three aligned by index. For example, a province with two cities whose areas are
     * [a,b] and [c] adds [city1, city2] to cities and [[a,b],[c]] to areas. The done message is
     * posted once the loops end, whatever parsing produced.
     */
    private void loadProvinceData() {
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");
        provinces = parseJsonBeans(JsonData);
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinces.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copied into a fresh list, so the picker tables hold their own lists rather than
                // the bean's.
                city_AreaList.addAll(provinces.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cities.add(cityList);

            /**
             * 添加地区数据
             */
            areas.add(province_AreaList);
        }
        handler.sendEmptyMessage(MSG_LOAD_DONE);
    }

    /**
     * Parses a JSON array text into one JsonBean per element with Gson. On any exception it logs
     * the error, sends the failed message and returns the beans parsed before the error, which may
     * be none.
     */
    public ArrayList<JsonBean> parseJsonBeans(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    //弹出选择器
    private void showPickerView() {// 弹出选择器
        // A new picker is built on each open. Its listener receives one index per wheel and turns
        // them into names from the parallel tables.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = provinces.size()>0 ?
                        provinces.get(options1).getPickerViewText() : "";

                String opt2tx = cities.size()>0
                        && cities.get(options1).size()>0 ?
                        cities.get(options1).get(options2) : "";

                String opt3tx = cities.size()>0
                        && areas.get(options1).size()>0
                        && areas.get(options1).get(options2).size()>0 ?
                        areas.get(options1).get(options2).get(options3) : "";

                // The three names are stored separately for saving and shown joined with no
                // separator.
                String tx = opt1tx + opt2tx + opt3tx;
                province = opt1tx;
                city = opt2tx;
                area = opt3tx;
                tvAddress.setText(tx);
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("关闭")//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(15)//确定和取消按钮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ColorUtils.getColor(R.color.app_theme_color))//确定按钮文字颜色
                .setCancelColor(ColorUtils.getColor(R.color.color_999))//取消按钮文字颜色
                .setTitleBgColor(ColorUtils.getColor(R.color.white))//顶部标题栏背景颜色
                .setBgColor(ColorUtils.getColor(R.color.white))//滚轮背景颜色
                .setTextColorCenter(ColorUtils.getColor(R.color.color_text_high))//选中项文字颜色
                .setTextColorOut(ColorUtils.getColor(R.color.color_text_middle))//未选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)//是否只显示中间选中项的标签
                .setCyclic(false, false, false)//三级均不循环滚动
                .isRestoreItem(true)//切换时还原到第一项
                .isDialog(true)//以对话框样式显示
                .build();//创建对象

        // Passing the three aligned tables links the wheels, so each column lists the children of
        // the selection to its left.
        pvOptions.setPicker(provinces, cities, areas);//三级选择器

        // Zero side margins and bottom gravity make the dialog-style picker span the screen width
        // at the bottom edge, sliding in with the app's picker animation.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pvOptions.getDialogContainerLayout().getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        pvOptions.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvOptions.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);

        pvOptions.show();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_LOAD:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinceData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case MSG_LOAD_DONE:
                    dataLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a pending start or done message from being handled after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // 从通讯录选择联系人
    public void openContactPicker() {
        // Opens the system contact picker; request code 0 is the case onActivityResult handles.
        Intent intent  =  new  Intent(Intent.ACTION_PICK,  ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent,  0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri;
        String[] contact;
        switch (requestCode)  {
            case  0 :
                // A missing result intent, as after cancelling, ends here without calling super.
                if  (intent  ==  null )  {
                    return ;
                }
                uri  = intent.getData();
                // The picked contact's name and first phone number fill the two fields; a contact
                // with no phone row leaves contact[1] null.
                contact = readContact(uri);
                etName.setText(contact[0]);
                etPhone.setText(contact[1]);
                break ;
            default :
                break ;
        }
        super .onActivityResult(requestCode,  resultCode,  intent);
    }

    /**
     * Runs two queries: the picked contact's URI gives its display name and _ID, then the phone
     * table filtered by that contact id gives the first number. Returns a two-slot array of name
     * and number, or null when the first query yields no cursor.
     */
    private String[] readContact(Uri uri) {
        String[] contact = new String[2];
        ContentResolver cr  = getContentResolver();
        Cursor cursor  =  cr.query(uri,  null ,  null ,  null ,  null );
        if  (cursor  !=  null )  {
            cursor.moveToFirst();
            //取得联系人姓名
            int  nameFieldColumnIndex  =  cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0]  =  cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId  =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone  =  cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null ,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID  +  "=?",
                    new String[]{ContactId} ,
                    null );
            if  (phone  !=  null )  {
                if (phone.moveToFirst()) {
                    contact[1]  =
                            phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Each cursor is closed once its row has been read.
                phone.close();
            }
            cursor.close();
        }  else  {
            return  null ;
        }
        return  contact;
    }
}
