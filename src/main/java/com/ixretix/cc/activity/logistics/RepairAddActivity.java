package com.ixretix.cc.activity.logistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RepairDetailBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * 添加报修
 */
public class RepairAddActivity extends BaseActivity implements View.OnClickListener {
    static final String repairUrl = UrlConfig.getApiUrl() + "api/logistics/repair/";

    private EditText edtName, edtPhone, edtContent;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RepairAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        edtName = (EditText) findViewById(R.id.edt_repair_name);
        edtPhone = (EditText) findViewById(R.id.edt_repair_phone);
        edtContent = (EditText) findViewById(R.id.edt_repair_content);
        findViewById(R.id.btn_repair_submit).setOnClickListener(this);
        initTitleView();
        setDefaultBackIcon();
    }

    @Override
    public void onClick(View v) {
        String name = edtName.getText().toString(), phone = edtPhone.getText().toString(),
                content = edtContent.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(content)) {
            showFormattedToast(R.string.repair_empty_hint);
            return;
        }
        BeanRequest<RepairDetailBO> request = new BeanRequest<>(Request.Method.POST, repairUrl, RepairDetailBO.class,
                null, new Response.Listener<RepairDetailBO>() {
            @Override
            public void onResponse(RepairDetailBO response) {
                dismissLoading();
                showFormattedToast(R.string.repair_add_successful);
                finish();
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                dismissLoading();
            }
        });
        request.addParam("name", name);
        request.addParam("phone_number", phone);
        request.addParam("content", content);
        showLoadingForRequest(R.string.upload_hint, request);
        addRequest(request);
    }
}
