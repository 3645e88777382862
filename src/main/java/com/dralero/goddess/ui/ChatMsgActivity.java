/*
 * The adapter's list is both what is shown and the paging cursor. getOldMsg sends the first row's
 * message_id and puts the reply in front; getNewMsg sends the last row's id and appends the reply.
 * onCreate runs the first getOldMsg while the list is empty, so the request carries no cursor and
 * the empty-list branch fills the view; later pull-downs reuse the same method. Sending does not
 * add the message on this side: after the server accepts it, getNewMsg fetches it along with any
 * replies.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralero.goddess.R;
import com.dralero.goddess.adapter.ChatMsgAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.entity.ChatMsgBean;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private chat with the user given by the "user_id" extra. The latest messages load first; pulling
 * down loads older ones (MSG_SX_MSG_OLD). A sent message (MSG_SX_SEND) is followed by a fetch of
 * everything newer than the last shown message (MSG_SX_MSG_NEW). Messages come oldest first, each
 * {message_id, position ("right" = mine), avatar, content, time}.
 */
public class ChatMsgActivity extends BaseActivity {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Id of the other party, taken from the extra and sent with every request.
     */
    private String user_id;
    /**
     * Holds the shown messages, oldest first; its first and last items supply the ids used for
     * paging.
     */
    private ChatMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_msg);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "私信");
        showBack(this);
        user_id = getIntent().getStringExtra("user_id");
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMsgAdapter(R.layout.adapter_chat_msg_item);
        rvRecycleview.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this::getOldMsg);
        multipleStatusView.showLoading();
        getOldMsg();
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // The text is trimmed, so input made only of spaces counts as empty and is not sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("content", content);
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.MSG_SX_SEND, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                // The box is cleared only after the server accepts the message, so a failed send
                // keeps the text for another try.
                etContent.setText("");
                getNewMsg();
            }
        });
    }

    /**
     * Loads the page before the first shown message; with nothing shown yet, the latest page.
     */
    private void getOldMsg() {
        List<ChatMsgBean> data = adapter.getData();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // An empty message_id means no cursor; the first load relies on this.
        params.put("message_id", data.isEmpty() ? "" : messageId(data.get(0)));
        MyOkHttpUtils.post(ApiManager.MSG_SX_MSG_OLD, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                swipeRefresh.setRefreshing(false);
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                multipleStatusView.hideLoading();
                // Both the full-screen loading view and the pull spinner stop before parsing, so a
                // malformed reply still leaves the screen usable.
                swipeRefresh.setRefreshing(false);
                try {
                    List<ChatMsgBean> list = toBeans(object.getJSONArray("data"));
                    // An empty list means nothing has loaded yet, so the page replaces the data
                    // and the view jumps to the newest message.
                    if (adapter.getData().isEmpty()) {
                        adapter.setNewData(list);
                        scrollToBottom();
                    } else if (list.isEmpty()) {
                        showToast("没有更多消息了");
                    } else {
                        // Older messages go in front; the view stays on the row that was first.
                        adapter.getData().addAll(0, list);
                        adapter.notifyDataSetChanged();
                        // Example: 20 rows are shown and 10 older ones arrive. The old first row
                        // is now at index 10, which is list.size().
                        rvRecycleview.scrollToPosition(list.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the messages after the last shown one, such as the one just sent and any replies.
     */
    private void getNewMsg() {
        List<ChatMsgBean> data = adapter.getData();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("message_id", data.isEmpty() ? "" : messageId(data.get(data.size() - 1)));
        MyOkHttpUtils.post(ApiManager.MSG_SX_MSG_NEW, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // There is no loading view to stop here, because the send callback already hid it.
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    adapter.addData(toBeans(object.getJSONArray("data")));
                    // This scrolls to the end even when nothing new arrived, which keeps the
                    // newest message in view.
                    scrollToBottom();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps each element of the reply's array in a ChatMsgBean, keeping the order. An element that
     * is not an object throws, and the caller then drops the whole reply.
     */
    private List<ChatMsgBean> toBeans(JSONArray array) throws JSONException {
        List<ChatMsgBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ChatMsgBean bean = new ChatMsgBean();
            bean.setItem(array.getJSONObject(i));
            list.add(bean);
        }
        return list;
    }

    private String messageId(ChatMsgBean bean) {
        // optString gives an empty string when the item has no message_id.
        return bean.getItem().optString("message_id");
    }

    private void scrollToBottom() {
        // The check stops a scroll to index -1 when the list is empty.
        if (adapter.getItemCount() > 0) {
            rvRecycleview.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
