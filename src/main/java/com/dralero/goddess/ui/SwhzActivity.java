/*
 * Shows the business-cooperation text as a vertical list that is fetched once, when the screen is
 * created. onCreate sets the layout, binds the views, gives the RecyclerView a linear layout and a
 * SwhzAdapter, then calls initData. initData posts to SWHZ while the loading state shows. On
 * success each element of the reply's data array becomes one row; on error the message is toasted
 * and the list stays empty.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralero.goddess.R;
import com.dralero.goddess.adapter.SwhzAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business cooperation page: the lines of text (each with its own colour) that SWHZ returns.
 */
public class SwhzActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    private SwhzAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swhz);
        // Must follow setContentView, because the binding looks up the required views in the
        // window and throws if they are not there yet.
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "商务合作");
        showBack(this);
        // Without a layout manager the RecyclerView lays out no rows; LinearLayoutManager stacks
        // them vertically.
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwhzAdapter(R.layout.adapter_swhz_item);
        rvRecycleview.setAdapter(adapter);
        // Runs only from onCreate, so returning to this screen does not reload the lines.
        initData();
    }

    private void initData() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.SWHZ).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // hideLoading runs on both the error and the success path, so the loading state
                // never outlives the request.
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                try {
                    // data is the list of lines, each {content, color}.
                    JSONArray array = object.getJSONArray("data");
                    ArrayList<JSONObject> list = new ArrayList<>();
                    // getJSONObject throws on any element that is not an object, which abandons
                    // the whole list rather than skipping that row.
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                    // The adapter gets the rows only after every element has parsed, so a bad
                    // reply leaves the list as it was.
                    adapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
