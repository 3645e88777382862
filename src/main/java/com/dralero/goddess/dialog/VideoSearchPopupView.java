/*
 * Bottom sheet that collects video-search filters and hands them back through one callback.
 * onCreate starts two asynchronous requests: one fetches the option lists for the two button grids
 * and the pick lists, and the other fetches region data for the city pickers. It then wires every
 * field. Each picker writes its label into a TextView, and the id-backed and index-backed fields
 * also record the chosen position in a field. The confirm handler reads those texts and positions
 * together and treats an empty text as an unset filter.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.VideoSearchButtonAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.utils.ToastUtils;
import com.dralero.goddess.view.MyCityPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSearchPopupView extends BottomPopupView{

    /**
     * Receives the filters on confirm; setBtnClickListener has to be called before then, because
     * the confirm handler calls it without a check.
     */
    private BtnClickListener listener;
    /**
     * Position picked in the job nature list, or -1 before any pick; it is only read when the job
     * nature text is non-empty.
     */
    private int job_natureIndex = -1;
    /**
     * The four arrays are filled by getInfo from the response's data object; entries are read by
     * their id field, and job_nature and nation entries also by name.
     */
    private JSONArray job_nature;
    private JSONArray nation;
    private JSONArray identity;
    private JSONArray qualification;
    /**
     * JSON text of the cities array stored by getCityData and handed to each city picker; it stays
     * null until that request succeeds.
     */
    private String cityData;
    /**
     * Same rule as job_natureIndex, for the nation list.
     */
    private int nationIndex = -1;
    /**
     * Position picked in the children list (0 or 1), sent as a string only when its text is set.
     */
    private int sfyzvIndex = -1;
    /**
     * Marital status position, sent as an int; -1 means unset and is restored by the reset button.
     */
    private int hyzkIndex = -1;
    /**
     * Grid of identity options, three columns wide; its selected position indexes the identity
     * array.
     */
    private VideoSearchButtonAdapter hyxlAdapter;
    /**
     * Grid of qualification options, four columns wide; its selected position indexes the
     * qualification array.
     */
    private VideoSearchButtonAdapter xlAdapter;

    public VideoSearchPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_search;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public VideoSearchPopupView setBtnClickListener(BtnClickListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both requests are asynchronous; getInfo's success handler relies on the adapters created
        // further down in this method already existing when the response arrives.
        getInfo();
        getCityData();
        final View rootView = findViewById(R.id.contentRlyt);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this fire once, after the first layout, so later
                // layout passes do not move focus back to the root.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rootView.requestFocus();
            }
        });
        // Views are looked up once here and captured as finals by the handlers below.
        RadioGroup group = findViewById(R.id.searchRgp);
        final LinearLayout conditionLlyt = findViewById(R.id.conditionLlyt);
        final LinearLayout nameSearchLlyt = findViewById(R.id.nameSearchLlyt);
        final TextView tvHjszd = findViewById(R.id.tv_hjszd);
        final TextView tvXjzd = findViewById(R.id.tv_xjzd);
        final TextView tvAge = findViewById(R.id.tv_age);
        final TextView tvSg = findViewById(R.id.tv_height);
        final TextView tvGzxz = findViewById(R.id.tv_gzxz);
        final TextView tvMz = findViewById(R.id.tv_mz);
        final TextView tvZn = findViewById(R.id.tv_zn);
        final TextView hyzk = findViewById(R.id.tv_hyzk);
        final TextView ysr = findViewById(R.id.tv_ysr);
        final TextView hjProvinceTv = findViewById(R.id.hj_province_tv);
        final TextView hjCityTv = findViewById(R.id.hj_city_tv);
        final TextView hjAreaTv = findViewById(R.id.hj_area_tv);
        final TextView xjdProvinceTv = findViewById(R.id.xjd_province_tv);
        final TextView xjdCityTv = findViewById(R.id.xjd_city_tv);
        final TextView xjdAreaTv = findViewById(R.id.xjd_area_tv);
        final RadioButton rbNan = findViewById(R.id.rb_xb_nan);
        final RadioButton rbNv = findViewById(R.id.rb_xb_nv);
        // Only swaps which panel is visible; values in the hidden panel are kept and are still
        // read on confirm.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.nameRbt:
                        conditionLlyt.setVisibility(GONE);
                        nameSearchLlyt.setVisibility(VISIBLE);
                        break;
                    case R.id.tiaojianRbt:
                        conditionLlyt.setVisibility(VISIBLE);
                        nameSearchLlyt.setVisibility(GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        findViewById(R.id.tv_qd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected button positions in each grid, -1 when nothing is selected; for
                // example, the second identity button gives i = 1 and identity_id =
                // identity[1].id.
                int i = hyxlAdapter.getCurrPosition();
                int i1 = xlAdapter.getCurrPosition();
                // Stays -1 if the selected entry has no readable id.
                int identity_id = -1;
                if (i != -1){
                    try {
                        identity_id = identity.getJSONObject(i).getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                int qualification_id = -1;
                if (i1 != -1){
                    try {
                        qualification_id = qualification.getJSONObject(i1).getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 1 for male, 2 for female, -1 when neither radio button is checked, as after
                // reset.
                int sex = -1;
                if (rbNan.isChecked()){
                    sex = 1;
                } else if (rbNv.isChecked()){
                    sex = 2;
                }
                // Blank or whitespace-only texts become null so the listener can tell an unset
                // filter from a value; set values pass as their display text, such as an age of
                // "25-30".
                String hjszd = TextUtils.isEmpty(tvHjszd.getText().toString().trim()) ? null : tvHjszd.getText().toString().trim();
                String xjzd = TextUtils.isEmpty(tvXjzd.getText().toString().trim()) ? null : tvXjzd.getText().toString().trim();
                String age = TextUtils.isEmpty(tvAge.getText().toString().trim()) ? null : tvAge.getText().toString().trim();
                String sg = TextUtils.isEmpty(tvSg.getText().toString().trim()) ? null : tvSg.getText().toString().trim();
                // Job nature and nation send the server id of the picked entry rather than the
                // label: picking the third job nature gives job_natureIndex 2 and gzxz =
                // job_nature[2].id as a string. Checking the text first means an index left over
                // after reset is ignored, since reset clears only the text.
                String gzxz = null;
                if (!TextUtils.isEmpty(tvGzxz.getText().toString().trim())){
                    try {
                        gzxz = job_nature.getJSONObject(job_natureIndex).getString("id");
                    } catch (JSONException e) {

                    }
                }
                String mz = null;
                if (!TextUtils.isEmpty(tvMz.getText().toString().trim())){
                    try {
                        mz = nation.getJSONObject(nationIndex).getString("id");
                    } catch (JSONException e) {

                    }
                }
                // Sends the picked position as a string, so the second option gives "1".
                String sfyzm = TextUtils.isEmpty(tvZn.getText().toString().trim()) ? null : sfyzvIndex+"";
                // Income is sent as the label itself, such as "5000-10000", not as an index.
                String ysrKey = TextUtils.isEmpty(ysr.getText().toString().trim()) ? null : ysr.getText().toString().trim();
                // The dialog closes only after the listener returns.
                listener.result(identity_id,sex,qualification_id,hjszd,xjzd,age,sg,gzxz,mz,sfyzm,hyzkIndex,ysrKey);
                dismiss();
            }
        });
        findViewById(R.id.tv_cz).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every filter the confirm handler reads; the job nature, nation and
                // children positions are left as they are, but they are ignored once their texts
                // are empty.
                hyxlAdapter.resetCurrPosition();
                xlAdapter.resetCurrPosition();
                rbNan.setChecked(false);
                rbNv.setChecked(false);
                tvHjszd.setText("");
                tvXjzd.setText("");
                tvAge.setText("");
                tvSg.setText("");
                tvGzxz.setText("");
                tvMz.setText("");
                tvZn.setText("");
                hyzk.setText("");
                // marital status is sent by index, so clear it along with its text
                hyzkIndex = -1;
                ysr.setText("");
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the listener, so no filters are delivered.
                dismiss();
            }
        });
        RecyclerView rvHylb = findViewById(R.id.rv_hylb);
        // Both grids start empty and are filled by getInfo's success handler.
        rvHylb.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        hyxlAdapter = new VideoSearchButtonAdapter(R.layout.dialog_video_search_button_item);
        rvHylb.setAdapter(hyxlAdapter);
        RecyclerView rvXueli = findViewById(R.id.rv_xueli);
        rvXueli.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        xlAdapter = new VideoSearchButtonAdapter( R.layout.dialog_video_search_button_item);
        rvXueli.setAdapter(xlAdapter);

        final TextView tvAgeClick = tvAge;
        tvAgeClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Age ranges are fixed in the client, and the chosen string is written to the
                // field as is.
                final ArrayList<String> list = new ArrayList<>();
                list.add("18-25");
                list.add("25-30");
                list.add("30-35");
                list.add("35-40");
                list.add("40-45");
                list.add("45-50");
                // The picker returns both the position and the label; only the label is kept for
                // age.
                new XPopup.Builder(getContext()).asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                    tvAgeClick.setText(s);
                })).show();
            }
        });
        final TextView tvSgClick = tvSg;
        tvSgClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<String> list = new ArrayList<>();
                list.add("155-165");
                list.add("165-175");
                list.add("175-185");

                new XPopup.Builder(getContext())
                        .asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                            tvSgClick.setText(s);
                        })).show();
            }
        });
        final TextView tvGzxzClick = tvGzxz;
        tvGzxzClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until getInfo succeeds, job_nature is null and the click opens nothing; the
                // position returned by the picker later indexes job_nature on confirm.
                final ArrayList<String> list = new ArrayList<>();
                if (job_nature == null) {
                    return;
                }
                for (int i = 0; i < job_nature.length(); i++) {
                    try {
                        list.add(job_nature.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(getContext())
                        .asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                            // Index and text are set together so the confirm handler can map the
                            // text back to a job_nature entry.
                            job_natureIndex = i;
                            tvGzxzClick.setText(s);
                        })).show();
            }
        });
        final TextView tvNationClick = tvMz;
        tvNationClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as job nature, over the nation array and nationIndex.
                final ArrayList<String> list = new ArrayList<>();
                if (nation == null) {
                    return;
                }
                for (int i = 0; i < nation.length(); i++) {
                    try {
                        list.add(nation.getJSONObject(i).getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                new XPopup.Builder(getContext())
                        .asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                            nationIndex = i;
                            tvNationClick.setText(s);
                        })).show();
            }
        });
        final TextView tvZnClick = tvZn;
        tvZnClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of the two options fixes the value sent as sfyzm: the first becomes 0
                // and the second 1.
                final ArrayList<String> list = new ArrayList<>();
                list.add("无");
                list.add("有");
                new XPopup.Builder(getContext())
                        .asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                            sfyzvIndex = i;
                            tvZnClick.setText(s);
                        })).show();
            }
        });
        final TextView hyzkClick = hyzk;
        hyzkClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position in this four-item list becomes hyzkIndex, so the order here defines
                // the 0 to 3 codes the listener receives.
                final ArrayList<String> list = new ArrayList<>();
                list.add("未婚");
                list.add("已婚");
                list.add("离异");
                list.add("丧偶");
                new XPopup.Builder(getContext())
                        .asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                            hyzkIndex = i;
                            hyzkClick.setText(s);
                        })).show();
            }
        });
        final TextView ysrClick = ysr;
        ysrClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label is kept; no index field exists for income.
                final ArrayList<String> list = new ArrayList<>();
                list.add("<5000");
                list.add("5000-10000");
                list.add("10000-50000");
                list.add(">50000");
                new XPopup.Builder(getContext())
                        .asCustom(new ListPopupView().getPopup(getContext(), list, (i, s) -> {
                            ysrClick.setText(s);
                        })).show();
            }
        });
        // All three hj buttons write into tvHjszd, so the last confirmed picker wins. The province
        // button writes just the province, the city button writes "province - city", and the area
        // button, built with the shorter constructor, writes "province - city - area".
        findViewById(R.id.hj_province_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new MyCityPickerPopup(getContext(), cityData, false, false)
                                .setCityPickerListener(new CityPickerListener() {
                                    @Override
                                    public void onCityConfirm(String province, String city, String area, View v) {
                                        tvHjszd.setText(province);
                                    }

                                    @Override
                                    public void onCityChange(String province, String city, String area) {

                                    }
                                })).show();
            }
        });
        findViewById(R.id.hj_city_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new MyCityPickerPopup(getContext(), cityData,true,false)
                                .setCityPickerListener(new CityPickerListener() {
                                    @Override
                                    public void onCityConfirm(String province, String city, String area, View v) {
                                        tvHjszd.setText(province + " - " + city);
                                    }

                                    @Override
                                    public void onCityChange(String province, String city, String area) {

                                    }
                                })).show();
            }
        });
        findViewById(R.id.hj_area_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new MyCityPickerPopup(getContext(), cityData)
                                .setCityPickerListener(new CityPickerListener() {
                                    @Override
                                    public void onCityConfirm(String province, String city, String area, View v) {
                                        tvHjszd.setText(province + " - " + city + " - " + area);
                                    }

                                    @Override
                                    public void onCityChange(String province, String city, String area) {

                                    }
                                })).show();
            }
        });
        // Same three levels as the hj buttons, but these write into tvXjzd.
        findViewById(R.id.xjd_province_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new MyCityPickerPopup(getContext(), cityData,false,false)
                                .setCityPickerListener(new CityPickerListener() {
                                    @Override
                                    public void onCityConfirm(String province, String city, String area, View v) {
                                        tvXjzd.setText(province);
                                    }

                                    @Override
                                    public void onCityChange(String province, String city, String area) {

                                    }
                                })).show();
            }
        });
        findViewById(R.id.xjd_city_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new MyCityPickerPopup(getContext(), cityData,true,false)
                                .setCityPickerListener(new CityPickerListener() {
                                    @Override
                                    public void onCityConfirm(String province, String city, String area, View v) {
                                        tvXjzd.setText(province + " - " + city);
                                    }

                                    @Override
                                    public void onCityChange(String province, String city, String area) {

                                    }
                                })).show();
            }
        });
        findViewById(R.id.xjd_area_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .asCustom(new MyCityPickerPopup(getContext(), cityData)
                                .setCityPickerListener(new CityPickerListener() {
                                    @Override
                                    public void onCityConfirm(String province, String city, String area, View v) {
                                        tvXjzd.setText(province + " - " + city + " - " + area);
                                    }

                                    @Override
                                    public void onCityChange(String province, String city, String area) {

                                    }
                                })).show();
            }
        });
    }

    /**
     * Called once per confirm; int filters use -1 and string filters use null to mean unset.
     */
    public interface BtnClickListener{
        /**
         *
         * @param identity_id   身份
         * @param sex           性别 1男 2女
         * @param xueliId       学历
         * @param hjszd         户籍所在地
         * @param xjzd          现居住地
         * @param age           年龄范围
         * @param sg            身高
         * @param gzxz          职业ID
         * @param mz            民族ID
         * @param sfyzm         是否有子女 0无 1有
         * @param hyzk          婚姻状况 下标 0未婚 1已婚 2离异 3丧偶
         * @param ysr           月收入
         */
        void result(int identity_id,int sex,int xueliId,String hjszd,String xjzd,String age,String sg,String gzxz,String mz,String sfyzm,int hyzk,String ysr);
    }

    /**
     * Posts to REGISTER_SELECT and, on success, stores the four option arrays from data and loads
     * identity and qualification into the grids. The arrays are read in order, so a missing key
     * leaves that array and every later one null and leaves the grids unfilled.
     */
    public void getInfo(){
        OkHttpUtils
                .post()
                .url(ApiManager.REGISTER_SELECT)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        // On a transport error the arrays stay null, so the pick lists open
                        // nothing and the grids stay empty.
                        ToastUtils.showToast("信息获取失败", 0);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            job_nature = object.getJSONObject("data").getJSONArray("job_nature");
                            nation = object.getJSONObject("data").getJSONArray("nation");
                            identity = object.getJSONObject("data").getJSONArray("identity");
                            qualification = object.getJSONObject("data").getJSONArray("qualification");

                            // GetJsonDataUtil.getList turns each array into the list of objects
                            // the adapter takes.
                            final ArrayList<JSONObject> list = GetJsonDataUtil.getList(identity);
                            hyxlAdapter.setNewData(list);
                            final ArrayList<JSONObject> xlList = GetJsonDataUtil.getList(qualification);
                            xlAdapter.setNewData(xlList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Posts to GET_CITY_DATA and keeps data.cities as JSON text; on failure cityData keeps its
     * previous value, which is null for a fresh dialog.
     */
    public void getCityData(){
        OkHttpUtils
                .post()
                .url(ApiManager.GET_CITY_DATA)
                .build()
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast("获取地区数据失败", 0);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            cityData = object.getJSONObject("data").getJSONArray("cities").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
