/*
 * Shows one post, passed in as a JSON string under the extra item, as a header above a paged list
 * of its comments from SHX_PL_LIST. onCreate parses the post, builds the adapter and inflates the
 * header in initView, and fills the header in initHeadView. It then loads page 1 of comments and
 * records a view through SHX_VIEW. Every request is keyed by the post's lives_id. Load-more uses
 * pageIndex and totalPage, and posting a comment reloads the comments from page 1.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MlshxDetailAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 魅力生活秀 贴子详情页面
 */
public class MlshxDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.recyclerView)
    RecyclerView rvRecycleview;

    @BindView(R.id.et_content)
    EditText etContent;

    //adapter
    private MlshxDetailAdapter adapter;
    /**
     * pageIndex is the comment page last requested. totalPage begins at 1 and is replaced by
     * last_page from each comment response.
     */
    private int totalPage = 1;
    private int pageIndex = 1;

    //传入参数
    private JSONObject item;
    /**
     * The header is inflated in initView and filled in initHeadView, so initView must run first.
     * Its child views are reached with findViewById instead of binding.
     */
    private View headView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlshx_detail);
        ButterKnife.bind(this);
        initStatusBar(this, true);
        initToolBar(this, "详情");
        showBack(this);
        try {
            // The caller must put the post under item as JSON object text. A parse failure is only
            // logged.
            item = new JSONObject(getIntent().getStringExtra("item"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView comes before initHeadView because it creates headView. Both run before
        // initData, so the adapter exists when comments arrive.
        initView();
        initHeadView();
        initData();
        //浏览接口
        setViewLog();
    }

    private void initView() {
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_mlshx_share);
        rvRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MlshxDetailAdapter(R.layout.activity_mlshx_detail_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(this, rvRecycleview);

        //head view
        headView = View.inflate(this, R.layout.activity_mlshx_detail_head, null);
        // As an adapter header, the post scrolls together with its comments.
        adapter.addHeaderView(headView);

        rvRecycleview.setAdapter(adapter);

    }

    private void initHeadView() {
        // Collects the image URLs from images. If a lookup fails partway, the URLs gathered before
        // it are still shown.
        ArrayList<String> imags = new ArrayList<>();
        try {
            JSONArray jsonArray = item.getJSONArray("images");
            for (int i = 0; i < jsonArray.length(); i++) {
                imags.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //图片控件
        BGANinePhotoLayout layout = headView.findViewById(R.id.snpl_moment_add_photos);
        layout.setData(imags);
        // Tapping a thumbnail opens a full-screen preview of all the post's images, starting at
        // the tapped one. The expand callback does nothing.
        layout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(MlshxDetailActivity.this)
                        .previewPhotos((ArrayList<String>) models)
                        .currentPosition(position)
                        .isFromTakePhoto(true)
                        .build();
                startActivity(photoPickerPreviewIntent);
            }

            @Override
            public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

            }
        });

        TextView tv_name = headView.findViewById(R.id.tv_name);
        TextView tv_content = headView.findViewById(R.id.tv_content);
        TextView tv_time = headView.findViewById(R.id.tv_time);
        CircleImageView civHead = headView.findViewById(R.id.civ_head);

        civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's home screen with user_id. If the post lacks that key, the
                // screen still opens without the extra.
                Intent intent = new Intent(MlshxDetailActivity.this, UserHomeActivity.class);
                try {
                    intent.putExtra("user_id",MlshxDetailActivity.this.item.getString("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        TextView tv_dz = headView.findViewById(R.id.tv_dz);
        TextView tv_pl = headView.findViewById(R.id.tv_pl);
        TextView tvNv = headView.findViewById(R.id.tv_nv);
        TextView tvNan = headView.findViewById(R.id.tv_nan);
        TextView tv_dj = headView.findViewById(R.id.tv_dj);

        //点赞图标
        ImageView ivZan = headView.findViewById(R.id.iv_zan);

        // The heart icon and the like count send the same like request, and the response updates
        // the icon's image.
        ivZan.setOnClickListener(v->{
            httpDz(ivZan);
        });

        tv_dz.setOnClickListener(v->{
            httpDz(ivZan);
        });

        // All fields share one try block, so the first missing or malformed key skips every
        // assignment after it. For example, with no stars key only the content is set.
        try {
            tv_content.setText(item.getString("content"));
            tv_dz.setText(item.getString("stars"));
            tv_pl.setText(item.getString("comments"));
            tv_time.setText(item.getString("createtime"));
            tv_name.setText(item.getString("name"));
            Glide.with(this).load(item.getString("avatar")).into(civHead);
            // An exact match on the gender string shows tvNan and hides tvNv. Any other value
            // shows tvNv instead.
            if ("男".equals(item.getString("gender"))) {
                tvNan.setVisibility(View.VISIBLE);
                tvNv.setVisibility(View.GONE);
            } else {
                tvNv.setVisibility(View.VISIBLE);
                tvNan.setVisibility(View.GONE);
            }
            tv_dj.setText("Lv." + item.getString("level"));
            // A liked value of 1 shows the red heart, and any other number shows the plain one.
            if (item.getInt("liked") == 1) {
                ivZan.setImageResource(R.mipmap.icon_zan_red);
            } else {
                ivZan.setImageResource(R.mipmap.icon_mlshx_zan);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // With last_page 2, one load-more fetches page 2 and the next one ends paging.
        if (pageIndex < totalPage) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Requests ten comments for pageIndex. Page 1 replaces the adapter's data, and later pages are
     * appended.
     */
    private void initData() {
        multipleStatusView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("pagesize", "10");
        map.put("page", "" + pageIndex);
        try {
            map.put("lives_id", item.getString("lives_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.SHX_PL_LIST, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
                // An error while pageIndex is above 1 steps the index back and marks load-more
                // failed, so the next scroll retries that page. An error on page 1 only shows the
                // toast.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    // last_page and the comment rows are both read from the response's inner data
                    // object, the rows from its own data array.
                    MlshxDetailActivity.this.totalPage = data.getJSONObject("data").getInt("last_page");
                    ArrayList<JSONObject> list = GetJsonDataUtil.getList(data.getJSONObject("data").getJSONArray("data"));
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list);
                    }
                } catch (JSONException e) {
                    // A malformed response still ends the load-more spinner.
                    adapter.loadMoreComplete();
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Reports a view of the post to SHX_VIEW. Both outcomes are ignored, so the call neither
     * blocks nor changes the screen.
     */
    private void setViewLog() {
        HashMap<String,String> map = new HashMap<>();
        try {
            map.put("lives_id",item.getString("lives_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.SHX_VIEW, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(JSONObject data) {
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        // The input is trimmed first, so text made only of spaces counts as empty and no request
        // is sent.
        if (TextUtils.isEmpty(content)){
            showToast("请输入评论内容");
            return;
        }
        multipleStatusView.showLoading();
        HashMap<String,String> map = new HashMap<>();
        map.put("content",content);
        try {
            map.put("lives_id",item.getString("lives_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.SHX_PL_FABU, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    showToast(data.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After a successful post, the input box is cleared and the comments reload from
                // page 1, which replaces the list so the new comment can appear.
                etContent.setText("");
                pageIndex = 1;
                initData();
            }
        });
    }

    /**
     * Sends a like request for the post. The icon is set from data.liked in the response rather
     * than toggled locally, so it follows what the server reports.
     */
    private void httpDz(ImageView ivDz) {
        HashMap<String,String> map = new HashMap<>();
        try {
            map.put("lives_id",item.getString("lives_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkHttpUtils.post(ApiManager.SHX_DZ, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                multipleStatusView.hideLoading();
                try {
                    showToast(data.getString("msg"));
                    if (data.getJSONObject("data").getInt("liked")==1){
                        ivDz.setImageResource(R.mipmap.icon_zan_red);
                    }else{
                        ivDz.setImageResource(R.mipmap.icon_mlshx_zan);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
