/*
 * Takes one host record as a JSON string from the "data" intent extra and shows its name,
 * advantage, age, gender, mobile and image. The user then picks one of the record's "service"
 * entries in an HqgstcPopupView and a date in a TimePickerPopup. submit posts the chosen
 * service_id and the date to ZCR_YY. The result labels tvTc and tvTime act as the record of what
 * has been chosen: submit checks their text, while selectTcIndex holds which service to send.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.HqgstcPopupView;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HlzcrYdActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.zcr_xxz_iv)
    ImageView zcrXxzIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.zcr_age_tv)
    TextView mAgeTv;
    @BindView(R.id.zcr_sex_tv)
    TextView mSexTv;
    @BindView(R.id.zcr_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.zcr_tc_tv)
    TextView zcrTcTv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tc)
    TextView tvTc;

    /**
     * Parsed in onCreate before initView reads it. Stays null if parsing throws.
     */
    private JSONObject data;

    //服务列表
    private ArrayList<JSONObject> serviceList;

    //选中套餐
    private int selectTcIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlzcr_yd);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "婚庆主持人预定");
        showBack(this);
        try {
            data = new JSONObject(getIntent().getStringExtra("data"));
            System.out.println("---- 主持人 = " + data);
            serviceList = GetJsonDataUtil.getList(data.getJSONArray("service"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        try {
            tvName.setText(data.getString("name"));
            zcrTcTv.setText(data.getString("advantage"));
            // The int is turned into a String because setText(int) would treat it as a string
            // resource id.
            mAgeTv.setText(String.valueOf(data.getInt("age")));
            mSexTv.setText(data.getString("gender"));
            mPhoneTv.setText(data.getString("mobile"));

            // The image is three quarters of the screen width with a 3:4 width-to-height ratio.
            // For example, a 1080-pixel screen gives width 810 and height 810 / 0.75 = 1080.
            float wight = SystemUtils.getScreenWidth(this);
            int mWight = (int) (wight * 0.75);
            int mHeight = (int) (mWight / 0.75);
            zcrXxzIv.setLayoutParams(new LinearLayout.LayoutParams(mWight, mHeight));
            Glide.with(this).load(data.getString("image")).into(zcrXxzIv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_tc, R.id.tv_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tc:
                // The popup's result stores the chosen index and writes the service name into
                // tvTc. That label text is what submit checks before it sends.
                new XPopup.Builder(this).asCustom(new HqgstcPopupView(HlzcrYdActivity.this, serviceList).setBtnClickListener(new HqgstcPopupView.BtnClickListener() {
                    @Override
                    public void result(int index, JSONObject data) {
                        selectTcIndex = index;
                        try {
                            tvTc.setText(data.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })).show();
                break;
            case R.id.tv_time:
                // The allowed range runs from today to the same calendar day five years later.
                // set(year, month, date) keeps the current time of day in both bounds.
                Calendar day = Calendar.getInstance();
                day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
                Calendar day1 = Calendar.getInstance();
                day1.set(day.get(Calendar.YEAR) + 5, day.get(Calendar.MONTH), day.get(Calendar.DATE));
                TimePickerPopup popup = (TimePickerPopup) new TimePickerPopup(HlzcrYdActivity.this).setDefaultDate(day)
                        .setDateRange(day, day1)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date s, View v) {
                                // The yyyy-MM-dd text written here is later sent unchanged as the
                                // "date" parameter.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                tvTime.setText(sdf.format(s));
                            }

                            @Override
                            public void onTimeChanged(Date s) {
                            }
                        });
                new XPopup.Builder(this).asCustom(popup).show();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The date is checked first, then the package. Only the first missing choice is reported.
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showToast("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(tvTc.getText().toString())) {
            showToast("请选择套餐");
            return;
        }
        // Every path after this point calls hideLoading in both callbacks, so the loading view
        // cannot stay on screen.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        try {
            // If the chosen entry has no service_id, the exception is logged and the request is
            // still sent without that parameter.
            map.put("service_id", serviceList.get(selectTcIndex).getString("service_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("date", tvTime.getText().toString());
        MyOkHttpUtils.post(ApiManager.ZCR_YY, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String message) {
                multipleStatusView.hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    // finish runs only after msg has been read. If msg is missing, the activity
                    // stays open after a successful response.
                    showToast(jsonObject.getString("msg"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
