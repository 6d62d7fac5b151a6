/*
 * Lists orders of type "integral" in a RecyclerView that loads more pages as the user scrolls. The
 * root view and list are built once; initRecycler sets up the adapter, loads the first page and
 * opens OrderDetailActivity when a row is tapped. loadOrders shows a loading indicator only for
 * the first page. Later pages send the created time of the last order as a cursor and are
 * appended.
 */
package com.ixretix.cc.activity.marketing;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.OrderListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.OrderBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.widget.EndlessScrollListener;

import java.util.List;

public class OrderFragment extends BaseFragment {

    private static final String API_URL = UrlConfig.getApiUrl() + "api/marketing/order/";

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private View rootView;
    private OrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached root view keeps the bound views, the adapter and the first load from
        // running more than once.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
            ButterKnife.bind(this, rootView);
            initRecycler();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //复用的根视图需要先从父布局中删除
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reused view must leave its old parent before the next onCreateView returns it.
        if(rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound here rather than in onDestroyView because the root view is kept
        // between view creations.
        ButterKnife.unbind(this);
    }

    private void initRecycler() {
        adapter = new OrderListAdapter(this);
        //给RecyclerView设置样式，可以使用它自带的类
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The page number passed in is not used; paging relies on the last order's created time.
        recyclerView.addOnScrollListener(new EndlessScrollListener() { //设置加载更多监听器
            @Override
            public void onLoadMore(int currentPage) {
                loadOrders(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
            }
        });
        // The first page loads once, when the list is set up.
        loadOrders(UpdateTypeEnum.REFRESH, null); //加载列表的初始化数据
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                OrderDetailActivity.startFromFragment(OrderFragment.this,
                        (OrderBO) adapter.getItems().get(position));
            }
        });
    }

    private void loadOrders(final UpdateTypeEnum updateType, String time) {
        ListRequest<OrderBO> request = new ListRequest<OrderBO>(API_URL, OrderBO.class,
                null, new Response.Listener<List<OrderBO>>() {
            @Override
            public void onResponse(List<OrderBO> orders) {
                // LOAD_MORE appends rows; any other type replaces the whole list.
                if(updateType == UpdateTypeEnum.LOAD_MORE) {
                    adapter.appendItems(orders);
                } else {
                    adapter.setItems(orders);
                }
                // Runs on both success and error, so the indicator started for a refresh is always
                // closed.
                hideLoading();
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO errorBO) {
                hideLoading();
            }
        });

        // Only a refresh shows the loading indicator; loading more sends current_time as the
        // paging cursor.
        if(updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", time);
        } else {
            startRequest(R.string.loading, request);
        }

        // Every request, first page or later, is limited to integral orders.
        request.addParam("order_type", "integral");
        addRequest(request);
    }
}
