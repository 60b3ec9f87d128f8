/*
 * Order-submission screen for one store service. It shows the store, service, contact number and
 * rating passed in through start, and loads the service description through PlaceOrderPresenter
 * into a WebView. It collects an address, an appointment time, a remark and agreement to the
 * protocol. The contact name and phone can't be typed; they are filled only when an address picked
 * on the address screen comes back in onActivityResult. placeOrder checks these inputs and hands a
 * PlaceOrderBean to the presenter, whose success callback opens the order center, posts
 * ORDER_COLOSE on the event bus and closes the screen.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.model.PlaceOrderBean;
import com.evmetro.znj.gov.civilianpeople.presenter.PlaceOrderPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.PlaceOrderContract;
import com.evmetro.znj.gov.civilianpeople.util.CommonUtil;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.JsonElement;
import com.idlestar.ratingstar.RatingStarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers for the event bus through isRegisterEventBus, so eventHandle closes this screen
 * whenever an ORDER_COLOSE event arrives, including the one it posts itself.
 */
public class PlaceOrderActivity extends BaseActivity<PlaceOrderContract.Presenter> implements PlaceOrderContract.View {


    @BindView(R.id.toolbar_right)
    ImageView toolbar_right;
    @BindView(R.id.choose_time)
    EditText choose_time;
    @BindView(R.id.choose_address)
    TextView edit_address;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.service_name)
    TextView service_name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.count_num)
    TextView count_num;
    @BindView(R.id.li_address)

    LinearLayout li_address;
    @BindView(R.id.btn_placeorder)
    TextView btn_placeorder;
    @BindView(R.id.shop_service)
    WebView shop_service;
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.actionbar_container)
    RelativeLayout reActionbar;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_phonenum)
    EditText edit_phonenum;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.img_logo)
    SimpleDraweeView mImgLogo;

    @BindView(R.id.rating_star)
    RatingStarView stars;

    /**
     * Starts empty, so placeOrder refuses to submit until onActivityResult stores an address name
     * here.
     */
    private String detailAddress = "";
    /**
     * Formatted appointment time; stays null until a picked time passes the check in chooseTime,
     * and placeOrder substitutes a fixed label when it is still null or empty.
     */
    private String time;
    /**
     * Region part of the chosen address, sent with detailAddress in the order and used to build
     * the shown address.
     */
    private String regionAddress;
    private String storeId;
    private String serviceId;
    private int customerId;
    private String customer_phone;

    /**
     * Intent extra keys shared by start and onCreate; renaming a key in one place only leaves that
     * extra null, or 0.0 for the score.
     */
    private static final String STOREID = "storeId";
    private static final String SERVICEID = "serviceId";
    private static final String MOBILE = "mobile";
    private static final String STORENAME = "storeName";
    private static final String COUNT = "orderCount";
    private static final String PRODUCTNAME = "productName";
    private static final String STORELOGO = "storeLogo";
    private static final String SCORE = "score";

    PlaceOrderPresenter placeOrderPresenter;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Packs every value the screen displays into the intent; onCreate reads them back under the
     * same keys, with the score defaulting to 0.0 when absent.
     */
    public static void start(Context context, String storeId, String serviceId,
                             String mobile, String storeName, String orderCount, String productName,
                             String storeLogo, Double score) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(STOREID, storeId);
        intent.putExtra(SERVICEID, serviceId);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(STORENAME, storeName);
        intent.putExtra(COUNT, orderCount);
        intent.putExtra(PRODUCTNAME, productName);
        intent.putExtra(STORELOGO, storeLogo);
        intent.putExtra(SCORE, score);
        context.startActivity(intent);
    }

    protected void setContentView() {

        setContentView(R.layout.activity_gov_place_order);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("提交订单");
        // Name and phone are set only from the chosen address in onActivityResult, never typed by
        // the user.
        edit_username.setEnabled(false);
        edit_phonenum.setEnabled(false);
        // Lets the remark scroll sideways instead of wrapping onto new lines.
        edit_remark.setHorizontallyScrolling(true);

        toolbar_right.setImageResource(R.drawable.gov_icon_phone);
        toolbar_right.setVisibility(View.VISIBLE);
        // Rejects any inserted text containing a character from EmojiFilter's pattern.
        edit_remark.setFilters(new InputFilter[]{new EmojiFilter()});
        storeId = getIntent().getStringExtra(STOREID);
        serviceId = getIntent().getStringExtra(SERVICEID);
        String productName = getIntent().getStringExtra(PRODUCTNAME);
        // Swallows hardware Enter key events so they do nothing here; editor actions from the soft
        // keyboard can arrive with a null event and fall through to default handling.
        edit_username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Same Enter-key handling for the remark field.
        edit_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        String mobile = getIntent().getStringExtra(MOBILE);
        String storeName = getIntent().getStringExtra(STORENAME);
        String orderCount = getIntent().getStringExtra(COUNT);
        String storeLogo = getIntent().getStringExtra(STORELOGO);
        Double score = getIntent().getDoubleExtra(SCORE, 0.0);
        store_name.setText(storeName);
        service_name.setText(productName);
        // The mobile number is shown after passing through CommonUtil.ChinaToEnglish; callPhone
        // later dials whatever text ends up in this view.
        phone.setText(CommonUtil.ChinaToEnglish((mobile)));
        count_num.setText(orderCount);
        mImgLogo.setImageURI(storeLogo);
        // The score is rounded to the nearest whole number and halved for the star view: 7.3
        // becomes (int) 7.8 = 7, shown as 3.5; 9.6 becomes 10, shown as 5.0. Zero or negative
        // scores show no stars, and any exception from setRating also falls back to 0.
        try {
            if (score > 0) {
                stars.setRating(((int) (score + 0.5)) / 2.0f);
            } else {
                stars.setRating(0);
            }
        } catch (Exception e) {
            stars.setRating(0);
        }
        placeOrderPresenter = new PlaceOrderPresenter(this);
        // The description HTML comes back through showServiceSetail.
        placeOrderPresenter.getServiceDetail(storeId, serviceId);
    }

    /**
     * Hands a callback to NavigationUtil.toLogin; the callback opens the address list with
     * intent_key_type 1, and onActivityResult reads the picked address under request code 1.
     */
    @OnClick(R.id.li_address)
    public void chooseAddress() {

        NavigationUtil.toLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_type", 1);
                NavigationUtil.toAddressListActivity(PlaceOrderActivity.this, bundle);
            }
        });
    }

    /**
     * The picker starts at the current moment with no upper bound and shows year, month, day, hour
     * and minute but not seconds.
     */
    @OnClick(R.id.choose_time)
    public void chooseTime() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                Date curData = new Date(System.currentTimeMillis());
                long dataLong = date.getTime();
                // A time up to one minute before now is still accepted: with now at 10:00:30,
                // 09:59:45 passes because 09:59:45 + 60 s = 10:00:45, while 09:59:00 is refused
                // with a toast and time keeps its previous value.
                if ((dataLong + 60 * 1000) >= curData.getTime()) {
                    // Stored in the display format, seconds included; this string is what
                    // placeOrder sends.
                    time = sdf.format(date);
                    choose_time.setText(time);
                } else {
                    Toast.makeText(PlaceOrderActivity.this, "预约服务时间不能早于下单时间", Toast.LENGTH_SHORT).show();
                }
            }
        })
                .setRangDate(Calendar.getInstance(), null)
                .setType(new boolean[]{true, true, true, true, true, false})


                .build();
        timePickerView.show();

    }

    @OnClick(R.id.btn_placeorder)
    public void placeOrder() {

        String phone = edit_phonenum.getText().toString().trim();
        String remark = edit_remark.getText().toString().trim();
        String username = edit_username.getText().toString().trim();

        if ("".equals(detailAddress)) {
            Toast.makeText(PlaceOrderActivity.this, "请选择地址", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkbox.isChecked()) {
            Toast.makeText(PlaceOrderActivity.this, "请同意协议", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(username)){
            return;
        }
        if(!CommonUtil.isMobileNO(phone)) {
            return;
        }
        // With no chosen time a fixed label is sent instead of a date; the label then stays in
        // time for later taps.
        if (time == null || "".equals(time)) {
            time = "即时";
        }
        // A missing user id gives -1, sent as the string "-1"; a missing account phone gives an
        // empty string.
        customerId = PreferenceUtils.getInt("key_uid", -1, getApplicationContext());
        customer_phone = PreferenceUtils.getString("pref_key_phone", "", getApplicationContext());
        // Argument order must match the PlaceOrderBean constructor: user id, store, service,
        // consignee name and phone, region, detail address, account phone, time, remark.
        PlaceOrderBean placeOrderBean = new PlaceOrderBean(customerId + "", storeId, serviceId, username, phone, regionAddress, detailAddress, customer_phone, time, remark);

        placeOrderPresenter.placeOrder(placeOrderBean);
    }

    @Override
    public void placeOrderSuccess(JsonElement json) {
        Toast.makeText(PlaceOrderActivity.this, "订单提交成功", Toast.LENGTH_LONG).show();
        OrderCenterActivity.start(this, OrderCenterContract.Status.ALL);
        //这里将Event传递出去
        EventBusUtil.postEvent(new EventBean<>(Constants.EventCode.ORDER_COLOSE));
        finish();

    }

    @Override
    public void showServiceSetail(String html) {
        if (html == null || html.length() == 0) {
            shop_service.setVisibility(View.INVISIBLE);
            return;
        } else {
            shop_service.setVisibility(View.VISIBLE);
        }
        String data = html.toString();
        shop_service.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are read; a cancelled pick leaves the previous
        // address in place.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    AddressItemBean addressItem = (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
                    regionAddress = addressItem.getRegionName();
                    detailAddress = addressItem.getAddressName();
                    // A region of exactly three space-separated parts shows only its last part
                    // before the detail address: "A B C" with "No. 5" displays "CNo. 5"; any other
                    // part count shows the whole region.
                    String[] region = regionAddress.split(" ");
                    if (region.length == 3) {
                        edit_address.setText(region[2] + detailAddress);
                    } else {
                        edit_address.setText(regionAddress + detailAddress);
                    }
                    // These fill the disabled name and phone fields that placeOrder reads and
                    // validates.
                    edit_username.setText(addressItem.getConsignee());
                    edit_phonenum.setText(addressItem.getPhone());
                    break;
            }
        }
    }

    @OnClick(R.id.tv_protocol)
    void toProtocol() {
        ProtocolActivity.start(this, "service_protocol");
    }


    /**
     * Any inserted chunk containing even one matching character is dropped whole, and text without
     * a match is returned unchanged and inserted as typed; pasting "ab" plus one matching symbol
     * inserts nothing.
     */
    public class EmojiFilter implements InputFilter {
        private static final String TAG = "EmojiFilter";
        private Pattern mEmojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            Matcher emojiMatcher = mEmojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return source;
        }
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (null != event && event.getEventCode() == Constants.EventCode.ORDER_COLOSE) {
            finish();
        }
    }

    @OnClick(R.id.toolbar_right)
    void click() {
        CommonUtil.callPhone(mContext, Util.getString(R.string.tel_gov), Intent.ACTION_CALL);
    }

    @OnClick(R.id.phone)
    void callPhone() {
        String phoneNumber = phone.getText().toString().trim();
        CommonUtil.callPhone(mContext, phoneNumber, Intent.ACTION_DIAL);
    }
}
