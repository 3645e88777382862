/*
 * Shows a report screen with a radio group of choices and a commit button. Pressing commit shows a
 * confirmation toast and closes the activity. Views are bound through ButterKnife once the layout
 * is set.
 */
package com.dralero.goddess.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralero.goddess.R;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.report_rgp)
    RadioGroup mRgp;
    @BindView(R.id.report_commit_btn)
    Button mCommitBt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_layout);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initToolBar(this,"举报");
        mRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

    @OnClick({R.id.report_commit_btn})
    public void onViewClicked(View view) {
        // Only the commit button is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.report_commit_btn:
                showToast("您的问题已提交，我们会密切关注");
                finish();
                break;
        }
    }
}
