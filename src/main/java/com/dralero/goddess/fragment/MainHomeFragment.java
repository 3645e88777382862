/*
 * Builds the home screen: a three-column grid of recommended services under a header of shortcuts
 * that open other screens, a pop-up or the shop page. onActivityCreated sets up the status bar
 * spacer, EventBus registration and the toolbar, then the list and header. It then sends three
 * requests: the service list, banner id 3, and the pageant info shown in the header. Their
 * responses fill the adapter, reveal a header image linked to the banner content, and post that
 * content on EventBus under "banner_3". They also store pageant_id, which the pageant entry passes
 * on. onDestroyView unbinds the views and unregisters from EventBus.
 */
package com.dralero.goddess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainHomeAdapter;
import com.dralero.goddess.adapter.MainHomeServiceRecommendAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.GgwydPopupView;
import com.dralero.goddess.model.BannerDetailsModel;
import com.dralero.goddess.ui.DyrActivity;
import com.dralero.goddess.ui.FhjlbActivity;
import com.dralero.goddess.ui.JmzdlActivity;
import com.dralero.goddess.ui.JzhnsqActivity;
import com.dralero.goddess.ui.RqbActivity;
import com.dralero.goddess.ui.ShopWebActivity;
import com.dralero.goddess.ui.SwhzActivity;
import com.dralero.goddess.ui.TchdpActivity;
import com.dralero.goddess.ui.TrzjmActivity;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.ui.XmdsListActivity;
import com.dralero.goddess.ui.XqbmActivity;
import com.dralero.goddess.ui.YmzxActivity;
import com.dralero.goddess.ui.ZyzpActivity;
import com.dralero.goddess.utils.GsonHelper;
import com.dralero.goddess.utils.LogUtils;
import com.dralero.goddess.utils.SystemUtils;
import com.dralero.goddess.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MainHomeFragment extends BaseFragment {


    /**
     * Spacer view that ImmersionBar sizes to the status bar in onActivityCreated.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    Unbinder unbinder;
    View mRootView;
    private MainHomeAdapter adapter;
    private MainHomeServiceRecommendAdapter mAdapter;
    /**
     * Header inflated in initView; the banner callback in initData looks its image up again
     * through this field.
     */
    private View headView;
    private int pageIndex = 1;
    private int pageTotal = 1;

    public static MainHomeFragment newInstance() {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        this.mRootView = rootView;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImmersionBar.setStatusBarView(this, statusBar);
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initToolBar(mRootView, "首页");

        // initView runs before initData and getInfo because their callbacks write to mAdapter,
        // headView and the header text views created there.
        initView();

        initData();

        getInfo();
    }

    private void initView() {
        rvRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new MainHomeServiceRecommendAdapter(R.layout.adapter_service_recommend_layout);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    JSONObject jsonObject = (JSONObject) adapter.getData().get(position);
                    // Each item opens its "link" value in a browser; an item without a link throws
                    // JSONException, which is only logged.
                    SystemUtils.openBrowser(getActivity(), jsonObject.getString("link"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Inflated without a parent and handed to the adapter as its header once all click
        // handlers are set.
        headView = View.inflate(getActivity(), R.layout.fragment_main_home_head, null);
        tvXmdsTitle = headView.findViewById(R.id.tv_xmdsTitle);
        tvXmdsSubtitle = headView.findViewById(R.id.tv_xmdsSubtitle);

        headView.findViewById(R.id.tv_jmqyzdl).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Type 0 here and type 1 on tv_jzhnsq open the same JmzdlActivity with a different
            // "type" extra.
            bundle.putInt("type", 0);
            startActivity(JmzdlActivity.class, bundle);
        });
        headView.findViewById(R.id.ll_xmds).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes whatever getInfo stored, which is null if that request has not succeeded yet.
            bundle.putString("pageant_id", pageant_id);
            startActivity(XmdsListActivity.class, bundle);
        });

        headView.findViewById(R.id.tv_zyzp).setOnClickListener(v -> {
            startActivity(ZyzpActivity.class);
        });

        headView.findViewById(R.id.ll_jzhnsq).setOnClickListener(v -> {
            startActivity(JzhnsqActivity.class);
        });
        headView.findViewById(R.id.tv_jzhnsq).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            startActivity(JmzdlActivity.class, bundle);
        });

        headView.findViewById(R.id.tv_trzjm).setOnClickListener(v -> {
            startActivity(TrzjmActivity.class);
        });

        headView.findViewById(R.id.tv_swhz).setOnClickListener(v -> {
            startActivity(SwhzActivity.class);
        });

        headView.findViewById(R.id.tv_ggwyd).setOnClickListener(v -> {
            new XPopup.Builder(getActivity()).asCustom(new GgwydPopupView(getActivity())).show();
        });

        headView.findViewById(R.id.tv_fhjlbsq).setOnClickListener(v -> {
            startActivity(FhjlbActivity.class);
        });

        headView.findViewById(R.id.tv_xqbm).setOnClickListener(v -> {
            startActivity(XqbmActivity.class);
        });

        headView.findViewById(R.id.tv_ymzxzd).setOnClickListener(v -> {
            startActivity(YmzxActivity.class);
        });

        headView.findViewById(R.id.tv_tchdp).setOnClickListener(v -> {
            startActivity(TchdpActivity.class);
        });

        headView.findViewById(R.id.tv_tchcp).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ShopWebActivity.class);
            // The shop page opens with a fixed URL under the "url" extra.
            intent.putExtra("url", ApiManager.HAOCHANPIN_URL);
            startActivity(intent);
        });

        // These three entries all open RqbActivity without extras.
        headView.findViewById(R.id.tv_rqb).setOnClickListener(v -> {
            startActivity(RqbActivity.class);
        });

        headView.findViewById(R.id.tv_mxrqb).setOnClickListener(v -> {
            startActivity(RqbActivity.class);
        });

        headView.findViewById(R.id.tv_gxrqb).setOnClickListener(v -> {
            startActivity(RqbActivity.class);
        });

        headView.findViewById(R.id.tv_dyr).setOnClickListener(v -> {
            startActivity(DyrActivity.class);
        });

        mAdapter.addHeaderView(headView);

        rvRecycleview.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // Fills the grid from data.list; on failure or bad JSON the list stays as it was, showing
        // just the header.
        OkHttpUtils.post().url(ApiManager.SERVICE_RECOMMEND).build().execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    JSONArray array = json.getJSONObject("data").getJSONArray("list");
                    List<JSONObject> data = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        data.add(array.getJSONObject(i));
                    }
                    mAdapter.setNewData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
        Map<String, String> map = new HashMap<>();
        // Asks for the banner with id 3.
        map.put("id", "3");
        MyOkHttpUtils.post(ApiManager.BANNER_DETAIL, map).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                BannerDetailsModel bannerDetailsModel = GsonHelper.fromJson(json.toString(), BannerDetailsModel.class);
                // Only a response with code 1 shows the header image and attaches its click
                // handler.
                if (bannerDetailsModel.getCode() == 1) {
                    // Posts the banner content with tag "banner_3" for any EventBus subscriber to
                    // that tag.
                    EventBus.getDefault().post(bannerDetailsModel.getData().getContent(), "banner_3");
                    headView.findViewById(R.id.hyjss_iv).setVisibility(View.VISIBLE);
                    headView.findViewById(R.id.hyjss_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WebViewActivity.class);
                            // WebViewActivity receives the banner content under "content".
                            intent.putExtra("content", bannerDetailsModel.getData().getContent());
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private String pageant_id;
    private TextView tvXmdsTitle;
    private TextView tvXmdsSubtitle;

    /**
     * Reads pageant_id, title and subtitle from the data object in that order; a missing field
     * throws and leaves the later ones unset, while failures are only logged.
     */
    private void getInfo() {
        MyOkHttpUtils.post(ApiManager.XMDS_INFO).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                LogUtils.e(msg);
            }

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    pageant_id = json.getJSONObject("data").getString("pageant_id");
                    tvXmdsTitle.setText(json.getJSONObject("data").getString("title"));
                    tvXmdsSubtitle.setText(json.getJSONObject("data").getString("subtitle"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
