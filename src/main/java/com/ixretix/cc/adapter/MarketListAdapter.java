/*
 * Shows goods postings through a header-aware base adapter. Each row fills a poster header,
 * description, price block, contact button, sold badge, image grid, vote and comment bar, and
 * more-actions button from one GoodsBO. The base class supplies items, getItem, getDataPosition
 * and the click listener. Vote and attention changes are written into the held items and then
 * every row is redrawn. Taps on the description go to the base click listener, and taps on
 * more-actions go to the fragment, which must be a MarketFragment.
 */
package com.ixretix.cc.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.marketing.MarketFragment;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.Global;

import link.handler.LinkHandler;

public class MarketListAdapter extends BaseHeaderAdapter<RecyclerView.ViewHolder, GoodsBO> {

    private BaseFragment fragment;

    public MarketListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * position indexes items directly, so callers must pass a data position; only the count and
     * voted flag are copied from the vote.
     */
    public void updateVote(int position, VoteBO vote) {
        items.get(position).setVote_count(vote.getCount());
        items.get(position).setIs_voted(vote.isVoted());
        notifyDataSetChanged();
    }


    public void updateAttention(int position, boolean isAttention) {
        items.get(position).setIs_attention(isAttention);
        notifyDataSetChanged();
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_market_list, parent, false));
    }

    public void bindGoodsViewHolder(final GoodsViewHolder holder, int position) {
        GoodsBO goodsBO = getItem(position);
        holder.ccMessageRlytStudentHeader.setItemStudentUserBO(fragment.getActivity(), goodsBO.getCreater(), goodsBO.getPretty_time());

        holder.ccItemControlbar.setItemPosition(goodsBO.getComments_count(), goodsBO.getVote_count(), goodsBO.is_voted(), position);
        holder.txvContent.setText(goodsBO.getDesc(), true);
        holder.price.setText(goodsBO.getPrice());
        holder.goodsSoldImage.setVisibility(goodsBO.isGoodsSold() ? View.VISIBLE : View.GONE);
        // An empty or null old price hides both the struck-through price and its icon together;
        // otherwise both are shown.
        if (TextUtils.isEmpty(goodsBO.getPre_price())) {
            holder.prePrice.setVisibility(View.GONE);
            holder.prePriceIcon.setVisibility(View.GONE);
        } else {
            holder.prePrice.setVisibility(View.VISIBLE);
            holder.prePrice.setText(goodsBO.getPre_price());
            holder.prePriceIcon.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(goodsBO.getContact_number())) {
            holder.contactButton.setVisibility(View.GONE);
        }else{
            holder.contactButton.setVisibility(View.VISIBLE);
            holder.contactButton.setContact(goodsBO.getContact_type(), goodsBO.getContact_number());
        }

        // Only a purchase type of exactly "integral" picks the coin icon; null or any other value
        // falls back to the RMB icon.
        if ("integral".equals(goodsBO.getPurchase_type())) {
            holder.priceIcon.setImageResource(R.drawable.ic_c_bi_red);
        }else {
            holder.priceIcon.setImageResource(R.drawable.icon_font_rmb_red);
        }

        //多图显示
        Global.showImagesFromFragment(fragment, goodsBO.getImage_list(), holder.ccMessageImgvMulti);

        holder.txvContent.setOnClickListener(new LinkTextView.LinkClickListener() {
            @Override
            public void onLinkClicked(String link) {
                LinkHandler.handleLink(link);
            }

            @Override
            public void onViewClicked(View view) {
                // A tap on the text outside a link becomes an item click with the holder's data
                // position, computed at tap time, so the base click listener must already be set.
                MarketListAdapter.this.getClickListener().onItemClick(holder.itemView, MarketListAdapter.this.getDataPosition(holder));
            }
        });

        // The more-actions button shows only for goods the current user did not post.
        holder.itemMoreControl.setVisibility(!goodsBO.isMy(fragment.getContext()) ? View.VISIBLE : View.GONE);
        // The data position is kept in the view's tag at bind time and read back on click to
        // choose which item's menu opens.
        holder.itemMoreControl.setTag(R.id.position_tag, getDataPosition(holder));
        holder.itemMoreControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MarketFragment) fragment).showItemMenu((int) view.getTag(R.id.position_tag), view);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cc_message_rlyt_student_header) ItemStudentHeader ccMessageRlytStudentHeader;
        @Bind(R.id.cc_message_txv_content)         LinkTextView      txvContent;
        @Bind(R.id.cc_message_imgv_multi)          TableLayout  ccMessageImgvMulti;
        @Bind(R.id.cc_item_controlbar)             ItemBottomControl ccItemControlbar;

        @Bind(R.id.pre_price) TextView prePrice;
        @Bind(R.id.price) TextView price;
        @Bind(R.id.price_icon) ImageView priceIcon;
        @Bind(R.id.pre_price_icon) ImageView prePriceIcon;
        @Bind(R.id.contact)                        ContactButton     contactButton;
        @Bind(R.id.goods_sold_image)
        ImageView goodsSoldImage;// 已售出标识
        @Bind(R.id.item_more_control)              ImageView itemMoreControl;

        public GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Strike-through is added once per holder to the old-price paint's flags, keeping its
            // other flags, so every goods item later bound to this holder keeps it.
            prePrice.getPaint().setFlags(prePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
