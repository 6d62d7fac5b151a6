package com.ixretix.cc.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UserPrefs;
import com.tencent.android.tpush.XGPushManager;

/**
 * 推送设置：开关推送，关闭时与退出登录一样把推送注册到 "*"。开关存在清除缓存不清的 push_setting 里，MainActivity 启动时也读它
 */
public class PushSettingActivity extends BaseActivity {

    public static void launch(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), PushSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        initTitleView();
        setDefaultBackIcon();
        setTitle(R.string.push_setting_title);
        SwitchCompat pushSwitch = (SwitchCompat) findViewById(R.id.push_switch);
        pushSwitch.setChecked((Boolean) PrefsUtil.get(this, "push_enabled", true, "push_setting"));
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtil.put(PushSettingActivity.this, "push_enabled", isChecked, "push_setting");
                XGPushManager.registerPush(PushSettingActivity.this, isChecked ? UserPrefs.getUuid(PushSettingActivity.this) : "*");
            }
        });
    }
}
