/*
 * Shows a wedding company's details, passed in as a JSON string extra, and lets the user pick a
 * date and a service package before posting a booking. onCreate parses the extra into data and
 * serviceList. initView fills the text views and sizes the banner image. onViewClicked opens
 * either a date picker or the package popup. The popup callback stores the chosen position in
 * selectTcIndex, which submit uses to pick the service_id it sends with the date. On success the
 * server's message is shown and the activity closes.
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
import com.dralero.goddess.utils.DimenUtils;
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

public class HqgsYdActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tc)
    TextView tvTc;

    @BindView(R.id.hqgs_youshi_tv)
    TextView youShiTv;

    @BindView(R.id.hqgs_hdtp_iv)
    ImageView hdtpIv;

    @BindView(R.id.gs_adress_tv)
    TextView mAdressTv;

    @BindView(R.id.gs_phone_num_tv)
    TextView mPhoneNumTv;

    /**
     * Parsed intent extra; initView reads its name, advantage, address, mobile and image keys.
     */
    private JSONObject data;
    /**
     * Position in serviceList reported by the package popup; it stays 0 until a package is picked.
     */
    private int selectTcIndex;//选中的套餐
    /**
     * Built from the "service" array of data; handed to the popup and indexed by selectTcIndex in
     * submit.
     */
    private ArrayList<JSONObject> serviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqgs_yd);
        // Binding must come after setContentView, because the views are found in the content that
        // was just set.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "婚庆公司预定");
        showBack(this);
        try {
            data = new JSONObject(getIntent().getStringExtra("data"));
            System.out.println("---- data = " + data.toString());
            serviceList = GetJsonDataUtil.getList(data.getJSONArray("service"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        try {
            tvName.setText(data.getString("name"));
            youShiTv.setText(data.getString("advantage"));
            mAdressTv.setText(data.getString("address"));
            mPhoneNumTv.setText(data.getString("mobile"));
            //宽高比：2:1
            int hdtpIvWidth = (int) (SystemUtils.getScreenWidth(this) - DimenUtils.dp2px(this, 30));
            hdtpIv.setLayoutParams(new LinearLayout.LayoutParams(hdtpIvWidth, hdtpIvWidth / 2));
            // Glide loads the image URL into the view after its size has been fixed above.
            Glide.with(this).load(data.getString("image")).into(hdtpIv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_time, R.id.tv_tc, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                Calendar date = Calendar.getInstance();
                date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                // The start is today and the end is the same day five years on. For example, the
                // 10th of a month in year Y runs through the 10th of that month in year Y+5.
                Calendar startDate = Calendar.getInstance();
                startDate.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                Calendar endDate = Calendar.getInstance();
                endDate.set(date.get(Calendar.YEAR) + 5, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                TimePickerPopup datePickerPopup = new TimePickerPopup(HqgsYdActivity.this)
                        .setDefaultDate(startDate)
                        .setDateRange(startDate, endDate)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View view) {
                                // The yyyy-MM-dd text put into tvTime is the exact string that
                                // submit sends as date.
                                SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd");
                                String currentDate = inputDate.format(date);
                                tvTime.setText(currentDate);
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
                XPopup.Builder builder = new XPopup.Builder(HqgsYdActivity.this);
                builder.asCustom(datePickerPopup).show();
                break;
            case R.id.tv_tc:
                //选择套餐
                HqgstcPopupView hqgstcPopupView = new HqgstcPopupView(HqgsYdActivity.this, serviceList);
                hqgstcPopupView.setBtnClickListener(new HqgstcPopupView.BtnClickListener() {
                    @Override
                    public void result(int pos, JSONObject object) {
                        // The position is stored apart from the shown name so submit can look up
                        // the service_id again.
                        selectTcIndex = pos;
                        try {
                            tvTc.setText(object.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                XPopup.Builder builder1 = new XPopup.Builder(HqgsYdActivity.this);
                builder1.asCustom(hqgstcPopupView).show();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks run in order, time first, so each tap shows at most one toast.
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showToast("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(tvTc.getText().toString())) {
            showToast("请选择套餐");
            return;
        }
        // Both callbacks hide the loading view, so either outcome clears it.
        multipleStatusView.showLoading();
        HashMap<String, String> body = new HashMap<>();
        try {
            // If service_id is missing, the key is left out and the request is still sent with
            // only the date.
            body.put("service_id", serviceList.get(selectTcIndex).getString("service_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        body.put("date", tvTime.getText().toString());
        MyOkHttpUtils.post(ApiManager.HQGS_YY, body).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                multipleStatusView.hideLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                multipleStatusView.hideLoading();
                try {
                    showToast(responseObj.getString("msg"));
                    // finish sits inside the try, so the screen stays open when the response has
                    // no msg.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
