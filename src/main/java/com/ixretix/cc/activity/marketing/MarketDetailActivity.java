/*
 * Shows one marketplace goods item inside the DetailActivity framework by supplying its hooks:
 * loading, rendering, sharing, comment count, attention and vote state. restoreState takes the
 * item and its id from saved state or the launch intent. prepareRefresh fetches the item by id,
 * and updateDetailInfo sets the header views from it. The owner can pin the item, mark it sold or
 * open the reward dialog. Other users can exchange points for it or open a chat with its creator.
 * The fields goods, messageId and topped are shared by all these paths; every response that
 * replaces or changes goods ends with updateCommentHeader.
 */
package com.ixretix.cc.activity.marketing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.model.GoodsEnableEvent;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.activity.DetailActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.OrderBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.DialogReward;
import com.ixretix.cc.ui.ImagePagerView;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import app.log.Logger;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class MarketDetailActivity extends DetailActivity {
	/**
	 * Endpoints are built from the API base URL. The goods URL serves the fetch, the mark-sold PUT
	 * and getDeleteUrl.
	 */
	public static final String API_GOODS_URL = UrlConfig.getApiUrl() + "api/marketing/goods/";
	public static final String API_GOODS_TOP_URL = UrlConfig.getApiUrl() + "api/marketing/goods_top/";
	public static final String API_INTEGRAL_ORDER_URL = UrlConfig.getApiUrl() + "api/marketing/integral_order/";
	public static final String API_REWARD_URL = UrlConfig.getApiUrl() + "api/marketing/reward/";

	@Bind(R.id.cc_message_txv_content)
	LinkTextView ccMessageTxvContent;
	@Bind(R.id.image_pager)
	ImagePagerView imagePagerView;
	@Bind(R.id.contact)
	ContactButton contactButton;
	@Bind(R.id.cc_message_rlyt_student_header)
	ItemStudentHeader studentHeader;
	@Bind(R.id.cc_item_controlbar)
	ItemBottomControl itemControlBar;

	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.pre_price)
	TextView prePrice;

	@Bind(R.id.goods_top_btn)
	Button goodsTopBtn;
	@Bind(R.id.goods_sold_btn)
	Button goodsSoldBtn;
	@Bind(R.id.goods_reward)
	Button goodsRewardBtn;

	@Bind(R.id.price_icon)
	ImageView priceIcon;
	@Bind(R.id.pre_price_icon)
	ImageView prePriceIcon;

	@Bind(R.id.buyer)
	Button buyerBtn;

	/**
	 * Null when the screen was opened by id alone, until the fetch response arrives;
	 * isDetailLoaded and isAttended test for that.
	 */
	private GoodsBO goods;
	/**
	 * The id sent with every fetch. A value of 0 means it was not given, and restoreState then
	 * takes it from goods.
	 */
	private long messageId;
	/**
	 * Set only after a successful pin response, and read by finishWithResult.
	 */
	private boolean topped;// 是否已置顶

	/**
	 * Passes the whole item, so the screen can show it before any fetch and restoreState can take
	 * the id from it.
	 */
	public static void startForResult(Fragment fragment, GoodsBO goods, int requestCode, boolean showComment) {
		Intent i = new Intent(fragment.getActivity(), MarketDetailActivity.class);
		i.putExtra("market_detail", goods);
		i.putExtra("comment", showComment);
		fragment.startActivityForResult(i, requestCode);
	}

	/**
	 * Passes only the id, so goods stays null until the fetch fills it.
	 */
	public static void start(Activity context, long goodsId) {
		Intent i = new Intent(context, MarketDetailActivity.class);
		i.putExtra("init_data_tag", true);
		i.putExtra("message_bo_id", goodsId);
		context.startActivity(i);
	}

	/**
	 * Views are bound before doRefresh reads imagePagerView's layout params. EventBus registration
	 * lets onEvent receive GoodsEnableEvent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message_detail);
		ButterKnife.bind(this);
		// 注册eventbus
		EventBus.getDefault().register(this);

		setDefaultBackIcon();
		initTitleView();
		restoreState(savedInstanceState);

		doRefresh();
	}

	/**
	 * onStop unregisters, so coming back registers again. The check skips the first resume, when
	 * onCreate has already registered, because registering twice throws in EventBus.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Saved state takes priority over the intent. For example, start(activity, 42) gives messageId
	 * 42 with goods null. startForResult with an item whose id is 7 gives messageId 0 from the
	 * intent, which is then replaced by 7.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			messageId = savedInstanceState.getLong("message_bo_id", 0);
			goods = savedInstanceState.getParcelable("market_detail");
		} else {
			goods = getIntent().getParcelableExtra("market_detail");
			messageId = getIntent().getLongExtra("message_bo_id", 0);
		}
		if (messageId == 0 && goods != null) {
			messageId = goods.getId();
		}
	}

	/**
	 * Shows the contact button only when a contact number exists; otherwise the button's
	 * visibility is left unchanged.
	 */
	private void onSwipeRefresh() {
		if (!TextUtils.isEmpty(goods.getContact_number())) {
			contactButton.setVisibility(View.VISIBLE);
			contactButton.setContact(goods.getContact_type(), goods.getContact_number());
		}

	}

	/**
	 * Makes the image pager full screen width and half as tall, so a 1080-pixel-wide screen gives
	 * a height of 540. The link listener only logs what was clicked.
	 */
	public void doRefresh() {
		ViewGroup.LayoutParams lp = imagePagerView.getLayoutParams();
		lp.width = ScreenUtil.getScreenWidth(this);
		lp.height = ScreenUtil.getScreenWidth(this) / 2;

		ccMessageTxvContent.setOnClickListener(new LinkTextView.LinkClickListener() {
			@Override
			public void onViewClicked(View v) {
				Logger.log("v");
			}

			@Override
			public void onLinkClicked(String link) {
				Logger.log(link);
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#updateDetailInfo()
	 */
	@Override
	public void updateDetailInfo() {

		// Assumes goods is loaded. The button visibility rules below work out like this: another
		// user's unsold item shows only the buy button; another user's sold item shows the sold
		// button, disabled; the owner's unsold item shows the sold, pin and reward buttons.
		studentHeader.setItemStudentUserBO(this, goods.getCreater(), goods.getPretty_time());
		itemControlBar.setItemData(goods.getComments_count(), goods.getVote_count(), goods.is_voted());
		ccMessageTxvContent.setText(goods.getDesc());
		imagePagerView.setImages(goods.getImage_list());

		price.setText(goods.getPrice());
		if (TextUtils.isEmpty(goods.getPre_price())) {
			prePrice.setVisibility(View.GONE);
			prePriceIcon.setVisibility(View.GONE);
		} else {
			// ORs the strike-through flag into the existing paint flags, so the other flags are
			// kept and the old price shows crossed out.
			prePrice.getPaint().setFlags(prePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			prePrice.setVisibility(View.VISIBLE);
			prePrice.setText(goods.getPre_price());
			prePriceIcon.setVisibility(View.VISIBLE);
		}

		onSwipeRefresh();

		ccMessageTxvContent.setText(goods.getDesc(), true);

		buyerBtn.setVisibility(goods.isMy(this) || goods.isGoodsSold() ? View.GONE : View.VISIBLE);

		goodsSoldBtn.setVisibility(!goods.isMy(this) && !goods.isGoodsSold() ? View.GONE : View.VISIBLE);
		// Once sold, the button stays visible but can no longer be tapped.
		goodsSoldBtn.setEnabled(!goods.isGoodsSold());

		goodsTopBtn.setVisibility(goods.isMy(this) && !goods.isGoodsSold() ? View.VISIBLE : View.GONE);
		goodsTopBtn.setEnabled(!goods.isGoodsSold());

		goodsRewardBtn.setVisibility(goods.isMy(this) ? View.VISIBLE : View.GONE);

		// Items of the "buy" type relabel the buy and sold buttons.
		if ("buy".equals(goods.getGoods_type())) {
			buyerBtn.setText(R.string.buy_has_btn_text);
			goodsSoldBtn.setText(R.string.goods_buy_finish);
		}

		// Points-priced items swap the price icon and retitle the screen. The buy button is
		// disabled when quantity is 0 or below, and enabled otherwise.
		if ("integral".equals(goods.getPurchase_type())) {
			priceIcon.setImageResource(R.drawable.ic_c_bi_red);
			if (goods.getQuantity() <= 0) {
				buyerBtn.setText(R.string.integral_exchange_finish_btn_text);
				buyerBtn.setEnabled(false);
			} else {
				buyerBtn.setText(R.string.integral_exchange_btn_text);
				buyerBtn.setEnabled(true);
			}
			setTitle(getString(R.string.c_bi_shop));
		}
	}

	@Override
	public boolean isAttended() {
		// Reports false while the item is not loaded, instead of dereferencing null.
		return goods != null && goods.is_attention();
	}

	@Override
	public void setObjectId(long objectId) {
		// Opens the profile screen for the id it is given.
		OthersInfoActivity.start(this, objectId);
	}

	@Override
	public void updateAttentionState(boolean isAttended) {
		goods.setIs_attention(isAttended);
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#isOwnContent()
	 */
	@Override
	public boolean isOwnContent() {
		// Decides ownership from the item's creator and the application context.
		return goods.isMy(getApplicationContext());
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#getObjectId()
	 */
	@Override
	public long getObjectId() {
		return messageId;
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#updateVoteState(com.ixretix.cc.bean.VoteBO)
	 */
	@Override
	public void updateVoteState(VoteBO newVote) {
		goods.setVote_count(newVote.getCount());
		goods.setIs_voted(newVote.isVoted());
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#createIntent(java.lang.String)
	 */
	@Override
	public Intent createIntent(String key) {
		Intent i = new Intent();
		i.putExtra(key, goods);
		return i;
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#prepareRefresh()
	 */
	@Override
	public void prepareRefresh() {
		// Sends messageId as the "id" parameter. The response replaces goods wholesale.
		BeanRequest<GoodsBO> request = new BeanRequest<>(API_GOODS_URL, GoodsBO.class, null,
			new Response.Listener<GoodsBO>() {
				@Override
				public void onResponse(GoodsBO goodsBO) {
					goods = goodsBO;
					updateCommentHeader();
				}
			}, new UrlConfig.VolleyErrorListener(this));
		request.addParam("id", String.valueOf(messageId));
		addRequest(request);

	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#isDetailLoaded()
	 */
	@Override
	public boolean isDetailLoaded() {
		return goods != null;
	}

	@Override public String getCommentCount() {
		// The count is kept as a string on the item and updated through setCommentCount.
		return goods.getComments_count();
	}

	@Override public void setCommentCount(String count) {
		goods.setComments_count(count);
	}

	@Override public String getShareTitle() {
		// Shares the creator's nickname as the title and the item's uuid as the subtitle.
		return goods.getCreater().getNick_name();
	}

	@Override
	public String getShareSubtitle() {
		return goods.getUuid();
	}

	@Override
	public String getShareText() {
		return goods.getDesc();
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#getRequestParams()
	 */
	@Override
	public Map<String, String> getRequestParams() {
		// Tags the request parameters with the "marketing" type together with the item id.
		return buildRequestParams("marketing", messageId);
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#createDetailHeader(android.view.ViewGroup)
	 */
	@Override
	public View createDetailHeader(ViewGroup container) {
		// Inflates with attachToRoot false, so the header comes back unattached and takes its
		// layout params from the container.
		return getLayoutInflater().inflate(R.layout.view_market_detail, container, false);
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#copyContent()
	 */
	@Override
	public void copyContent() {
		Global.copyToClipboard(getApplicationContext(), goods.getDesc());
	}

	/* (non-Javadoc)
	 * @see com.ixretix.cc.activity.DetailActivity#getDeleteUrl()
	 */
	@Override
	public String getDeleteUrl() {
		return API_GOODS_URL;
	}

	/**
	 * Saves the item and its id under the same keys that restoreState reads.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("market_detail", goods);
		outState.putLong("message_bo_id", messageId);
	}

	/**
	 * EventBus delivers GoodsEnableEvent here by the onEvent method name; the event turns
	 * pull-to-refresh on or off.
	 */
	public void onEvent(GoodsEnableEvent event) {
		getRefreshLayout().setEnabled(event.enabled);
	}

	/**
	 * Does nothing for the owner's own item. The isEmpty check keeps a null purchase type out of
	 * the string switch, which would throw. A "integral" type leads to the exchange confirmation;
	 * any other type opens a chat with the creator.
	 */
	@OnClick(R.id.buyer)
	public void buyerOnClick(View v) {
		if (!goods.isMy(this)) {
			if (!TextUtils.isEmpty(goods.getPurchase_type())) {
				switch (goods.getPurchase_type()) {
					case "integral":
						setupViews();
						break;
					default:
						ChatMessageActivity.startWithUser(this, goods.getCreater());
				}
			} else {
				ChatMessageActivity.startWithUser(this, goods.getCreater());
			}
		}
	}

	/**
	 * The number 10 is formatted into the confirmation message. Confirming sends the pin request.
	 */
	@OnClick(R.id.goods_top_btn)
	public void goodsTopBtnOnClick(View v) {
		new ConfirmDialog.Builder(this).setTitle(R.string.goods_top_title)
			.setMessage(R.string.goods_top_hint, 10)
			.setConfirmListener(new ConfirmDialog.ConfirmListener() {
				@Override
				public void onConfirm() {
					loadCommentsIfValid();
				}
			}).create().show();
	}

	@OnClick(R.id.goods_reward)
	public void goodsRewardBtnOnClick(View v) {
		// The amount picked in the dialog is passed on to the reward request.
		final DialogReward.Builder builder = new DialogReward.Builder(this);
		builder.setListener(new DialogReward.OnRewardSelectedListener() {
			@Override
			public void onRewardSelected(int number) {
				showCommentMenu(number);
			}
		});
		builder.create().show();
	}

	private void showCommentMenu(final int number) {
		// POSTs the item id and the chosen amount. On either outcome the loading indicator is
		// dismissed, and the server's error text is shown when there is any.
		BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.POST, API_REWARD_URL, StatusBO.class, null,
				new Response.Listener<StatusBO>() {
					@Override
					public void onResponse(StatusBO response) {
						dismissLoading();
						showFormattedToast(R.string.thanks_reward);
					}
				}, new UrlConfig.VolleyErrorListener(this) {
			@Override
			public void onHttpError(HttpErrorBO errorBO) {
				dismissLoading();
				if (errorBO != null) {
					showToast(errorBO.getContent());
				}
			}
		});
		request.addParam("id", String.valueOf(goods.getId()));
		request.addParam("number", String.valueOf(number));
		showLoadingForRequest(R.string.upload_hint, request);
		addRequest(request);
	}

	private void loadCommentsIfValid() {
		// A PUT to the pin endpoint. topped is set only when the response reports success; a
		// failed status just dismisses the loading indicator.
		BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.PUT, API_GOODS_TOP_URL, StatusBO.class, null,
			new Response.Listener<StatusBO>() {
				@Override
				public void onResponse(StatusBO response) {
					dismissLoading();
					if (response.isSuccess()) {
						showFormattedToast(R.string.goods_top_successful);
						topped = true;
						updateCommentHeader();
					}
				}
			}, new UrlConfig.VolleyErrorListener(this) {
			@Override
			public void onHttpError(HttpErrorBO errorBO) {
				if (errorBO != null) {
					showToast(errorBO.getContent());
				}
				dismissLoading();
			}
		});
		request.addParam("id", String.valueOf(goods.getId()));
		showLoadingForRequest(R.string.upload_hint, request);
		addRequest(request);
	}

	@OnClick(R.id.goods_sold_btn)
	public void goodsSoldBtnOnClick(View v) {
		// Asks for confirmation before the item is marked sold.
		new ConfirmDialog.Builder(this).setTitle(R.string.goods_sold_title)
			.setMessage(R.string.goods_sold_hint)
			.setConfirmListener(new ConfirmDialog.ConfirmListener() {
				@Override
				public void onConfirm() {
					markSold();
				}
			}).create().show();
	}

	private void markSold() {
		// Sends status "finish" with a PUT. The returned item replaces goods, so its sold state is
		// used from then on.
		BeanRequest<GoodsBO> request = new BeanRequest<>(Request.Method.PUT, API_GOODS_URL, GoodsBO.class, null,
			new Response.Listener<GoodsBO>() {
				@Override
				public void onResponse(GoodsBO response) {
					dismissLoading();
					goods = response;
					updateCommentHeader();
				}
			}, new UrlConfig.VolleyErrorListener(this) {
			@Override
			public void onHttpError(HttpErrorBO errorBO) {
				if (errorBO != null) {
					showToast(errorBO.getContent());
				}
				dismissLoading();
			}
		});
		request.addParam("status", "finish");
		request.addParam("id", String.valueOf(goods.getId()));
		showLoadingForRequest(R.string.upload_hint, request);
		addRequest(request);
	}

	private void setupViews() {
		// The confirmation message shows the item's title and price. Confirming places the order.
		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
		builder.setTitle(R.string.goods_exchange_title);
		builder.setMessage(R.string.goods_exchange_hint, goods.getTitle(), goods.getPrice());
		builder.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				stopRefreshing();
			}
		});
		builder.create().show();
	}

	private void stopRefreshing() {
		// POSTs an order for one unit. On success it lowers the local quantity, shows a toast,
		// opens the order details and deducts the points.
		BeanRequest<OrderBO> request =
				new BeanRequest<>(Request.Method.POST, API_INTEGRAL_ORDER_URL, OrderBO.class, null,
						new Response.Listener<OrderBO>() {
							@Override
							public void onResponse(OrderBO response) {
								dismissLoading();
								changeQuantity(-1);
								showFormattedToast(R.string.exchange_goods_successful, goods.getTitle());
								OrderDetailActivity.startFromActivity(MarketDetailActivity.this, response);
								// The points change is the negative of the order price. The int cast
								// drops any fraction, e.g. a price of 12.5 gives -12.
								Global.addIntegral(getApplicationContext(), -(int) response.getPrice());
							}
						}, new UrlConfig.VolleyErrorListener(this) {
					@Override
					public void onHttpError(HttpErrorBO errorBO) {
						dismissLoading();
						if (errorBO != null) {
							showToast(errorBO.getContent());
						}
					}
				});
		request.addParam("goods", String.valueOf(goods.getId()));
		request.addParam("quantity", String.valueOf(1));
		showLoadingForRequest(R.string.upload_exchange_goods_ing_hint, request);
		addRequest(request);
	}

	@Override
	public void finishWithResult() {
		// Result code 6001 tells the caller that the item was pinned; otherwise the parent's
		// result is used.
		if (topped) {    // 返回表示置顶成功
			setResult(6001);
			finish();
		} else {
			super.finishWithResult();
		}
	}

	@Override
	public String getShareTarget() {
		return "goods";
	}

	/**
	 * Applies a change to the local stock, for example 3 plus -1 gives 2, then refreshes the
	 * header. At 0 the buy button becomes disabled once updateDetailInfo runs again.
	 */
	private void changeQuantity(int quantity) {
		goods.setQuantity(goods.getQuantity() + quantity);
		updateCommentHeader();
	}
}
