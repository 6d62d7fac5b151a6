/*
 * Builds the toolbox menu from three parallel static arrays indexed by list position: key, label
 * and icon. Positions whose key is empty become 20dp spacer bars in the wide_divider colour, use
 * view type 0 and cannot be clicked. Every other position inflates item_toolbox_list through a
 * holder cached in the view's tag. Callers turn a tapped position into its feature with
 * getItemKey.
 */
package com.ixretix.cc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.util.DensityUtil;

/**
 * 工具箱fragment中用作列表显示的ListView适配器
 *
 */
public class ToolboxListViewAdapter extends BaseAdapter {
    /**
     * listView中包含的所有功能项对应的键
     * 如果存在{@code key}对应的{@code value}为空,
     * 则在列表中显示为一行空白区域, 用作分割
     */
    private static final String[] itemKeys = {"",
            "lesson",
            "classroom",
            "",
            "campus_phone",
            "qdu_information",
            "",
            "express"
    };
    /**
     * Must match itemKeys in length and order, because getCount uses this length while getView and
     * getItemViewType index itemKeys at the same positions.
     */
    private static final String[] itemNames = {"",
            "课程表",
            "空教室",
            "",
            "校内电话",
            "青大必知",
            "",
            "快递查询",
    };
    /**
     * At spacer positions the icon is 0, and getView never reads it there because it only reads
     * icons for non-empty keys.
     */
    private static final int[] itemIcons = {0,
            R.drawable.icon_font_shizhong,
            R.drawable.icon_font_fangzi,
            0,
            R.drawable.icon_font_shouji,
            R.drawable.icon_font_bangzhuyufankui,
            0,
            R.drawable.icon_font_wuliu
    };

    private Context context;
    private LayoutInflater inflater;

    /**
     * The fragment must already be attached to an activity, since getActivity supplies both the
     * context and the inflater.
     */
    public ToolboxListViewAdapter(BaseFragment fragment) {
        context = fragment.getActivity();
        inflater = fragment.getActivity().getLayoutInflater();
    }

    /**
     * Spacer positions return an empty string, and a position outside 0..7 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getItemKey(int position) {
        return itemKeys[position];
    }

    @Override
    public int getCount() {
        // key与name的个数应该是一样的
        return itemNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        // The type decides which shape convertView has, since the list recycles a view only into a
        // position of the same type.
        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView == null) {
                // A spacer is a bare View with no holder, so a recycled spacer needs no update
                // because every spacer looks the same.
                convertView = new View(context);
                AbsListView.LayoutParams layoutParams;
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                            DensityUtil.dip2px(context, 20.0F));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.wide_divider));
                convertView.setLayoutParams(layoutParams);
            }
        } else {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_toolbox_list, group, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // The divider line shows only when the next position is a real row. At position 1 the
            // next key is classroom, so it shows. At position 2 the next key is empty, and at
            // position 7 there is no next position, so in both cases it is hidden.
            if (position + 1 < itemKeys.length && !TextUtils.isEmpty(itemKeys[position + 1])) {
                holder.view.setVisibility(View.VISIBLE);  // 存在再显示 分割线
            } else {
                holder.view.setVisibility(View.GONE);  // 不存在隐藏 分割线
            }
            holder.itemName.setText(itemNames[position]);
            holder.itemIcon.setImageResource(itemIcons[position]);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The values 0 and 1 must stay within the range set by getViewTypeCount, which returns 2.
        return TextUtils.isEmpty(itemKeys[position]) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * key为空的项不可被点击
     *
     * @param position 位置
     * @return 可否点击
     */
    @Override
    public boolean isEnabled(int position) {
        // Spacer positions return false, so taps on them are ignored, while real rows fall back to
        // BaseAdapter's default.
        return TextUtils.isEmpty(itemKeys[position]) ? false : super.isEnabled(position);
    }

    /**
     * listView中的元素容器.
     */
    public static final class ViewHolder {
        /**
         * 工具名字
         */
        @Bind(R.id.item_name)
        TextView itemName;

        /**
         * 工具图标
         */
        @Bind(R.id.item_icon)
        ImageView itemIcon;

        /**
         * 工具之间的分割线
         */
        @Bind(R.id.action_divider)
        View view;

        /**
         * 构造方法.
         *
         * @param itemView 该元素容器对应的View
         */
        public ViewHolder(View itemView) {
            // Fills the three annotated fields from itemView, so the layout must contain all three
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
