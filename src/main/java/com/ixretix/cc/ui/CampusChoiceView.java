/*
 * A compound view that shows the selected campus and opens a list dialog of campus names when its
 * choice text is tapped. Every constructor inflates the layout into this view and wires the click,
 * so the center campus starts out selected. The dialog's selection goes to CampusChoiceCallback,
 * which receives this view. campusContent and campus are package-private, so code in this package
 * can update them, and getCampus returns the current key.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretix.cc.R;

/**
 * 校区选择框 .
 * 选择东、中校区并返回所选择项的名字和value
 *
 */
public class CampusChoiceView extends RelativeLayout implements View.OnClickListener {
    /**
     * 默认校区的name数组, 必须与{@code campusKeys}中元素位置一一对应.
     */
    private static final String[] campusNames = {"东校区", "中心校区"};

    /**
     * 默认校区的key数组, 必须与{@code campusNames}中元素位置一一对应.
     */
    static final String[] campusKeys = {"east", "center"};

    /**
     * 在此TextView中打开校区选择框.
     */
    private TextView campusChoiceView;

    /**
     * 校区选择框被关闭后, 显示被选择校区name的TextView.
     */
    TextView campusContent;

    /**
     * 当前选择的校区的key.
     */
    String campus;

    public CampusChoiceView(Context context) {
        super(context);
        initView();
    }

    public CampusChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CampusChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, the layout's children are added to this RelativeLayout,
        // which lets findViewById below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_campus_choice, this, true);
        campusChoiceView = (TextView) findViewById(R.id.campus_choice);
        campusChoiceView.setOnClickListener(this);
        campusContent = (TextView) findViewById(R.id.campus_content);
        // Both defaults use index 1, so the name on screen and the stored key stay a matching
        // pair.
        campusContent.setText(campusNames[1]);
        campus = campusKeys[1];
    }

    /**
     * 显示校区选择框并监听选择事件.
     */
    private void showCampusDialog() {
        // A new dialog is built on every tap, and its items follow the order of campusNames, so a
        // selected index maps to the same index in campusKeys.
        new ListDialog.Builder(getContext())
                .setTitle(R.string.campus_choice_title)
                .setItems(campusNames)
                .setOnItemSelectListener(new CampusChoiceCallback(this))
                .create()
                .show();
    }

    public String getCampus() {
        return campus;
    }

    @Override
    public void onClick(View v) {
        showCampusDialog();
    }
}
