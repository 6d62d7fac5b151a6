/*
 * Profile screen that shows a user's basic info and lets some fields be edited. start opens it
 * from a fragment for a result, passing a UserBO. On creation the views are bound and filled, each
 * value coming from that UserBO or, when there is none, from PrefsUtil. Row taps open a hometown
 * picker, a sex option dialog or a birthday picker, or load a love-status or dorm item list.
 * uploadUserInfo sends a single changed field as a PUT. Back and home both return result -1 and
 * finish.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ItemBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.DatePickerDialog;
import com.ixretix.cc.ui.HometownPickerDialog;
import com.ixretix.cc.ui.dialog.ListDialogBuilder;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;

public class BasicInfoActivity extends BaseActivity {

    private static final String myInfoUrl = ApiConfig.getBaseUrl() + "api/account/my_info/";
    //恋爱状况，寝室
    public static final String[] apiUrls = new String[]{ApiConfig.getBaseUrl() + "api/account/love_status/",
            ApiConfig.getBaseUrl() + "api/account/dorm/"};
    /**
     * Both arrays are filled in loadUserInfo, so they are null until onCreate has run.
     */
    private String[] sexItems;
    String[] sexValues;

    private  UserBO user;
    @Bind(R.id.name_in_person_info)
    TextView name;

    @Bind(R.id.sex_in_person_info)
    TextView sex;

    @Bind(R.id.birthday_in_person_info)
    TextView birthday;

    @Bind(R.id.college_in_person_info)
    TextView college;

    @Bind(R.id.hometown_in_person_info)
    TextView home;

    @Bind(R.id.dormitory_in_person_info)
    TextView dormitory;

    @Bind(R.id.grade_in_person_info)
    TextView join_at;

    @Bind(R.id.academy_in_person_info)
    TextView major;

    @Bind(R.id.class_in_person_info)
    TextView class_in;

    @Bind(R.id.love_state_in_person_info)
    TextView loveState;

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult with the
     * given requestCode; "user_bo_tag" is the same key loadUserInfo reads.
     */
    public static void start(Fragment fragment, UserBO user, int requestCode) {
        Intent starter = new Intent(fragment.getActivity(), BasicInfoActivity.class);
        starter.putExtra("user_bo_tag", user);
        fragment.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        ButterKnife.bind(this);

        initActionBar();
        initTitle();
        // Must follow ButterKnife.bind because showUserInfo writes into the bound views.
        loadUserInfo(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void loadUserInfo(Bundle savedInstanceState) {
        sexItems = getResources().getStringArray(R.array.sex_item_array);

        sexValues = getResources().getStringArray(R.array.sex_item_array_value);
        // Saved state wins over the intent, so after recreation the user stored in
        // onSaveInstanceState is reused.
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable("user_bo_tag");
        } else {
            user = getIntent().getParcelableExtra("user_bo_tag");
        }
        // The prefs fallback applies only when user is null; a non-null user's getter is used even
        // when it returns null or "". The casts assume PrefsUtil.get returns a String for these
        // keys.
        String name = user == null ? (String) PrefsUtil.get(this, "real_name", ""):user.getReal_name();
        String college = user == null?(String) PrefsUtil.get(this, "college", ""):user.getCollege();
        String grade = user == null?(String) PrefsUtil.get(this, "join_at", ""):user.getJoin_at();
        String major = user == null?(String) PrefsUtil.get(this, "major", ""):user.getMajor();
        String class_in = user == null?(String) PrefsUtil.get(this, "class_in", ""):user.getClass_in();
        String genter = user == null?(String) PrefsUtil.get(this, "gender", ""):user.getGender();
        String birthday = user == null?(String) PrefsUtil.get(this, "birthday", ""):user.getBirthday();
        String homeTown = user == null?(String) PrefsUtil.get(this, "home", ""):user.getHome();
        String love_state = user == null?(String) PrefsUtil.get(this, "love_status", ""):user.getLove_status();
        String dorm = user == null?(String) PrefsUtil.get(this, "dorm", ""):user.getDorm();

        showUserInfo(name, genter, birthday, homeTown, love_state, dorm, college, grade, major,class_in);
    }

    private void showUserInfo(String name, String genter, String birthday, String homeTown,
                               String love_state, String dorm, String college, String grade, String major, String class_in) {

        // Null or empty values are skipped, leaving the layout's default text in place.
        if (!TextUtils.isEmpty(name)) {
            this.name.setText(name);
        }
        if (!TextUtils.isEmpty(birthday)) {
            this.birthday.setText(birthday);
        }
        if(!TextUtils.isEmpty(homeTown)){
            this.home.setText(homeTown);
        }
        if(!TextUtils.isEmpty(love_state)){
            this.loveState.setText(love_state);
        }
        if(!TextUtils.isEmpty(dorm)){
            this.dormitory.setText(dorm);
        }
        if(!TextUtils.isEmpty(college)){
            this.college.setText(college);
        }
        if(!TextUtils.isEmpty(grade)){
            this.join_at.setText(grade);
        }
        if(!TextUtils.isEmpty(major)){
            this.major.setText(major);
        }
        if(!TextUtils.isEmpty(class_in)){
            this.class_in.setText(class_in);
        }
        // Only the exact string "male" shows 男; "female", "" or null all show 女.
        this.sex.setText("male".equals(genter) ? "男" : "女");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current user, which may be null, under the key loadUserInfo reads back.
        outState.putParcelable("user_bo_tag", user);
    }

    /**
     * The listener is given api so it can tell which list arrived; no error listener is passed, so
     * a failed load shows nothing here.
     */
    private void loadItemList(String api) {
        ListRequest request = new ListRequest(Request.Method.GET,
                api, ItemBO.class,
                null,
                new ItemListLoadedListener(this, api),
                null);
        // add the request object to the queue
        addRequest(request);
    }

    @OnClick({R.id.dormitory, R.id.sex, R.id.love_state, R.id.birthday, R.id.home})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home: //籍贯
                showHometownPicker();
                break;
            case R.id.sex:
                showOptionDialog(sexItems, sex, "gender");
                break;
            case R.id.birthday:
                showBirthdayPicker();
                break;
            case R.id.love_state:
                loadItemList(apiUrls[0]);
                break;
            case R.id.dormitory:
                loadItemList(apiUrls[1]);
                break;
        }
    }

    //生日
    private void showBirthdayPicker() {
        new DatePickerDialog(BasicInfoActivity.this)
                .showPicker(new BirthdayPickedListener(this));
    }

    //籍贯
    private void showHometownPicker() {
        new HometownPickerDialog(BasicInfoActivity.this)
                .showPicker(new HometownPickedListener(this));
    }

    //选择对话框
    private void showOptionDialog(final String[] items, final TextView target, final String dbField) {
        new ListDialogBuilder(BasicInfoActivity.this)
                .setItems(items)
                .setOnItemSelectedListener(new OptionSelectedListener(this, target, items, dbField))
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // -1 equals RESULT_OK, so home and back both report success with no data.
                setResult(-1,null);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always goes through this result before finishing.
        setResult(-1,null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only on RESULT_OK is the "response_data" extra written into the dormitory text.
                if (resultCode == RESULT_OK) {
                    String response = data.getStringExtra("response_data");
                    dormitory.setText(response);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog, then sends a PUT to myInfoUrl with one parameter named by itemId;
     * failure is reported with the upload_user_info_failed string.
     */
    private void uploadUserInfo(final String itemId, final String value) {
        showLoadingDialog();
        ApiRequest<UserBO> request = new ApiRequest<>(Request.Method.PUT, BasicInfoActivity
                .myInfoUrl, UserBO.class, null,
                new UploadSuccessListener(this),
                new UploadErrorListener(this, this, R.string.upload_user_info_failed));

        request.addParam(itemId, value);
        addRequest(request);
    }
}
