/*
 * Shows an application form for one job posting, passed in as JSON text under the "data" intent
 * extra, and posts the filled form to ApiManager.ZP_GZSQ. onCreate parses that extra and shows its
 * title, then getInfo loads the job_nature and qualification option arrays. onViewClicked builds a
 * picker list from those arrays, or from a fixed two-entry list, and copies the chosen text into a
 * TextView. submit reads every field, checks three required ones and sends the request, closing
 * the screen on success. The tv_xl and tv_gz pickers only open after getInfo has succeeded; before
 * that they show a toast.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.ListPopupView;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位申请
 */
public class ZxsqActivity extends BaseActivity {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_nl)
    EditText etNl;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.et_tc)
    EditText etTc;
    /**
     * Both arrays stay null until getInfo succeeds, and onViewClicked treats null as "options not
     * loaded yet".
     */
    private JSONArray job_nature, qualification;
    /**
     * The job item parsed in onCreate; submit later reads its job_id.
     */
    private  JSONObject  data   ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwsq);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "申请");
        showBack(this);
        try {
             // ZyzpActivity puts the tapped item's JSON text under "data"; if that text is not
             // valid JSON, the exception is only logged and tvZw keeps its layout text.
             data   =  new JSONObject( getIntent().getStringExtra("data") );
            tvZw.setText( data.getString("title") );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInfo();
    }

    @OnClick({R.id.tv_xb, R.id.tv_xl, R.id.tv_gz, R.id.tv_submit})
    public void onViewClicked(View v) {
        // This local list hides the field of the same name, so each click builds a fresh list and
        // never touches the job item.
        List<String> data = new ArrayList<>();
        switch (v.getId()) {
            case R.id.tv_xb:
                data.clear();
                data.add("男");
                data.add("女");
                // Only the selected text is used; the index p is ignored, so the stored value is
                // the display string itself.
                BasePopupView popup = new ListPopupView().getPopup(this, data, new ListPopupView.SelectListener() {
                    @Override
                    public void result(int p, String text) {
                        tvXb.setText(text);
                    }
                });
                new XPopup.Builder(this)
                .asCustom(popup)
                .show();
                break;
            case R.id.tv_xl:
                data.clear();
                // Still null if getInfo failed or has not returned yet, so no picker is opened.
                if (qualification == null) {
                    showToast("信息获取失败");
                    return;
                }
                // An entry without a readable "name" is logged and skipped, so the picker can be
                // shorter than the array.
                for (int i = 0; i < qualification.length(); i++) {
                    try {
                        data.add(qualification.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                BasePopupView popup1 = new ListPopupView().getPopup(this, data, new ListPopupView.SelectListener() {
                    @Override
                    public void result(int p, String text) {
                        tvXl.setText(text);
                    }
                });
                new XPopup.Builder(this)
                .asCustom(popup1)
                .show();
                break;
            case R.id.tv_gz:
                data.clear();
                if (job_nature == null) {
                    showToast("信息获取失败");
                    return;
                }
                for (int i = 0; i < job_nature.length(); i++) {
                    try {
                        data.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                BasePopupView popup2 = new ListPopupView().getPopup(this, data, new ListPopupView.SelectListener() {
                    @Override
                    public void result(int p, String text) {
                        tvGz.setText(text);
                    }
                });
                new XPopup.Builder(this)
                .asCustom(popup2)
                .show();
                break;
            case R.id.tv_submit:
              submit();
                break;
        }
    }
    /**
     * Name, gender value and age are required and checked in that order, and only the first empty
     * one is reported; trimmed text means a field holding only spaces counts as empty.
     */
    private void submit() {
        String xm = etXm.getText().toString().trim();
        String nl = etNl.getText().toString().trim();
        String tc = etTc.getText().toString().trim();
        String xb = tvXb.getText().toString().trim();
        String xl = tvXl.getText().toString().trim();
        String gz = tvGz.getText().toString().trim();
        if (TextUtils.isEmpty(xm)){
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(xb)){
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(nl)){
            showToast("请输入年龄");
            return;
        }
        // Both callbacks below hide this loading view again.
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        try {
            // If the job item has no job_id, the exception is logged and the request is sent
            // without that key.
            map.put("job_id" , data .getString("job_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("name" , xm);
        map.put("gender" , xb);
        map.put("age" , nl);
        // Optional values are sent only when non-empty; for example, an untouched tv_xl leaves
        // "qualification" out of the request entirely.
        if (!TextUtils.isEmpty( xl))
        map.put("qualification" , xl);
        if (!TextUtils.isEmpty( gz))
        map.put("previous_job" , gz);
        if (!TextUtils.isEmpty(tc))
        map.put("advantage" ,tc);
        // On success the server's "msg" is shown and the screen closes; if "msg" is missing,
        // getString throws before finish(), so the form stays open.
        MyOkHttpUtils.post(ApiManager.ZP_GZSQ,map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }
            @Override
            public void onSuccess(JSONObject obj) {
                multipleStatusView.hideLoading();
                try {
                    showToast(obj.getString("msg"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts with no parameters to REGISTER_SELECT and reads both option arrays from the response's
     * "data" object.
     */
    public void getInfo() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        multipleStatusView.hideLoading();
                        // The arrays keep their previous value, null on first load, so later
                        // picker taps show the same toast.
                        showToast("信息获取失败");
                    }
                    @Override
                    public void onSuccess(JSONObject obj) {
                        multipleStatusView.hideLoading();
                        try {
                            // If job_nature cannot be read, the exception skips the next line too,
                            // leaving qualification unset.
                            job_nature = obj.getJSONObject("data").getJSONArray("job_nature");
                            qualification = obj.getJSONObject("data").getJSONArray("qualification");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
