/*
 * A compound view that shows the chosen transaction type and opens a list dialog of type names
 * when its choice text is tapped. Every constructor inflates the layout into this view, wires the
 * click and starts with sell selected. The selection is passed to TransactionTypeChoiceCallback,
 * which receives this view. typeContent and transactionType are package-private, so code in this
 * package can change them, and getTransactionType returns the current key.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

/**
 * 交易类型选择框 .
 * 选择出售或求购并返回所选择项的名字和value
 *
 */
public class TransactionTypeChoiceView extends RelativeLayout implements View.OnClickListener {
    /**
     * 交易类型的name数组, 必须与{@code typeKeys}中元素位置一一对应.
     */
    private static final String[] typeNames = {"出售", "求购"};

    /**
     * 交易类型的key数组, 必须与{@code typeNames}中元素位置一一对应.
     */
    static final String[] typeKeys = {"sell", "buy"};

    /**
     * 在此TextView中打开交易类型选择框.
     */
    private TextView typeChoiceView;

    /**
     * 交易类型选择框被关闭后, 显示被选择类型name的TextView.
     */
    TextView typeContent;

    /**
     * 当前选择的交易类型的key.
     */
    String transactionType;

    public TransactionTypeChoiceView(Context context) {
        super(context);
        initView();
    }

    public TransactionTypeChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TransactionTypeChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, the children are added to this view itself before the
        // lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_transaction_type_choice, this, true);
        ButterKnife.bind(this);

        typeChoiceView = (TextView) findViewById(R.id.transaction_type_choice);
        typeChoiceView.setOnClickListener(this);

        typeContent = (TextView) findViewById(R.id.transaction_type_content);
        // Index 0 is used for both the shown name and the stored key, so they start as a matching
        // pair.
        typeContent.setText(typeNames[0]);

        transactionType = typeKeys[0];
    }

    /**
     * 显示交易类型选择框并监听选择事件.
     */
    private void showTypeDialog() {
        // A fresh dialog is built on each tap, and its items follow typeNames order, so a picked
        // index maps to the same index in typeKeys.
        new ListDialog.Builder(getContext())
                .setTitle("请选择交易类型")
                .setItems(typeNames)
                .setOnItemSelectListener(new TransactionTypeChoiceCallback(this))
                .create()
                .show();
    }

    public String getTransactionType() {
        return transactionType;
    }

    @Override
    public void onClick(View v) {
        showTypeDialog();
    }
}
