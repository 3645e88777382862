/*
 * Runs the main screen, a pager of four fragments that the user moves between with radio buttons
 * or a bottom navigation bar. The video fragment at index 0 is resumed when its page is chosen and
 * paused when any other page is chosen. On creation the activity sends the app version to the
 * server, which may lead to an upgrade dialog, and it also sends the push registration id.
 * EventBus events registered in onCreate switch to the messages page, log out, or start a gift or
 * other payment. Alipay results return through a Handler, and WeChat results return as a later
 * event.
 */
package com.dralero.goddess.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.MainPageAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.dialog.VideoPopupView;
import com.dralero.goddess.fragment.MainHomeFragment;
import com.dralero.goddess.fragment.MainMsgFragment;
import com.dralero.goddess.fragment.MainMyFragment;
import com.dralero.goddess.listenter.OnDownloadListener;
import com.dralero.goddess.utils.BadgeUtils;
import com.dralero.goddess.utils.DeviceUtils;
import com.dralero.goddess.utils.DialogUtils;
import com.dralero.goddess.utils.DownloadUtils;
import com.dralero.goddess.utils.LoginManager;
import com.dralero.goddess.utils.PayResult;
import com.dralero.goddess.utils.ShareUtils;
import com.dralero.goddess.utils.VersionUtils;
import com.dralero.goddess.videos.play.OneFragment;
import com.dralero.goddess.view.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rb_sp)
    RadioButton rbSp;
    @BindView(R.id.rb_zy)
    RadioButton rbZy;
    @BindView(R.id.rb_xx)
    RadioButton rbXx;
    @BindView(R.id.viewpager)
    NoScrollViewPager vpActivityMain;
    @BindView(R.id.rb_wd)
    RadioButton rbWd;
    /**
     * The order of this list sets the page indices used everywhere below: 0 video, 1 home, 2
     * messages, 3 my. Reordering it means updating every setCurrentItem call in the radio,
     * navigation and event handlers.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept in its own field so page switches can call its pause and resume hooks directly.
     */
    OneFragment videoFragment;
    /**
     * True for the 3000 ms after a first back press. A second press inside that window exits.
     */
    private boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout. initView and the push branch below depend on those fields.
        ButterKnife.bind(this);
        // Registered before the network calls start and paired with unregister in onDestroy, so
        // subscriber methods only run while the activity exists.
        EventBus.getDefault().register(this);
        initStatusBar(this, true);
        initView();
        checkVersion();
        bindJPushId();
        // A launch marked with isPush opens the messages page at index 2. Checking rbXx also fires
        // its listener, which pauses the video fragment if the button was not checked before.
        if (getIntent().getBooleanExtra("isPush", false)) {
            vpActivityMain.setCurrentItem(2, true);
            rbXx.setChecked(true);
        }
        isOppo();
    }

    private void initView() {
        LoginManager.updateLastLoginDate(this);
        videoFragment = OneFragment.newInstance();
        fragments.add(videoFragment);
        fragments.add(MainHomeFragment.newInstance());
        fragments.add(MainMsgFragment.newInstance());
        fragments.add(MainMyFragment.newInstance());
        // A limit equal to the page count, 4, keeps every fragment alive off screen. Switching
        // pages then only pauses or resumes the video fragment and never rebuilds it.
        vpActivityMain.setOffscreenPageLimit(fragments.size());
        vpActivityMain.setAdapter(new MainPageAdapter(getFragmentManager(), fragments));
        // Each radio listener acts only when its button becomes checked and ignores the unchecked
        // callback. Passing false to setCurrentItem jumps to the page without a scroll animation.
        rbSp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vpActivityMain.setCurrentItem(0, false);
                    // Only the video page resumes playback. The other three listeners pause it.
                    videoFragment.onInitResume();
                }
            }
        });
        rbZy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vpActivityMain.setCurrentItem(1, false);
                    videoFragment.onInitPause();
                }
            }
        });
        rbXx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vpActivityMain.setCurrentItem(2, false);
                    videoFragment.onInitPause();
                }
            }
        });
        rbWd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vpActivityMain.setCurrentItem(3, false);
                    videoFragment.onInitPause();
                }
            }
        });
        // Repeats the radio mapping for the bottom bar. Returning true for every item marks the
        // tapped item as selected, and an unknown id only returns true without changing the page.
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_video:
                    vpActivityMain.setCurrentItem(0, false);
                    videoFragment.onInitResume();
                    break;
                case R.id.navigation_main:
                    vpActivityMain.setCurrentItem(1, false);
                    videoFragment.onInitPause();
                    break;
                case R.id.navigation_msg:
                    vpActivityMain.setCurrentItem(2, false);
                    videoFragment.onInitPause();
                    break;
                case R.id.navigation_my:
                    vpActivityMain.setCurrentItem(3, false);
                    videoFragment.onInitPause();
                    break;
            }
            return true;
        });
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup reports flag 1 to record a new video and flag 2 to pick an existing
                // one. Both paths end in onActivityResult with request code 1001 or 1002, and any
                // other flag does nothing.
                new XPopup.Builder(MainActivity.this).asCustom(new VideoPopupView(MainActivity.this).setBtnClickListener(new VideoPopupView.BtnClickListener() {
                    @Override
                    public void result(int flag) {
                        switch (flag) {
                            // 拍摄
                            case 1:
                                // Recording starts only after both camera and microphone
                                // permissions are granted. If either is denied, only a toast is
                                // shown.
                                XXPermissions.with(MainActivity.this)
                                        .permission(Manifest.permission.CAMERA)
                                        .permission(Manifest.permission.RECORD_AUDIO)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                // 加上最长时长限制为30秒
                                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                                // 录制的质量  0:最低质量 1:最高质量
                                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                                // Request code 1001 tells onActivityResult this
                                                // result came from the camera.
                                                startActivityForResult(intent, 1001);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                showToast("拒绝权限，该功能无法正常使用");
                                            }
                                        });

                                break;
                            case 2:// 上传视频
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                // Request code 1002 tells onActivityResult this result came from
                                // the gallery picker.
                                startActivityForResult(intent, 1002);
                                break;
                        }
                    }
                })).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches turn the returned URI into a file path and pass it to VideoFabuActivity as
        // VIDEO_PATH. Any exception, for example from a null data intent or a failed cursor read,
        // is caught and shows a retry toast instead of crashing.
        try {
            if (resultCode == RESULT_OK && requestCode == 1001) {
                // 录像的Uri
                Uri videoUri = data.getData();
                // The path is queried twice, once for this log line and once for the extra.
                Log.e("TAG", "onActivityResult: " + getVideoFilePathFromUri(videoUri));
                Intent intent = new Intent(MainActivity.this, VideoFabuActivity.class);
                intent.putExtra("VIDEO_PATH", getVideoFilePathFromUri(videoUri));
                startActivity(intent);
            } else if (resultCode == RESULT_OK && requestCode == 1002) {
                Uri selectUri = data.getData();
                Log.e("TAG", "onActivityResult: " + getVideoFilePathFromUri(selectUri));
                Intent intent = new Intent(MainActivity.this, VideoFabuActivity.class);
                intent.putExtra("VIDEO_PATH", getVideoFilePathFromUri(selectUri));
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToast("视频获取失败，请重试");
        }
    }

    /**
     * Gets a file path by querying the content URI and reading the DATA column of the first row.
     * The cursor is closed in finally even when the read throws, and callers in onActivityResult
     * catch that exception.
     */
    public String getVideoFilePathFromUri(Uri uri) {
        Cursor cursor = getContentResolver()
                .query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int fileIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            return cursor.getString(fileIndex);
        } finally {
            cursor.close();
        }
    }

    /**
     * The first press sets isExit and posts a message that clears it after 3000 ms. Only a press
     * within those 3 seconds reaches super.onBackPressed and closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            showToast("再次点击退出应用");
            Handler handler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    isExit = false;
                }
            };
            handler.sendEmptyMessageDelayed(0,3000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here because it was registered in onCreate. Without this, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Triggered by a push-open event. It selects the messages item in the bottom bar and the
     * matching radio button, then pauses video directly in case the radio button was already
     * checked and its listener did not fire.
     */
    @Subscriber(tag = "pushOpenMsessage")
    public void onOpen(String openMessage) {
        navigation.setSelectedItemId(R.id.navigation_msg);
        rbXx.setChecked(true);
        videoFragment.onInitPause();
    }

    /**
     * Clears the stored token, opens the login screen, then finishes this activity so back does
     * not return to the logged-out main screen.
     */
    @Subscriber(tag = "exit_login")
    public void onExit(String exit) {
        ShareUtils.setTOKEN("");
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Same page switch as onOpen but without the explicit pause. Here pausing depends on rbXx's
     * listener, which only fires if the button was not already checked.
     */
    @Subscriber(tag = "my_sx")
    public void onSx(String msx) {
        navigation.setSelectedItemId(R.id.navigation_msg);
        rbXx.setChecked(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    public NoScrollViewPager getViewPager() {
        return vpActivityMain;
    }
    /**
     * Opens ZhyaqActivity whenever data.bind_wechat is anything other than the string "1". A
     * missing key or missing data object lands in the JSONException catch and nothing opens.
     */
    private void getUserInfo() {
        MyOkHttpUtils.post(ApiManager.USER_INFO)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        System.out.println("---- 用户绑定信息 = " + jsonObject.toString());
                        try {
                            if (!"1".equals(jsonObject.getJSONObject("data").getString("bind_wechat"))) {
                                startActivity(ZhyaqActivity.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getKeFu() {
        // A successful response is ignored, and only an error message is shown.
        OkHttpUtils.post().url(ApiManager.KEFU).build().execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }
        });
    }

    /**
     * Posts the version name as current_version along with platform "android". When data.has_new
     * is true, the full response goes to showDownloadDialog. Errors and malformed JSON are
     * swallowed, so the app carries on without an upgrade prompt.
     */
    private void checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("current_version", VersionUtils.getVersionName(this));
        map.put("platform", "android");
        MyOkHttpUtils.post(ApiManager.CHECKVERSION, map).execute(new MyHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getJSONObject("data").getBoolean("has_new")) {
                        showDownloadDialog(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 绑定极光id
     */
    private void bindJPushId() {
        // The registration id comes from the push SDK and is posted as registration_id. Both
        // success and failure are ignored.
        String jPushId = JPushInterface.getRegistrationID(this);
        Map<String, String> map = new HashMap<>();
        map.put("registration_id", jPushId);
        MyOkHttpUtils.post(ApiManager.BINDJPUSHID, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }
        });
    }

    /**
     * 升级弹窗
     */
    private void showDownloadDialog(JSONObject result) {
        // Any JSONException while reading data.content or data.enforce is caught at the end, and
        // then no dialog is shown at all.
        try {
            View inflate = LayoutInflater.from(this).inflate(R.layout.download_dialog_layout, null);
            TextView downloadContentTv = inflate.findViewById(R.id.download_content_tv);
            LinearLayout progressLLyt = inflate.findViewById(R.id.download_progress_llyt);
            TextView progressTv = inflate.findViewById(R.id.download_progress_tv);
            NumberProgressBar progressBar = inflate.findViewById(R.id.download_progressbar);
            TextView cancelTv = inflate.findViewById(R.id.download_cancel_tv);
            TextView downloadTv = inflate.findViewById(R.id.download_update_tv);
            String content = result.getJSONObject("data").getString("content");
            downloadContentTv.setText(content);
            Dialog dialog = new Dialog(this, R.style.common_dialog);
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(false);
            // When enforce is true, the cancel button is hidden and back or an outside touch
            // cannot dismiss the dialog, so only the update button stays usable.
            if(result.getJSONObject("data").getBoolean("enforce")){
                cancelTv.setVisibility(View.GONE);
                dialog.setCancelable(false);
            }else{
                cancelTv.setVisibility(View.VISIBLE);
                dialog.setCancelable(true);
            }
            // Skips showing while the activity is finishing. This runs from a network callback,
            // which can arrive after the screen has started closing.
            if (!dialog.isShowing() && !this.isFinishing()) {
                DialogUtils.show(this, dialog);
            }
            cancelTv.setOnClickListener(view -> dialog.dismiss());
            // Download starts only after both storage permissions are granted. If they are denied,
            // a toast is shown and the buttons stay enabled.
            downloadTv.setOnClickListener(view -> {
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Both buttons are disabled during the download so the user can
                                // neither start it twice nor close the dialog. onFails and the
                                // catch below enable them again.
                                cancelTv.setEnabled(false);
                                downloadTv.setEnabled(false);
                                try {
                                    // Each listener callback posts to runOnUiThread before
                                    // touching views. A failure to read download_url from the
                                    // response goes to the catch below and enables the buttons
                                    // again.
                                    DownloadUtils.getFileFromServer(result.getJSONObject("data").getString("download_url"), new OnDownloadListener() {

                                        @Override
                                        public void onProgress(int progress, int total, int max) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressLLyt.setVisibility(View.VISIBLE);
                                                    // progress is used directly as both the bar value
                                                    // and the label, so 42 shows as "42%". total and max
                                                    // are not used here.
                                                    progressBar.setProgress(progress);
                                                    progressTv.setText(progress + "%");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Once the file is complete, it is handed to
                                                    // DownloadUtils.installApk with this activity as
                                                    // context.
                                                    DownloadUtils.installApk(file, MainActivity.this);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFails() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    downloadTv.setEnabled(true);
                                                    cancelTv.setEnabled(true);
                                                }
                                            });
                                            // This toast is shown from the listener's own thread
                                            // and not inside runOnUiThread like the button reset
                                            // above.
                                            showToast("下载失败，请重试");
                                        }

                                        @Override
                                        public void onFileSize(int size) {

                                        }
                                    });
                                } catch (Exception e) {
                                    downloadTv.setEnabled(true);
                                    cancelTv.setEnabled(true);
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                showToast("拒绝权限，无法正常下载最新版本");
                            }
                        });
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     */
    //礼物
    @Subscriber(tag = "liwu_pay")
    public void PayLiwu(HashMap<String, String> params) {

        // The event's params are posted unchanged, and their pay_method value chooses the branch.
        // "alipay" reads an order string from data.alipay_info, "wxpay" builds a request from
        // data.wxpay_info, and any other value does nothing.
        MyOkHttpUtils.post(ApiManager.LIWU_WXZFB, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            switch (params.get("pay_method")) {
                                case "alipay":
                                    final String orderInfo = jsonObject.getJSONObject("data").getString("alipay_info");
                                    alipay(orderInfo);
                                    break;
                                case "wxpay":
                                    JSONObject wxpay_info = jsonObject.getJSONObject("data").getJSONObject("wxpay_info");
                                    // The WeChat API is created with the response's appid, and
                                    // every PayReq field is copied from wxpay_info. The payment
                                    // outcome is not returned here; it is handled by
                                    // onWeiChatResult when a wxpay_result event arrives.
                                    IWXAPI msgapi = WXAPIFactory.createWXAPI(MainActivity.this, wxpay_info.getString("appid"));
                                    PayReq request = new PayReq();
                                    request.appId = wxpay_info.getString("appid");
                                    request.partnerId = wxpay_info.getString("partnerid");
                                    request.prepayId = wxpay_info.getString("prepayid");
                                    request.nonceStr = wxpay_info.getString("noncestr");
                                    request.timeStamp = wxpay_info.getString("timestamp");
                                    request.packageValue = wxpay_info.getString("package");
                                    request.sign = wxpay_info.getString("sign");
                                    request.extData = "app data";
                                    msgapi.sendReq(request);
                                    break;
                            }
                        } catch (JSONException e) {
                            // A missing field in either branch shows a failure toast, and no
                            // payment request is sent.
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });

    }

    @Subscriber(tag = "shb_pay")
    public void PayShb(HashMap<String, String> params) {

        // Same flow as PayLiwu except for the endpoint, SHB_WXZFB. A change to the response format
        // has to be made in both methods.
        MyOkHttpUtils.post(ApiManager.SHB_WXZFB, params)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            switch (params.get("pay_method")) {
                                case "alipay":
                                    final String orderInfo = jsonObject.getJSONObject("data").getString("alipay_info");
                                    alipay(orderInfo);
                                    break;
                                case "wxpay":
                                    JSONObject wxpay_info = jsonObject.getJSONObject("data").getJSONObject("wxpay_info");
                                    IWXAPI msgapi = WXAPIFactory.createWXAPI(MainActivity.this, wxpay_info.getString("appid"));
                                    PayReq request = new PayReq();
                                    request.appId = wxpay_info.getString("appid");
                                    request.partnerId = wxpay_info.getString("partnerid");
                                    request.prepayId = wxpay_info.getString("prepayid");
                                    request.nonceStr = wxpay_info.getString("noncestr");
                                    request.timeStamp = wxpay_info.getString("timestamp");
                                    request.packageValue = wxpay_info.getString("package");
                                    request.sign = wxpay_info.getString("sign");
                                    request.extData = "app data";
                                    msgapi.sendReq(request);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                });

    }


    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it is
     * bound to the main thread's looper. That is where the result posted by alipay's worker thread
     * gets handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // msg.obj must be the map from payV2; the unchecked cast relies on alipay being the
            // only sender.
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    public void alipay(final String orderInfo) {
        // payV2 is a blocking call, so it runs on a new thread. Its result map is wrapped in a
        // Message and sent to mHandler so the toast appears on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(MainActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscriber(tag = "wxpay_result")
    public void onWeiChatResult(BaseResp baseResp) {
        // Only errCode 0 counts as success. Every other code shows the failure toast.
        if (baseResp.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * 清空hw/mi角标数字
     */
    public void clearBadgeCount(Context context) {
        // Chooses a badge helper by Build.MANUFACTURER, compared case-insensitively, and sets the
        // count to 0. One listed manufacturer and all unlisted ones do nothing, and any exception
        // from a helper is logged and swallowed.
        try {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer.equalsIgnoreCase("xiaomi")) {
                BadgeUtils.setXiaoMiBadgeCount(context, 0);
            } else if (manufacturer.equalsIgnoreCase("samsung")) {

            } else if (manufacturer.equalsIgnoreCase("huawei")) {
                BadgeUtils.setHuaWeiBadgeCount(context, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* oppo手机每天第一次启动时提示禁止未成年人使用 */
    private void isOppo() {
        // Both conditions must hold: LoginManager reports the first login of the day, and
        // DeviceUtils reports a matching device.
        if (LoginManager.isFirstLoginOfDay(this) && DeviceUtils.isOppoDevice()) {
            showToast("禁止未成年人注册使用");
        }
    }
}
