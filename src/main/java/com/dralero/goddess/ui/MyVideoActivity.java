/*
 * Lists the user's videos from MY_SPLB in a two-column staggered grid, ten per page, and lets the
 * user record or pick a new video, play one, or delete one with a long press. onCreate builds the
 * grid in initView and loads page 1 with initData. onLoadMoreRequested raises the shared pageIndex
 * and calls initData again while it is below totalPage. A delete in httpDelVideo resets pageIndex
 * to 1 and reloads. A recorded or picked video returns through onActivityResult, is resolved to a
 * file path and is handed to VideoFabuActivity under VIDEO_PATH.
 */
package com.dralero.goddess.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MyVideoAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.VideoPopupView;
import com.dralero.goddess.videos.play.TCVodPlayerActivity;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的视频
 */
public class MyVideoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;
    /**
     * Created in initView; every listener and network callback below reaches the list through this
     * field, so initView must run before initData.
     */
    private MyVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "我的视频");
        showBack(this);
        initView();
        initData();
    }

    private void initView() {
        // The toolbar's right icon opens a popup whose flag picks the source: 1 records with the
        // camera, 2 picks from the device's video gallery, and any other flag does nothing.
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_mlshx_jia);
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopup.Builder builder = new XPopup.Builder(MyVideoActivity.this);
                builder.asCustom(new VideoPopupView(MyVideoActivity.this).setBtnClickListener(new VideoPopupView.BtnClickListener() {
                    @Override
                    public void result(int flag) {
                        if(flag == 1){
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // EXTRA_DURATION_LIMIT is in seconds, so recording stops at 30 s, and
                            // quality 1 asks for high quality; request code 1001 is matched again
                            // in onActivityResult.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(intent, 1001);
                        }else if(flag == 2){
                            // Request code 1002 sends the picked item's content URI through the
                            // same path lookup in onActivityResult.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 1002);
                        }
                    }
                })).show();
            }
        });


        rvRecycleview.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        adapter = new MyVideoAdapter(R.layout.activity_my_video_item);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its load-more footer.
        adapter.setOnLoadMoreListener(this,rvRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole loaded list goes over as one string built from the JSONObjects'
                // toString, together with the tapped position.
                bundle.putString("txlive_info_list", adapter.getData().toString());
                bundle.putInt("txlive_info_position", position);
                startActivity(TCVodPlayerActivity.class,bundle);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                XPopup.Builder builder = new XPopup.Builder(MyVideoActivity.this);
                ConfirmPopupView show = builder.asConfirm("温馨提示", "是否删除视频？",
                        () -> {
                            try {
                                // Items are the JSONObjects added in initData, so the cast holds;
                                // the id is read only after the user confirms, and a missing
                                // video_id just logs the exception without sending a request.
                                JSONObject jsonObject = (JSONObject) MyVideoActivity.this.adapter.getItem(position);
                                String videoId = jsonObject.getString("video_id");
                                httpDelVideo(videoId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        });
                show.show();
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        rvRecycleview.setAdapter(adapter);
    }



    /**
     * pageIndex is the last page requested and totalPage the server's last_page; until the first
     * response sets totalPage, onLoadMoreRequested sees 1 < 1 and ends paging.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    @Override
    public void onLoadMoreRequested() {
        // Example: with last_page 3, scrolling asks for page 2, then page 3, and the next scroll
        // calls loadMoreEnd to show the end footer.
        if(pageIndex < totalPage){
            pageIndex = pageIndex + 1;
            initData();
        }else{
            adapter.loadMoreEnd();
        }
    }


    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize","10");
        map.put("page",pageIndex + "");
        // Remembers which page this request is for, so onSuccess drops a response once pageIndex
        // has moved on, for example after a delete reset it to 1.
        final int page = pageIndex;
        MyOkHttpUtils.post(ApiManager.MY_SPLB,map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                // Rolls back the increment from onLoadMoreRequested so the next scroll retries the
                // same page; page 1 is not decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.loadMoreComplete();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(page != pageIndex){
                    return;
                }
                multipleStatusView.hideLoading();
                List<JSONObject> mDatas = new ArrayList<>();
                try {
                    totalPage = jsonObject.getJSONObject("data").getInt("last_page");
                    // top_list entries go ahead of the page's data entries in the same batch; if a
                    // key is missing, the exception is only logged and whatever was collected so
                    // far is still shown.
                    JSONArray topList = jsonObject.getJSONObject("data").getJSONArray("top_list");
                    for(int i=0;i<topList.length();i++){
                        mDatas.add(topList.getJSONObject(i));
                    }

                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        mDatas.add(array.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Page 1 replaces the whole list, as on first load or after a delete; later pages
                // are appended once loadMoreComplete lets the footer fire again.
                if(pageIndex == 1){
                    adapter.setNewData(mDatas);
                }else{
                    adapter.loadMoreComplete();
                    adapter.addData(mDatas);
                }
            }
        });
    }



    //删除视频
    private void httpDelVideo(String videoId) {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id",videoId);
        MyOkHttpUtils.post(ApiManager.VIDEO_DEL,map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                multipleStatusView.hideLoading();
                try {
                    showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Going back to page 1 makes the reload replace the list instead of appending to
                // it, so the deleted item disappears.
                pageIndex = 1;
                initData();
            }
        });
    }






    //返回视频数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Both request codes lead to the same step, and a cancelled result is ignored; any
            // exception, such as a null data intent or a failed lookup, is caught and only logged.
            if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
                Uri uri = data.getData();
                Log.e("TAG", "onActivityResult: " + getVideoFilePathFromUri(uri));
                Intent intent1 = new Intent(MyVideoActivity.this, VideoFabuActivity.class);
                intent1.putExtra("VIDEO_PATH", getVideoFilePathFromUri(uri));
                startActivity(intent1);
            }else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
                Uri uri = data.getData();
                Log.e("TAG", "onActivityResult: " + getVideoFilePathFromUri(uri));
                Intent intent1 = new Intent(MyVideoActivity.this, VideoFabuActivity.class);
                intent1.putExtra("VIDEO_PATH", getVideoFilePathFromUri(uri));
                startActivity(intent1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Resolves a content URI to a file path by querying it and reading the DATA column of the
     * first row; the finally block closes the cursor whether the read succeeds or throws.
     */
    public String getVideoFilePathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
        } finally {
            cursor.close();
        }
    }
}
