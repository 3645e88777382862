/*
 * Gives the app's platform fragments shared helpers for status-bar setup, toolbar titles, toasts
 * and starting activities by class.
 */
package com.dralero.goddess.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.ToastUtils;

/**
 *类   名：BaseFragment
 *功能描述：Fragment的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 初始化状态栏
     */
    public void initStatusBar(View view,boolean isDarkFont) {
        // If the layout has a status_bar view, ImmersionBar uses it as the status-bar spacer and
        // applies the font choice. Without one, isDarkFont is ignored and only the default setup
        // runs.
        if (view.findViewById(R.id.status_bar)!=null){
            ImmersionBar.with(this)
                    .statusBarView(R.id.status_bar)
                    .statusBarDarkFont(isDarkFont, 0.2f)
                    .init();
        }else{
           ImmersionBar.with(this)
                    .init();
        }

    }


    /**
     * 设置ToolBar的标题
     * @param title
     */
    public void initToolBar(View view, String title) {
        // The layout must have a toolbar_title view.
        TextView titleTextView= (TextView) view.findViewById(R.id.toolbar_title);
        titleTextView.setText(title);
    }
    /**
     * 显示Toast
     */
    protected void showToast(final String msg) {
        try {
            // Posting to the UI thread lets network callbacks call this method. When the fragment
            // is detached, getActivity() returns null, and the resulting exception is caught and
            // printed.
            getActivity().runOnUiThread(()-> ToastUtils.showToast(msg, 0));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Activity的跳转
     *
     */
    public void startActivity(Class<?> cls) {
        // Builds an explicit intent from the host activity to cls.
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // putExtras copies the bundle's entries into the intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
