/*
 * Main screen that switches four tab fragments in one container, and reuses each fragment by
 * taking its index as its tag. initTabs restores the selected index and shows that tab. Button
 * clicks read the index stored on each button and call showTab, which hides the current fragment
 * and adds or shows the chosen one. It also keeps the checked button, the tab strip (shown only on
 * index 0) and the title view in step. activeIndex is the state these methods share. Creation also
 * registers for push, handles a shortcut passed in the intent, and checks for updates.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import app.log.Logger;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.tings.FreshThingsFragment;
import com.ixretix.cc.activity.user.UserFragment;
import com.ixretix.cc.bean.NoticeBO;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.model.ScrollToTopEvent;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import ezy.boost.update.UpdateManager;

import java.util.List;

public class MainActivity extends BaseActivity {

    @Bind(R.id.tab_layout) TabLayout tabLayout;
    /**
     * Positions 0 to 3 match the fragment indices and tags used by getFragment and showTab.
     */
    @Bind({R.id.tab_cc, R.id.tab_fresh_things, R.id.tab_tools, R.id.tab_user}) List<RadioButton> radioButtonList;

    // 默认是第一个 tab
    private int activeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTitleView();
        // Must follow ButterKnife.bind, because it uses radioButtonList and tabLayout.
        initTabs(savedInstanceState);
        registerPush();
        handleShortcut(getIntent());
        checkUpdate();
    }

    private void initTabs(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // After recreation the fragment manager has already restored the tagged fragments, so
            // getFragment finds them instead of creating new ones.
            activeIndex = savedInstanceState.getInt("active_index_tag", 0);
        }
        // Applied to every button before any click can happen. onClick expects each button to
        // carry an Integer under R.id.index_tag.
        ButterKnife.apply(radioButtonList, Global.indexTagAction);
        showTab(getFragment(activeIndex), activeIndex);
    }

    @OnClick({R.id.tab_cc, R.id.tab_fresh_things, R.id.tab_tools, R.id.tab_user})
    public void onClick(View view) {
        int index = (int) view.getTag(R.id.index_tag);
        showTab(getFragment(index), index);
    }

    /**
     * Looks up the fragment by its index tag first, so each tab is created once and then reused.
     * An index outside 0 to 3 with no tagged fragment returns null.
     */
    private BaseFragment getFragment(int index) {
        String tag = String.valueOf(index);

        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            switch (index) {
                case 0:
                    fragment = HomePageFragment.newInstance(true, null);
                    break;
                case 1:
                    fragment = FreshThingsFragment.newInstance(null, true, null, true, false, true);
                    break;
                case 2:
                    fragment = ToolboxFragment.newInstance(true);
                    break;
                case 3:
                    fragment = UserFragment.newInstance();
                    break;
            }
        }

        return fragment;
    }

    private void showTab(BaseFragment f, int index) {
        // Tapping the tab already on screen rebuilds nothing and acts as a toolbar click, which on
        // the home tab scrolls the list to the top.
        if (activeIndex == index && f.isVisible()) {
            onToolbarClicked();
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Must run before activeIndex changes, because hideTab finds the old fragment through
        // activeIndex.
        hideTab(transaction);

        activeIndex = index;

        radioButtonList.get(activeIndex).setChecked(true);
        // The first visit adds the fragment with its index as tag so that getFragment and hideTab
        // can find it later; later visits only show it.
        if (f.isAdded()) {
            transaction.show(f);
        } else {
            transaction.add(R.id.tab_content, f, String.valueOf(index));
        }
        transaction.commit();

        // The home tab shows the tab strip and hides the title, and other tabs do the opposite.
        // Example: index 2 gives the tab strip GONE and the title VISIBLE.
        tabLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (getTitleView() != null) {
            getTitleView().setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Unchecks the old button only if its fragment exists, so the first showTab after a fresh
     * start has nothing to hide.
     */
    private void hideTab(FragmentTransaction transaction) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(String.valueOf(activeIndex));
        if (f != null) {
            transaction.hide(f);
            radioButtonList.get(activeIndex).setChecked(false);
        }
    }


    /** 保存当前选中的 tab */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("active_index_tag", activeIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, where initTabs already read the same key, so this stores the same
        // value again.
        if(savedInstanceState != null) {
            activeIndex = savedInstanceState.getInt("active_index_tag", 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the inherited exitOnBackPressed instead of the default handling.
        exitOnBackPressed();
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* 友盟分享回调 */
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // 在首页时通知列表滚动到顶部
    @Override
    protected void onToolbarClicked() {
        super.onToolbarClicked();
        if(activeIndex == 0) {
            // LazyLoadDataFragment.onEvent handles this event by smooth-scrolling its list to
            // position 0.
            EventBus.getDefault().post(new ScrollToTopEvent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that is already running receives later shortcuts here, since onCreate only
        // sees the first intent.
        handleShortcut(intent);
    }

    private void handleShortcut(Intent intent) {
        // Null when the intent carries no shortcut, and then nothing happens.
        ShortcutBO shortcutBO = intent.getParcelableExtra("bo_tag");
        if(shortcutBO != null) {
            Global.handleShortcutBean(shortcutBO, this);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // 检测更新
    public void checkUpdate() {
        String url = UrlConfig.versionUpdatingUrl;
        UpdateManager.setUrl(url, "qducc_android");
        UpdateManager.setDebuggable(false);
        // Runs the library's automatic check; the confirm button in showUpdateDialog uses
        // checkManual instead.
        UpdateManager.check(this);
    }

    public void showUpdateDialog(String description) {
        new ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.dialog_confirm_check_updating_title))
                .setMessage(R.string.today_cancel_update_hint)
                .setConfirmText(getString(R.string.dialog_confirm_btn_hint))
                .setMessage(description)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        String url = UrlConfig.versionUpdatingUrl;
                        UpdateManager.setUrl(url, "qducc_android");
                        UpdateManager.checkManual(MainActivity.this);
                    }
                })
                .create()
                .show();
    }

    public void showNotice(NoticeBO noticeBO) {
        if(noticeBO != null) {
            // Read as a long that defaults to 0, so the first notice with a positive id is shown.
            // Example: with 3 stored, a notice with id 5 is shown and 5 is stored; a later notice
            // with id 5 or lower is not shown.
            long oldNoticeId = (long) PrefsUtil.get(this, "old_notice_id", (long)0);
            if(oldNoticeId < noticeBO.getId()) {
                Global.showNotice(this, noticeBO);
            }
            // The id is stored even when the notice was not shown, so the stored value follows the
            // latest notice rather than the highest.
            PrefsUtil.put(this, "old_notice_id", Long.valueOf(noticeBO.getId()));
        }
    }

    // 注册推送
    private void registerPush() {
        // Registers with the UUID from UserPrefs, or with "*" while the push setting is off. Success and failure are
        // only logged.
        boolean enabled = (Boolean) PrefsUtil.get(this, "push_enabled", true, "push_setting");
        XGPushManager.registerPush(this, enabled ? UserPrefs.getUuid(getApplicationContext()) : "*",
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Logger.log("success  " + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Logger.log("failed " + errCode + "   " + msg);
                    }
                });
    }
}
