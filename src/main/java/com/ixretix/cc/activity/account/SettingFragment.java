/*
 * Runs the settings tab, routing each row tap by view id to a web page, another screen, an update
 * check, or a confirmed action that clears caches or logs out. The layout is inflated once and
 * kept in rootView, and onDestroyView detaches it from its parent so the same view can be returned
 * later. Cache clearing has two stages: DAO tables are emptied on the calling thread, then
 * ClearCacheTask clears preferences and Glide's disk cache in the background and reports through
 * the host activity. Either dismissing the loading dialog or destroying the fragment cancels a
 * task that has not finished.
 */
package com.ixretix.cc.activity.account;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.activity.IgnoreListActivity;
import com.ixretix.cc.activity.WebViewActivity;
import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.green.DaoSession;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.tencent.android.tpush.XGPushManager;

import ezy.boost.update.UpdateManager;

public class SettingFragment extends BaseFragment {

    /**
     * The page addresses are built once, when the class loads, from UrlConfig.getApiUrl(). The
     * base address they use is fixed from then on.
     */
    private static final String aboutUsUrl = UrlConfig.getApiUrl() + "api/about_us";
    private static final String joinUsUrl = UrlConfig.getApiUrl() + "api/join_us";
    private static final String helpUrl = UrlConfig.getApiUrl() + "api/helps";
    private static final String policyUrl = UrlConfig.getApiUrl() + "api/policy_html";
    private static final String thanksUrl = UrlConfig.getApiUrl() + "api/thanks";
    private static final String versionUrl = UrlConfig.getApiUrl() + "api/version/?system=android";
    /**
     * Holds the latest cache-clearing task. Both the loading dialog's dismiss callback and
     * onDestroy check its status before cancelling.
     */
    private ClearCacheTask clearCacheTask;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Binding happens only on first inflation, because later calls return the kept
            // rootView, whose listeners are already attached.
            rootView = inflater.inflate(R.layout.fragment_setting, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent. The kept rootView is removed here so the next
        // onCreateView can hand it to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // A cancelled AsyncTask skips onPostExecute, so cancelling here means no result toast is
        // shown once the fragment is destroyed.
        if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED) {
            clearCacheTask.cancel(true);
        }
    }

    @OnClick({R.id.about_us, R.id.join_us, R.id.thanks, R.id.help, R.id.clause, R.id.ignore, R.id.push_setting,
            R.id.check_updates, R.id.clear_cache, R.id.logout})
    public void onClick(View view) {
        // Each id handled here is also wired by the view binder. A view id with no case falls
        // through and nothing happens.
        switch (view.getId()) {
            case R.id.about_us:
                WebViewActivity.start(getActivity(), aboutUsUrl, getString(R.string.setting_item_about_us));
                break;
            case R.id.join_us:
                WebViewActivity.start(getActivity(), joinUsUrl, getString(R.string.setting_item_join_us));
                break;
            case R.id.thanks:
                WebViewActivity.start(getActivity(), thanksUrl, getString(R.string.setting_item_thanks));
                break;
            case R.id.help:
                WebViewActivity.start(getActivity(), helpUrl, getString(R.string.setting_item_helps));
                break;
            case R.id.clause:
                WebViewActivity.start(getActivity(), policyUrl, getString(R.string.setting_item_policy));
                break;
            case R.id.ignore:
                IgnoreListActivity.start(getActivity());
                break;
            case R.id.push_setting:
                // Receives the fragment itself, unlike the other launches, which pass
                // getActivity().
                PushSettingActivity.launch(this);
                break;
            case R.id.check_updates:
                checkForUpdates();
                break;
            case R.id.clear_cache:
                // clearCache runs only from onConfirm, so nothing is deleted until the user
                // confirms.
                new ConfirmDialog.Builder(getActivity()).setMessage(R.string.dialog_confirm_clear_cache_hint).setConfirmListener(
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                clearCache();
                            }
                        }).create().show();
                break;
            case R.id.logout:
                new ConfirmDialog.Builder(getActivity()).setMessage(R.string.dialog_confirm_logout_hint).setConfirmListener(
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Push is registered again with the account argument "*" first,
                                // then Global.logout runs with the fragment's context.
                                XGPushManager.registerPush(getActivity(), "*");
                                Global.logout(getContext());
                            }
                        }).create().show();
                break;
        }
    }


    private void checkForUpdates() {
        UpdateManager.setUrl(UrlConfig.versionUpdatingUrl, "qducc_android");  // 设置检查更新接口
        UpdateManager.setDebuggable(false);
        // checkManual starts a check the user asked for, with debug output turned off by the line
        // above.
        UpdateManager.checkManual(getContext());
    }

    private void clearCache() {
        // Dismissing the loading dialog cancels a task still running, which abandons only the
        // background stage. The DAO deletes below run on the calling thread and are already done
        // by then.
        showLoading(R.string.clean_cache_hint, new LoadingDialog.OnDismissCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED) {
                    clearCacheTask.cancel(true);
                }
            }
        });
        // The DAO deletes run on the calling thread before the task starts. Only clearing the prefs
        // and Glide's disk cache runs in the background.
        clearAllCaches();
        // The host activity must be a CurrencyActivity, or this cast throws. The task keeps that
        // activity so it can dismiss the loading dialog and show the result toast.
        clearCacheTask = new ClearCacheTask((CurrencyActivity) getActivity());
        clearCacheTask.execute();
    }

    /**
     * Calls deleteAll() on the lesson meta, lesson and semester DAOs of the shared DaoSession, on
     * the calling thread.
     */
    public void clearAllCaches() {
        DaoSession daoSession = DaoManager.getExistingInstance().getDaoSession();
        daoSession.getLessonMetaBODao().deleteAll();
        daoSession.getLessonBODao().deleteAll();
        daoSession.getSemesterBODao().deleteAll();
    }

    /**
     * Static, so it holds no reference to the fragment. Everything it touches comes from the
     * activity passed to the constructor.
     */
    static class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

        private final CurrencyActivity activity;

        public ClearCacheTask(CurrencyActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception reports failure. If PrefsUtil.clear throws, Glide's disk cache is not
            // cleared.
            try {
                PrefsUtil.clear(activity);
                // Glide requires clearDiskCache to be called off the main thread. That is why this
                // step runs in doInBackground and not in clearAllCaches.
                Glide.get(activity).clearDiskCache();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread, and only when the task was not cancelled.
            showResult(success);
        }

        protected void showResult(Boolean successful) {
            activity.dismissLoading();
            // doInBackground returns only true or false, so success is never null and unboxing it
            // here cannot fail.
            if (successful) {
                activity.showFormattedToast(R.string.clean_cache_successful);
            } else {
                activity.showFormattedToast(R.string.clean_cache_failed);
            }
        }
    }

}
