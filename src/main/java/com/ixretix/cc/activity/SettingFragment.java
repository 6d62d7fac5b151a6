/*
 * Drives the settings screen: a tapped item opens a web page at a fixed API path with a localized
 * title, starts feedback, checks for updates, or asks for confirmation before logging out or
 * clearing the cache. The update check shows progress in the hosting CurrencyActivity and queues a
 * GET for version data, with listeners that hold this fragment. Clearing the cache runs in a
 * background ClearCacheTask whose result the activity shows as a toast, and onDestroy cancels that
 * task if it is unfinished. The inflated root view is kept across view recreation and bound only
 * once.
 */
package com.ixretix.cc.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.VersionBO;
import com.ixretix.cc.ui.dialog.ConfirmDialogBuilder;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.CacheUtil;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.RequestManager;

/**
 * Setting page.
 */
public class SettingFragment extends BaseFragment {
    /**
     * Each URL is built once, when the class is initialized, from whatever ApiConfig.getBaseUrl
     * returns at that moment.
     */
    private static final String aboutUsUrl = ApiConfig.getBaseUrl() + "api/about_us";
    private static final String joinUsUrl = ApiConfig.getBaseUrl() + "api/join_us";
    private static final String helpsUrl = ApiConfig.getBaseUrl() + "api/helps";
    private static final String policyUrl = ApiConfig.getBaseUrl() + "api/policy_html";
    private static final String thanksUrl = ApiConfig.getBaseUrl() +"api/thanks";
    private static final String versionUrl = ApiConfig.getBaseUrl() + "api/version/";

    /**
     * Kept for the fragment's lifetime so a later onCreateView returns the same view tree instead
     * of inflating and binding again.
     */
    private View rootView;
    /**
     * Set only by clearCache; onDestroy reads it to cancel a task that is still pending or
     * running.
     */
    ClearCacheTask clearCacheTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens only on the first inflation, so the click listeners are installed once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_setting, container,  false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The kept view is detached from its old container, because a view that still has a parent
        // cannot be added to the new container when onCreateView returns it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy because the bound view tree outlives each onDestroyView.
        ButterKnife.unbind(this);

        // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so no toast appears for a task stopped here.
        if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED) {
            clearCacheTask.cancel(true);
        }
    }

    @OnClick({R.id.about_us, R.id.join_us, R.id.help, R.id.clause, R.id.check_updates, R.id.logout,
        R.id.thanks, R.id.feedback, R.id.clear_cache})
    public void onClick(View v) {
        // An id not listed in the switch falls through and does nothing.
        switch (v.getId()) {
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
                WebViewActivity.start(getActivity(), helpsUrl, getString(R.string.setting_item_helps));
                break;
            case R.id.clause:
                WebViewActivity.start(getActivity(), policyUrl, getString(R.string.setting_item_policy));
                break;
            case R.id.check_updates:
                checkUpdates();
                break;
            case R.id.clear_cache:
                // The cache is not cleared here; the confirm dialog's listener receives this
                // fragment and is left to act on confirmation.
                new ConfirmDialogBuilder(getActivity())
                    .setMessage(R.string.dialog_confirm_clear_cache_hint)
                    .setOnConfirmListener(new ClearCacheConfirmListener(this))
                    .create()
                    .show();
                break;
            case R.id.feedback:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.logout:
                new ConfirmDialogBuilder(getActivity())
                    .setMessage(R.string.dialog_confirm_logout_hint)
                    .setOnConfirmListener(new LogoutConfirmListener(this))
                    .create()
                    .show();
                break;
        }
    }

    /**
     * Check new version.
     */
    private void checkUpdates() {
        ((CurrencyActivity) getActivity()).showProgress(R.string.check_updating,
            new ProgressDismissListener(this));
        // Method 0: GET
        ApiRequest<VersionBO> updateVersionRequest = new ApiRequest<>(0,
            versionUrl, VersionBO.class, null,
            new VersionResponseListener(this),
            new VersionErrorListener(this, getContext()));
        // The tag lets version requests be found or cancelled as a group in the request queue.
        updateVersionRequest.setTag("check_update_tag");
        updateVersionRequest.addParam("system", "android");
        RequestManager.getInstance().getRequestQueue().add(updateVersionRequest);
    }

    /**
     * The server's version content becomes the dialog message, and the whole VersionBO goes to the
     * confirm listener.
     */
    private void showUpdateDialog(VersionBO version) {
        new ConfirmDialogBuilder(getActivity())
            .setTitle(getString(R.string.dialog_confirm_check_updating_title))
            .setMessage(version.getContent())
            .setPositiveText(getString(R.string.dialog_confirm_btn_hint))
            .setOnConfirmListener(new UpdateConfirmListener(this, version))
            .create()
            .show();
    }

    /**
     * Shows progress before the task starts; the task's showResult dismisses it when the work
     * ends. Both casts need the host activity to be a CurrencyActivity, or they throw
     * ClassCastException.
     */
    final void clearCache() {
        ((CurrencyActivity) getActivity()).showProgress(R.string.clean_cache_hint,
            new CleanCacheProgressListener(this));
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        clearCacheTask = new ClearCacheTask((CurrencyActivity) getActivity());
        clearCacheTask.execute();
    }

    /**
     * Static, so it holds no reference to the fragment; it keeps the activity, which it needs for
     * progress and toasts.
     */
    static class ClearCacheTask extends AsyncTask<Void, Integer, Boolean> {
        private final CurrencyActivity activity;

        public ClearCacheTask(CurrencyActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // An exception from either clearing step is caught and turned into a false result
                // instead of ending the worker thread.
                CacheUtil.clearCache(activity);
                com.bumptech.glide.h.a((Context) activity).j();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            // onPostExecute runs on the main thread, so showResult may touch the activity's UI.
            showResult(b);
        }

        protected void showResult(Boolean result) {
            activity.dismissProgress();
            // Unboxing is safe here only because doInBackground returns true or false and never
            // null.
            if (result) {
                activity.showToast(R.string.clean_cache_successful);
            } else {
                activity.showToast(R.string.clean_cache_failed);
            }
        }
    }

}
