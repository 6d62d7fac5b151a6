/*
 * Freshman home page: a banner pager with an indicator above a grid of menu shortcuts, both filled
 * from one GET to the freshman menu endpoint. The root view is inflated and bound once and kept
 * when the view is destroyed; it is detached from its parent each time so that the next
 * onCreateView can return it again. loadData stores the response and showData hands its menus and
 * tops to the adapters; both refresh and refreshData lead to loadData. Grid clicks pass the tapped
 * shortcut to Global.handleShortcutBean.
 */
package com.ixretix.cc.activity.freshman;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.FreshmanHomeMenuAdapter;
import com.ixretix.cc.adapter.ShortcutViewPaperAdapter;
import com.ixretix.cc.bean.FreshmanHomeBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.ui.IndicatorView;
import com.ixretix.cc.ui.MyGridView;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

public class FreshmanHomeFragment extends LazyLoadDataFragment {

    public static final String MENU_URL = UrlConfig.getApiUrl() + "api/freshman_menu/";
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    IndicatorView indicatorView;
    private FreshmanHomeBO freshmanHomeBO;
    private ShortcutViewPaperAdapter shortcutAdapter;
    private FreshmanHomeMenuAdapter menuAdapter;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the kept view, so binding and setupViews run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_freshman, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.new_student_fragment_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so detaching here lets the kept rootView be added
        // again; the parent must be a ViewGroup for the cast.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the bound views live on with rootView after
        // onDestroyView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not recreate the view, so the title is restored here as
        // well as in onActivityCreated.
        if (!hidden) {
            getActivity().setTitle(R.string.new_student_fragment_title);
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    protected void refreshData() {
        loadData();
    }

    private void setupViews() {
        // The cast selects the setupList overload that takes an adapter, and passes no adapter.
        super.setupList((RecyclerView.Adapter) null);
        // keep the banner at a 16:9 ratio of the screen width
        int width = ScreenUtil.getScreenWidth(getActivity());
        // Example: a screen 1080 pixels wide gives 607.5, which the int cast truncates to 607.
        int coverHeight = (int) ((9f / 16f) * width);
        viewPager.getLayoutParams().height = coverHeight;
        menuAdapter = new FreshmanHomeMenuAdapter(this);
        gridView.setAdapter(menuAdapter);
    }

    @OnItemClick(R.id.grid_view)
    public void onGridViewClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The shortcut at the tapped position is handed to Global.handleShortcutBean together with
        // the host, which must be a BaseActivity.
        if (!Global.handleShortcutBean(menuAdapter.getShortcut(position), ((BaseActivity) getActivity()))) {
        }
    }

    private void loadData() {
        // Each call builds a fresh request. On success freshmanHomeBO is replaced, the views are
        // redrawn and paging is reset. An HTTP error only calls stopRefreshing, which leaves the
        // shown data in place.
        BeanRequest request = new BeanRequest<>(Request.Method.GET, MENU_URL, FreshmanHomeBO.class, null,
                new Response.Listener<FreshmanHomeBO>() {
                    @Override
                    public void onResponse(FreshmanHomeBO result) {
                        freshmanHomeBO = result;
                        showData();
                        resetPaging();
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.get_data_failed) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                stopRefreshing();
            }
        });
        addRequest(request);
    }

    private void showData() {
        menuAdapter.setShortcuts(freshmanHomeBO.getFreshman_menus());
        // A new pager adapter is built on every load, and the indicator is set up only after that
        // adapter is attached to the pager.
        shortcutAdapter = new ShortcutViewPaperAdapter
                (freshmanHomeBO.getFreshman_tops(), this);
        viewPager.setAdapter(shortcutAdapter);
        indicatorView.setupWithViewPager(viewPager);
    }
}
