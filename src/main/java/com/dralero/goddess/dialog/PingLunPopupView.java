/*
 * Shows a bottom sheet that lists and posts comments for either a live item or a video, and offers
 * a report menu. contentType, fixed at construction, decides the route: "lives" loads and posts
 * through the SHX endpoints keyed by lives_id, and any other value goes through the video
 * endpoints keyed by video_id. onCreate loads the list once. Posting a comment clears the input
 * and closes the keyboard but does not reload the list. Reporting always sends video_id, whatever
 * the content type, and closes this popup before the menu appears.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.VideoPlAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.utils.KeyBoardUtils;
import com.dralero.goddess.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingLunPopupView extends BottomPopupView {
    private VideoPlAdapter adapter;
    private EditText etPl;
    /**
     * Must be non-null; onCreate and the send button call equals on it.
     */
    private String contentType;
    private String live_id;//直播需要
    private String video_id;

    public PingLunPopupView(Context context, String content_type, String live_id,String video_id) {
        super(context);
        this.contentType = content_type;
        this.video_id = video_id;
        this.live_id = live_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rv_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoPlAdapter(R.layout.dialog_pinglun_item);
        recyclerView.setAdapter(adapter);
        // Picks the loader once, at creation; the same test later picks the posting method.
        if (contentType.equals("lives")) {
            initImageData();
        } else {
            initVideoData();
        }
        etPl = findViewById(R.id.et_pinglun);
        TextView tvBtn = findViewById(R.id.tv_btn);
        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etPl.getText().toString().trim();
                // trim makes whitespace-only input count as empty, so "   " is dropped without a
                // message.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (contentType.equals("lives")) {
                    FabuImagePingLun(content);
                } else {
                    FabuVideoPingLun(content);
                }

            }
        });
        findViewById(R.id.tv_wgjb).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This popup is dismissed before the menu opens, and the menu's callback still
                // calls JuBaoVideo on this instance.
                dismiss();
                new XPopup.Builder(getContext()).asCenterList("举报此视频违规", new String[]{"涉黄", "涉黑", "涉暴力", "涉国家领导人", "其他违规"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        // Maps the menu position to the server's report type; for example,
                        // position 2 sends "terrorism". Positions 0 to 4 cover all five menu
                        // entries.
                        String type = "";
                        switch (i) {
                            case 0:
                                type = "porn";
                                break;
                            case 1:
                                type = "underworld";
                                break;
                            case 2:
                                type = "terrorism";
                                break;
                            case 3:
                                type = "politics";
                                break;
                            case 4:
                                type = "others";
                                break;
                        }
                        // The report is sent as soon as an entry is picked, with no confirmation
                        // step.
                        JuBaoVideo(type);
                    }
                }).show();
            }
        });
    }

    /**
     * Fills the list from data.data of the live comment endpoint through GetJsonDataUtil.getList.
     * On a parse error the adapter keeps its current contents.
     */
    private void initImageData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("lives_id", live_id);
        MyOkHttpUtils.post(ApiManager.SHX_PL_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray datas = data.getJSONArray("data");
                    List<JSONObject> list = GetJsonDataUtil.getList(datas);
                    adapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike initImageData, installs whatever entries were parsed before an error. A response
     * without data or data.data therefore empties the list.
     */
    private void initVideoData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        MyOkHttpUtils.post(ApiManager.VIDEO_PL, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                List<JSONObject> list = new ArrayList<>();
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray datas = data.getJSONArray("data");
                    for (int i = 0; i < datas.length(); i++) {
                        list.add(datas.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setNewData(list);
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pinglun;
    }

    /**
     * Posts the comment on the live item. On success it shows the server's msg, empties the input
     * and hides the keyboard.
     */
    public void FabuImagePingLun(String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("lives_id", live_id);
        MyOkHttpUtils.post(ApiManager.SHX_PL_FABU, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    ToastUtils.showToast(response.getString("msg"), 0);
                    etPl.setText("");
                    KeyBoardUtils.closeKeybord(etPl, getContext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as FabuImagePingLun, but for a video, keyed by video_id.
     */
    public void FabuVideoPingLun(String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        MyOkHttpUtils.post(ApiManager.VIDEO_PL_FB, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    ToastUtils.showToast(response.getString("msg"), 0);
                    etPl.setText("");
                    KeyBoardUtils.closeKeybord(etPl, getContext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports video_id with the type chosen from the menu. On success it shows the server's
     * message and also empties the comment box and hides the keyboard.
     */
    public void JuBaoVideo(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("type", type);
        MyOkHttpUtils.post(ApiManager.VIDEO_JB, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    ToastUtils.showToast(response.getString("msg"), 0);
                    etPl.setText("");
                    KeyBoardUtils.closeKeybord(etPl, getContext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
