/*
 * Tracking query screen. The user picks a company from a dialog; its name is shown and its code
 * stored as the text view's tag. The user then types or scans a number and inquires. A successful
 * result with data is added to history and opens ExpressDetailActivity. History is a JSON array in
 * preferences under history_list_tag; it is read once in initViews and written back on every
 * onStop. Tapping a history entry reruns its query.
 */
package com.ixretix.cc.activity.express;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.ExpressHistoryListAdapter;
import com.ixretix.cc.bean.ExpressBO;
import com.ixretix.cc.bean.ExpressHistoryBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ExpressRequest;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

/**
 * 快递查询Fragment
 */
public class ExpressFragment extends BaseFragment {

    @Bind(R.id.history_list)
    ListView historyList;
    @Bind(R.id.express_num)
    EditText expressNumEt;
    @Bind(R.id.express_com)
    TextView expressComTxv;
    @Bind(R.id.inquire)
    Button button;

    private View rootView;
    /**
     * The same list object is passed to the adapter and serialized in onStop.
     */
    private List<ExpressHistoryBO> expressHistories;
    private ExpressHistoryListAdapter historyAdapter; // 历史记录适配器
    /**
     * Parallel arrays: entry i of com_name belongs to entry i of com_code, and the dialog position
     * relies on this.
     */
    private String[] comCodes;
    private String[] comNames;

    private ListDialog comDialog; // 选择快递公司

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating, binding and initViews run once; the view is kept and reattached later.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_express, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onStop() {
        // The history is written on each stop, so entries added during a visit survive the process
        // being killed afterwards.
        super.onStop();
        // 保存历史记录
        PrefsUtil.put(getActivity(), "history_list_tag", JSON.toJSONString(expressHistories));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initViews() {
        comCodes = getResources().getStringArray(R.array.com_code);
        comNames = getResources().getStringArray(R.array.com_name);

        // The first company is preselected, so both arrays must be non-empty.
        expressComTxv.setText(comNames[0]);
        expressComTxv.setTag(R.id.express_com_code, comCodes[0]);

        // "[]" is the default, so a first run yields an empty list rather than null.
        expressHistories = JSON.parseArray(PrefsUtil.get(getActivity(), "history_list_tag", "[]").toString(), ExpressHistoryBO.class);
        historyAdapter = new ExpressHistoryListAdapter(getActivity(), expressHistories);
        historyList.setAdapter(historyAdapter);

        // 创建Dialog
        comDialog = new ListDialog.Builder(getActivity())
                .setItems(comNames)
                .setTitle(R.string.dialog_list_select_express_com_hint)
                .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String data, int position) {
                        expressComTxv.setText(data);
                        // The dialog items are comNames, so choosing position 2 shows comNames[2]
                        // and stores comCodes[2] as the tag.
                        expressComTxv.setTag(R.id.express_com_code, comCodes[position]);
                    }
                })
                .create();
    }

    @OnClick(R.id.express_com_click)
    public void comOnClick(View v) {
        comDialog.show();
    }

    @OnItemClick(R.id.history_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position indexes expressHistories directly, so the adapter must show that
        // list in the same order.
        queryExpress(expressHistories.get(position));// 重新查询
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.express_num)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables the button. Text that grew without replacing characters (before ==
        // 0) enables it. Typing "1" into an empty field gives length 1 and before 0, so the button
        // turns on. Deleting one character of "123" gives before 1, so the state is left as it
        // was.
        if (s.length() == 0) {
            button.setEnabled(false);
        } else if (s.length() > 0 && before == 0) {
            button.setEnabled(true);
        }
    }

    @OnClick(R.id.inquire)
    public void inquireOnClick(View v) {
        // The company code comes from the tag set at startup or by the dialog; the name and number
        // come from the visible text.
        queryExpress(new ExpressHistoryBO((String) expressComTxv.getTag(R.id.express_com_code),
                expressComTxv.getText().toString(),
                expressNumEt.getText().toString()));
    }

    // 打开扫描界面扫描条形码或二维码
    @OnClick(R.id.scanning)
    public void scanningOnClick(View v) {
        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
        // The request code 111 must match the check in onActivityResult.
        startActivityForResult(openCameraIntent, 111);
    }

    // 查询快递
    public void queryExpress(final ExpressHistoryBO history) {
        // Success with data records history and opens the detail screen. Success without data
        // shows express_data_error. A failure shows the server's reason. An HTTP error only hides
        // the loading hint.
        ExpressRequest request = new ExpressRequest(
                new Response.Listener<ExpressBO>() {
                    @Override
                    public void onResponse(ExpressBO response) {
                        hideLoading(); // 隐藏加载提示
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                historyAdapter.addHistory(history); // 加入查询历史记录
                                ExpressDetailActivity.start(getActivity(), response, history); // 查看路由追踪
                            } else {
                                showFormattedMessage(R.string.express_data_error); // 未收集物流数据
                            }
                        } else {
                            showMessage(response.getReason());
                        }
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.querying_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                ExpressFragment.this.hideLoading(); // 隐藏加载提示
            }
        });
        // The company code and tracking number are set before the request is queued.
        request.setCompany(history.getComCode());
        request.setTrackingNumber(history.getExpressCode());
        startRequest(R.string.upload_querying, request); // 开始加载
        addRequest(request); // 加入消息队列
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描二维码/条码回传
        if (requestCode == 111 && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 carries the decoded text in result_string, and 2 means decoding
                // failed. Other values are ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // 判断是不是数字
                    if (result != null && Global.isNumeric(result)) {
                        // Only numeric text is accepted, and the cursor is moved to its end.
                        expressNumEt.setText(result);
                        expressNumEt.setSelection(result.length());
                    } else {
                        showMessage("不是合法的快递单号");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showMessage("解析二维码失败");
                }
            }
        }
    }
}
