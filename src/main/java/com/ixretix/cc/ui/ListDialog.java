/*
 * Provides a titled list dialog built through a Builder: the builder collects a title, string
 * items and a selection listener. create inflates the layout, fills the list and wires up item
 * clicks. Tapping an item passes its text and index to the listener, then dismisses the dialog.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.DialogListAdapter;
import com.ixretix.cc.util.DensityUtil;

public class ListDialog extends Dialog {

    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        /**
         * Default title, used unless setTitle replaces it; an empty title leaves the layout's own
         * text in place.
         */
        private String title = "选择";
        private String[] items;
        private TextView titleView;
        private ListView listView;
        private OnItemSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getString(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context, R.style.DialogList);
            dialog.setContentView(R.layout.dlg_normal_list);
            titleView = (TextView) dialog.findViewById(R.id.dlg_txv_title);
            listView = (ListView) dialog.findViewById(R.id.dlg_normal_list);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // create reads items directly, so setItems has to be called first; an empty array
            // yields a dialog with no adapter and no click handling.
            if (items.length > 0) {
                if (items.length >= 5) {
                    // Five or more items fix the list's height at 240 dp; with fewer, the layout's
                    // own height applies.
                    listView.getLayoutParams().height = DensityUtil.dip2px(context, 240.0F);

                }
                listView.setAdapter(new DialogListAdapter(context, items));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (listener != null) {
                            // Index i maps straight into items because the adapter is built from
                            // that same array.
                            listener.onItemSelected(items[i], i);
                        }
                        dialog.dismiss();
                    }
                });
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

    }

    public interface OnItemSelectListener {
        void onItemSelected(String item, int position);
    }
}
