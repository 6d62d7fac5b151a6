/*
 * Lists lost-and-found posts in a lazily loaded fragment, fetches further pages by creation time,
 * and keeps rows in step with the detail screen. requestList fetches from the found endpoint.
 * handleList replaces the adapter's rows on refresh and appends them on load-more, and load-more
 * sends the last item's created time as current_time. Row actions arrive as EventBus events
 * between loadInitialData and stopLoading, each carrying an adapter position. openDetail records
 * that position in listPosition, so onActivityResult can replace or remove the row when
 * FoundDetailActivity returns.
 */
package com.ixretix.cc.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.model.ClubDetailOpenEvent;
import com.ixretix.cc.model.ClubInfoOpenEvent;
import com.ixretix.cc.model.ShareEvent;
import com.ixretix.cc.model.VoteEvent;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.OnCompleteListener;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.FoundListAdapter;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 
 * 校园招领模块
 * 
 */
public class FoundFragment extends LazyLoadDataFragment implements
		OnCompleteListener, BaseClickAdapter.ItemClickListener {

	/**
	 * The same path FoundDetailActivity uses for a single post, read here as a list.
	 */
	public static final String API_URL = UrlConfig.getApiUrl()
			+ "api/tools/found/";

	private static final String VOTE_API_URL = UrlConfig.getApiUrl()
			+ "api/vote/";

	private View rootView;

	private FoundListAdapter adapter;
	/**
	 * The adapter index of the row last opened in detail. It is saved across recreation so that
	 * onActivityResult updates the right row.
	 */
	private int listPosition;
	/**
	 * An optional filter sent as a request parameter with the value "1". When it is
	 * "my_attention", rows the user stops following are dropped after returning from detail.
	 */
	private String requestLimitTag;

	public static FoundFragment newInstance(boolean initData,
			String requestLimitTag) {
		FoundFragment foundFragment = new FoundFragment();
		Bundle args = new Bundle();
		args.putBoolean("init_data", initData);
		args.putString("request_limit_tag", requestLimitTag);
		foundFragment.setArguments(args);
		return foundFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			requestLimitTag = getArguments()
					.getString("request_limit_tag", null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so binding and adapter setup happen once per fragment
		// instance. onDestroyView detaches the view from its old parent so it can be attached
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_found, container,
					false);
			ButterKnife.bind(this, rootView);
			initAdapter();
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position_tag", listPosition);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			listPosition = savedInstanceState.getInt("position_tag");
		}
	}

	@Override
	protected void loadInitialData() {
		super.loadInitialData();
		// Events are handled only once lazy loading starts. stopLoading unregisters, and onDestroy
		// checks isRegistered so it does not unregister twice.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void stopLoading() {
		super.stopLoading();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	private void initAdapter() {
		adapter = new FoundListAdapter(this);
		adapter.setItemClickListener(this);
		super.setupList(adapter);
	}

	private void handleList(UpdateTypeEnum updateType, List<FoundBO> items) {
		// REFRESH replaces every row and calls resetPaging, and LOAD_MORE appends. Any other type
		// leaves the list as it is.
		switch (updateType) {
		case REFRESH:
			adapter.setItems(items);
			resetPaging();
			break;
		case LOAD_MORE:
			adapter.appendItems(items);
			break;
		default:
			break;
		}
	}

	public void requestList(final UpdateTypeEnum updateType,
			final String currentTime) {
		ListRequest<FoundBO> listRequest = new ListRequest<>(API_URL,
				FoundBO.class, null, new Response.Listener<List<FoundBO>>() {
					@Override
					public void onResponse(List<FoundBO> response) {
						handleList(updateType, response);
					}
				}, new UrlConfig.VolleyErrorListener(getActivity(),
						R.string.refresh_list_failed) {
					@Override
					public void onHttpError(HttpErrorBO httpErrorBO) {
						// Only a failed refresh stops the refresh indicator.
						if (updateType == UpdateTypeEnum.REFRESH) {
							stopRefreshing();
						}
					}
				});

		// For example, a tag of "my_attention" adds my_attention=1 to every list request. An empty
		// or null tag adds nothing.
		if (!TextUtils.isEmpty(requestLimitTag)) {
			listRequest.addParam(requestLimitTag, "1");
		}
		// current_time is sent only for load-more. Refresh passes null and omits it.
		if (updateType == UpdateTypeEnum.LOAD_MORE) {
			listRequest.addParam("current_time", currentTime);
		}
		addRequest(listRequest);
	}

	/**
	 * 投票事件处理
	 */
	public void onEvent(final VoteEvent event) {
		// The position from the event is used both to look up the post and to apply the vote
		// response to the row.
		FoundBO foundBO = adapter.getItem(event.position);
		long messageId = foundBO.getId();

		// POSTs to the vote endpoint with parameters that the hosting CurrencyActivity builds for
		// the type "found" and this post's id.
		addRequest(new BeanRequest<VoteBO>(Request.Method.POST,
				VOTE_API_URL, VoteBO.class,
				getRequestParams(messageId), new Response.Listener<VoteBO>() {
					@Override
					public void onResponse(VoteBO response) {
						adapter.updateVote(event.position, response);
					}
				}, null));
	}

	public void onEvent(ClubDetailOpenEvent event) {
		// Opens detail with the comment flag set to true, whereas a plain row tap passes false.
		openDetail(event.position, true);
	}

	public void onEvent(ShareEvent event) {
		shareItem(event.position);
	}

	
	public void onEvent(ClubInfoOpenEvent event) {
		OthersInfoActivity.start(getActivity(), event.userId);
	}

	@Override
	public void onItemClick(View itemView, int position) {
		openDetail(position, false);
	}

	@Override
	public void onComplete() {
		FoundAddActivity.start(this);
	}

	@Override
	public void loadMore() {
		requestList(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
	}

	@Override
	public void refresh() {
		requestList(UpdateTypeEnum.REFRESH, (String) null);
	}

	@Override
	protected void refreshData() {
		requestList(UpdateTypeEnum.REFRESH, (String) null);
	}

	private void openDetail(int position, boolean isComment) {
		FoundDetailActivity.startForResult(this, adapter.getItem(position), 1000, isComment);
		// Clears the parent's forceRefresh flag and records the row so the result can be applied
		// to it. Request code 1000 links the call to onActivityResult.
		forceRefresh = false;
		listPosition = position;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 2001 with data replaces the row with the returned post, and 4001 removes the
		// row. Any other code leaves the list alone.
		if (requestCode == 1000 && resultCode == 2001 && data != null) {
			FoundBO foundBO = data.getParcelableExtra("detail_data_tag");
			adapter.setItem(foundBO, listPosition);
			removeIfUnattended(foundBO);
		} else if (requestCode == 1000 && resultCode == 4001) {
			adapter.removeItem(listPosition);
		}
	}
	
	private void removeIfUnattended(FoundBO foundBO) {
        // Applies only to the "my_attention" list: a post returned unfollowed is removed from it.
        if ("my_attention".equals(requestLimitTag)
                && !foundBO.is_attention()) {
            adapter.removeItem(listPosition);
        }
    }

	public Map<String, String> getRequestParams(long objectId) {
		// Casts the host to CurrencyActivity, so the fragment must be attached to one. shareItem
		// makes the same cast.
		return ((CurrencyActivity) getActivity()).buildRequestParams("found",
				objectId);
	}
	

	private void shareItem(int position) {
		FoundBO foundBO = adapter.getItem(position);

		SharePopupWindow popupWindow = new SharePopupWindow(
				(CurrencyActivity) getActivity());
		// The target URL comes from formatting the share_url string with mobileUrl, "found" and
		// the post's uuid, in that order.
		popupWindow
				.setShareTitle(foundBO.getCreater().getNick_name())
				.setShareText(foundBO.getDescription())
				.setShareTargetUrl(
						getString(R.string.share_url, UrlConfig.mobileUrl, "found",
								foundBO.getUuid()))
				.setShareMedia(getString(R.string.app_icon_url))
				.buildPopup().show();
	}

}
