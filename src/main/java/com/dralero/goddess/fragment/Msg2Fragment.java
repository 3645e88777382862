/*
 * Shows the user's private conversations, fetched from MSG_SX_LIST into a NoticeAdapter every time
 * the fragment resumes, and deletes one when an EventBus event tagged "del_sx_msg" arrives. Views
 * are bound in onCreateView, the adapter and EventBus registration are set up in
 * onActivityCreated, and both are released in onDestroyView. Every network callback first checks
 * multipleStatusView for null, because unbind clears that field when the view is destroyed while a
 * request is still in flight. A successful delete shows the server's msg and then reloads the
 * whole list.
 */
package com.dralero.goddess.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralero.goddess.R;
import com.dralero.goddess.adapter.NoticeAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * "私信" page of the messages tab: one row per private conversation with its last message and
 * unread count.
 */
public class Msg2Fragment extends BaseFragment {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls its unbind, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    /**
     * Created in onActivityCreated, so initData must not run before that; onResume comes later in
     * the lifecycle.
     */
    private NoticeAdapter adapter;

    /**
     * No arguments are read back; the empty Bundle only gives the fragment an arguments object.
     */
    public static Msg2Fragment newInstance() {
        Msg2Fragment fragment = new Msg2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_msg2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receives the rows deleted through the adapter's slide menu while the view exists.
        EventBus.getDefault().register(this);
        rvRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeAdapter(R.layout.fragment_msg_item);
        rvRecycleview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a conversation just read or written shows its new state.
        initData();
    }

    /**
     * Fetches the full conversation list in one request, with no paging, and replaces whatever
     * rows the adapter held.
     */
    private void initData() {
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.MSG_SX_LIST).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                // Null once onDestroyView has unbound the views; the reply is then dropped instead
                // of touching a dead view.
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                try {
                    // The rows are data.list converted to JSONObjects. A missing data or list key
                    // throws JSONException, caught below, so the rows already on screen stay.
                    adapter.setNewData(GetJsonDataUtil.getList(result.getJSONObject("data").getJSONArray("list")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posted by NoticeAdapter with the row as JSON text once the user confirms the delete; the
     * conversation is named by the other user's id.
     */
    @Subscriber(tag = "del_sx_msg")
    private void delDialog(String item) {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("user_id", new JSONObject(item).getString("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        multipleStatusView.showLoading();
        // The loading overlay stays until one of the two callbacks hides it.
        MyOkHttpUtils.post(ApiManager.MSG_SX_DEL, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (multipleStatusView == null) return;
                multipleStatusView.hideLoading();
                try {
                    showToast(result.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The full list is fetched again so the removed conversation disappears; this runs
                // even when the reply had no msg.
                initData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Paired with the register in onActivityCreated, so delete events stop reaching this
        // fragment once its views are unbound.
        EventBus.getDefault().unregister(this);
    }
}
