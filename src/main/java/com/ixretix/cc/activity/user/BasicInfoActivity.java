/*
 * A screen for viewing and editing the signed-in user's profile. On creation it takes a user
 * object from saved state or the launching intent and shows its fields, falling back to values
 * cached in UserPrefs when there is no object. Tapping a row opens a picker or choice dialog; the
 * chosen value is written to the view at once and sent with a PUT, and the returned user is
 * cached. Activity and club lists are edited in UserListInfoActivity and come back through
 * onActivityResult as JSON. The toolbar menu offers a refresh of student-system data, a
 * phone-number change and a password change, each of which ends in a network call or a logout.
 */
package com.ixretix.cc.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.account.ChangePasswordActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.ItemBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.ActionPopupMenu;
import com.ixretix.cc.ui.CityPickerDialog;
import com.ixretix.cc.ui.DatePickerDialog;
import com.ixretix.cc.ui.DialogJwAuth;
import com.ixretix.cc.ui.DialogUpdatePhone;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.ParamStringRequest;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class BasicInfoActivity extends BaseActivity {

    /**
     * The order is relied on: fetchLookupItems compares its url with entry 0 for love status and
     * entry 1 for dormitory, and onClick passes these same entries, so the equality check always
     * matches the string that was sent.
     */
    public static final String[] lookupUrls = new String[]{
            UrlConfig.getApiUrl() + "api/account/love_status/",
            UrlConfig.getApiUrl() + "api/account/dorm/",
    };

    /**
     * 完善个人信息
     */
    private static final String myInfoUrl = UrlConfig.getApiUrl() + "api/account/my_info/";
    /**
     * Endpoint for the phone-number change PUT; it takes phone_number and auth_code.
     */
    private static final String changePhoneUrl = UrlConfig.getApiUrl() + "api/account/change_phone_number/";
    /**
     * Endpoint shared by updateJwInfo and submitJwAuth; both POST here and expect a UserBO back.
     */
    private static final String refreshStudentInfoUrl = UrlConfig.getApiUrl() + "api/account/refresh_student_info/";

    /* 基本信息控件 */
    @Bind(R.id.dormitory_in_person_info)
    TextView dormitory; // 宿舍
    @Bind(R.id.love_state_in_person_info)
    TextView loveState; // 恋爱状态
    @Bind(R.id.birthday_in_person_info)
    TextView birthday; // 生日
    @Bind(R.id.name_in_person_info)
    TextView name; // 姓名
    @Bind(R.id.sex_in_person_info)
    TextView sex; // 性别
    @Bind(R.id.hometown_in_person_info)
    TextView home; // 家乡
    @Bind(R.id.college_in_person_info)
    TextView college; // 学院
    @Bind(R.id.grade_in_person_info)
    TextView join_at;
    @Bind(R.id.academy_in_person_info)
    TextView major;
    @Bind(R.id.class_in_person_info)
    TextView class_in;
    @Bind(R.id.activities_info)
    TextView activities_info;
    @Bind(R.id.fonds_info)
    TextView fonds_info;
    @Bind(R.id.mask_view)
    View mMaskView;

    /**
     * Display labels for the gender dialog. sexValues holds the value uploaded for the same index,
     * so the two resource arrays must have the same length and order.
     */
    private String[] sexItems; // 性别: item
    private String[] sexValues; // 性别: 值

    /* 引用user对象 */
    private UserBO user;

    /**
     * Launches the screen for a result, so the calling fragment gets the code set in canFinish.
     * The user travels as the "user_bo_tag" parcelable extra, the same key that loadUser and
     * onSaveInstanceState use.
     */
    public static void start(Fragment fragment, UserBO user, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BasicInfoActivity.class);
        intent.putExtra("user_bo_tag", user);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind so that view lookups succeed,
     * and loadUser runs last because it writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        ButterKnife.bind(this);
        // 默认加载导航图标resId
        setDefaultBackIcon();
        // 标题
        initTitleView();
        // 加载user
        loadUser(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic_info_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item with id refresh opens the account popup menu; it does not reload the displayed
     * fields.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                showAccountMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The gender arrays are loaded here, before any dialog can be opened. Saved state wins over
     * the intent so that a recreated activity keeps its object. user may still be null, and
     * refreshUserInfo then reads every field from UserPrefs instead.
     */
    private void loadUser(Bundle savedInstanceState) {
        sexItems = getResources().getStringArray(R.array.sex_item_array);
        sexValues = getResources().getStringArray(R.array.sex_item_array_value);

        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable("user_bo_tag");
        } else {
            user = getIntent().getParcelableExtra("user_bo_tag");
        }

        refreshUserInfo(user);
    }

    /**
     * Each value is written only when it is non-empty, so a missing field keeps whatever text the
     * layout or an earlier call left. Gender arrives as a code: "male" shows 男 and "female" shows
     * 女. Any other value, including null, leaves the sex view unchanged.
     */
    private void showUserFields(String realName, String genderValue, String birthdayValue, String homeValue,
                                String loveStatusValue, String dormValue, String collegeValue, String joinAt,
                                String major, String classIn) {
        setTextIfPresent(realName, name);
        setTextIfPresent(birthdayValue, birthday);
        setTextIfPresent(homeValue, home);
        setTextIfPresent(loveStatusValue, loveState);
        setTextIfPresent(dormValue, dormitory);
        setTextIfPresent(collegeValue, college);
        setTextIfPresent(joinAt, join_at);
        setTextIfPresent(major, this.major);
        setTextIfPresent(classIn, class_in);

        if ("male".equals(genderValue)) {
            setTextIfPresent("男", sex);
        } else if ("female".equals(genderValue)) {
            setTextIfPresent("女", sex);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so neither clears the target.
     */
    private void setTextIfPresent(String value, TextView target) {
        if (!TextUtils.isEmpty(value)) {
            target.setText(value);
        }
    }

    /**
     * Saves the user field as it currently stands. Dialog edits change only the views and the
     * server copy; the activity and fonds results are the only edits that also write into this
     * object.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_bo_tag", user);
    }

    /**
     * GETs a list of items, turns their titles into a string array in server order and opens a
     * choice dialog keyed "love_status" or "dorm". For example, three returned items give a
     * three-entry dialog, and an empty list gives an empty one. The error listener is null, so a
     * failed request opens nothing.
     */
    private void fetchLookupItems(final String url) {
        addRequest(new ListRequest(Request.Method.GET, url, ItemBO.class, null,
                new Response.Listener<List<ItemBO>>() {

                    @Override
                    public void onResponse(List<ItemBO> response) {
                        int size = response.size();
                        String[] items = new String[size];
                        for (int i = 0; i < size; i++) {
                            items[i] = response.get(i).getTitle();
                        }

                        // Chooses the target by comparing url with the lookupUrls entries using
                        // equals. A url matching neither entry produces no dialog.
                        if (url.equals(lookupUrls[0])) {
                            showChoiceDialog(items, loveState, "love_status");
                        } else if (url.equals(lookupUrls[1])) {
                            showChoiceDialog(items, dormitory, "dorm");
                        }
                    }
                }, null));
    }

    /**
     * Dispatches row taps. The fonds and activities rows open UserListInfoActivity with request
     * codes 2002 and 2001, and onActivityResult uses those codes to tell which list came back.
     */
    @OnClick({R.id.dormitory, R.id.sex, R.id.love_state, R.id.birthday, R.id.home, R.id.activities, R.id.fonds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                showHometownPicker();
                break;
            case R.id.sex:
                showChoiceDialog(sexItems, sex, "gender");
                break;
            case R.id.birthday:
                showBirthdayPicker();
                break;
            case R.id.love_state:
                fetchLookupItems(lookupUrls[0]);
                break;
            case R.id.dormitory:
                fetchLookupItems(lookupUrls[1]);
                break;
            case R.id.fonds:
                UserListInfoActivity.start(this, 3, user, 0, 2002);
                break;
            case R.id.activities:
                UserListInfoActivity.start(this, 3, user, 1, 2001);
                break;
        }
    }

    /**
     * A chosen date string is written straight into the birthday view and uploaded under the key
     * "birthday".
     */
    private void showBirthdayPicker() {
        new DatePickerDialog(this)
                .setOnDateSelectListener(new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String result) {
                        birthday.setText(result);
                        uploadUserInfo("birthday", result);
                    }
                });
    }

    /**
     * The selected area string is shown and uploaded under "home".
     */
    private void showHometownPicker() {
        new CityPickerDialog(this)
                .setOnAreaSelectedListener(new CityPickerDialog.OnAreaSelectedListener() {
                    @Override
                    public void onAreaSelected(String area) {

                        home.setText(area);
                        uploadUserInfo("home", area);
                    }
                });
    }

    /**
     * Shows items in a list dialog. On selection the view shows items[position]. For gender, the
     * uploaded value is sexValues[position], so choosing position 1 shows sexItems[1] and sends
     * sexValues[1]. Every other key uploads the selected title text itself.
     */
    private void showChoiceDialog(final String[] items, final TextView view, final String key) {
        new ListDialog
                .Builder(this)
                .setItems(items)
                .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String selectedItem, int position) {
                        view.setText(items[position]);
                        if ("gender".equals(key)) {
                            uploadUserInfo(key, sexValues[position]);
                        } else {
                            uploadUserInfo(key, selectedItem);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Request codes: 1 puts a returned "response_data" string into the dormitory view; 1000 comes
     * from ChangePasswordActivity launched from the account menu; 2001 and 2002 come from the
     * activities and fonds lists opened in onClick. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    String text = data.getStringExtra("response_data");
                    dormitory.setText(text);
                }
            }
            break;
            case 1000: {
                if (resultCode == RESULT_OK) {
                    // After a successful password change, push is registered again with the
                    // account string "*" and the user is logged out.
                    XGPushManager.registerPush(this, "*");
                    Global.logout(this);
                }
            }
            break;
            case 2001: {
                if (resultCode == RESULT_OK && data != null) {
                    // The returned JSON is written to the in-memory user (when there is one) and
                    // to UserPrefs, so a later refreshUserInfo with or without a user shows the
                    // same list, and it is then rendered as a short summary.
                    String jsonStr = data.getStringExtra("result_data_tag");
                    if (user != null) {
                        user.setActivities(jsonStr);
                    }
                    UserPrefs.putValue(this, "activities", jsonStr);
                    showTopItems(jsonStr, activities_info);
                }
            }
            break;
            case 2002: {
                if (resultCode == RESULT_OK && data != null) {
                    String jsonStr = data.getStringExtra("result_data_tag");
                    if (user != null) {
                        user.setFonds(jsonStr);
                    }
                    UserPrefs.putValue(this, "fonds", jsonStr);
                    showTopItems(jsonStr, fonds_info);
                }
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Sends a PUT to myInfoUrl carrying one key=value parameter. On success the returned user is
     * cached through UserPrefs.saveUser; the views are not redrawn, because the caller already
     * wrote the new text. On an HTTP error the loading indicator is hidden and the view keeps the
     * new text. The error listener is built with the upload_user_info_failed string.
     */
    private void uploadUserInfo(String key, String value) {
        showLoading();
        BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.PUT, myInfoUrl, UserBO.class, null,
                new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO response) {
                        dismissLoading();
                        UserPrefs.saveUser(response, BasicInfoActivity.this);
                    }
                },
                new UrlConfig.VolleyErrorListener(this, R.string.upload_user_info_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO httpError) {
                        dismissLoading();
                    }
                });
        request.addParam(key, value);
        addRequest(request);
    }

    /**
     * Sets RESULT_OK whenever the screen closes through this hook, whether or not anything was
     * edited, and returns true.
     */
    @Override
    public boolean canFinish() {
        final int RESULT = RESULT_OK;
        setResult(RESULT);
        return true;
    }

    /*
      tag、tag、tag...
     */
    private void showTopItems(String itemJsonStr, TextView targetView) {
        // Parses a JSON array of items and shows up to three titles, each followed by 、, then
        // swaps the last 、 for "...". Titles A, B, C, D give "A、B、C...", and a single title A
        // gives "A...". A null result or an empty list clears the view.
        List<ItemBO> items = JSON.parseArray(itemJsonStr, ItemBO.class);
        if (items != null && items.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Caps the count at three: size 5 gives 3, size 2 gives 2.
            int len = items.size() < 3 ? items.size() : 3;
            for (int i = 0; i < len; i++) {
                builder.append(items.get(i).getTitle()).append("、");
            }
            // Replaces the final one-character separator. This is safe because the list is
            // non-empty here, so at least one 、 has been appended.
            builder.replace(builder.length() - 1, builder.length(), "...");
            targetView.setText(builder.toString());
        } else {
            targetView.setText(null);
        }
    }

    /**
     * Builds a popup on the toolbar with three entries: refresh student-system data, change phone
     * number, and change password. The password entry uses request code 1000, which
     * onActivityResult handles. mMaskView is passed to the menu as its dim view.
     */
    private void showAccountMenu() {
        ActionPopupMenu menu = new ActionPopupMenu(getToolbar(), this)
                .setDimView(mMaskView)
                .addItem(R.drawable.icon_font_user, "更新教务信息", new ActionPopupMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(View view) {
                        updateJwInfo();
                    }
                });
        menu.addItem(R.drawable.ic_font_phone, "修改手机号", new ActionPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view) {
                showChangePhoneDialog();
            }
        });
        menu.addItem(R.drawable.ic_font_password, "修改账户密码", new ActionPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view) {
                ChangePasswordActivity.startForResult(BasicInfoActivity.this, 1000);
            }
        });
        menu.show();
    }

    /**
     * The dialog collects a phone number and an auth code and hands both to changePhoneNumber.
     */
    private void showChangePhoneDialog() {
        DialogUpdatePhone.Builder builder = new DialogUpdatePhone.Builder(this)
                .setTitle(R.string.change_phone_number)
                .setConfirmListener(new DialogUpdatePhone.ConfirmListener() {
                    @Override
                    public void onConfirm(String phoneNumber, String authCode) {
                        changePhoneNumber(phoneNumber, authCode);
                    }
                });
        builder.create().show();
    }

    /**
     * Collects student id, password, session value, verification code and a save flag, then passes
     * them all to submitJwAuth. updateJwInfo opens this dialog when its simpler request fails.
     */
    private void showJwAuthDialog() {
        DialogJwAuth.Builder builder = new DialogJwAuth.Builder(this)
                .setTitle(R.string.title_activity_basic_info)
                .setOnSubmitListener(new DialogJwAuth.OnSubmitListener() {
                    @Override
                    public void onSubmit(String studentIdValue, String passwordValue, String jsessionValue, String verifyCodeValue, boolean save) {
                        submitJwAuth(studentIdValue, passwordValue, jsessionValue, verifyCodeValue, save);
                    }
                });
        builder.create().show();
    }

    /**
     * POSTs the credentials to refreshStudentInfoUrl; is_save=1 is added only when save is true.
     * On success the returned user is cached and redrawn; on an HTTP error the server's message is
     * shown as a toast.
     */
    private void submitJwAuth(String studentId, String password, String jsession, String verifyCode, boolean save) {
        showLoadingMessage(R.string.update_auth_jw_hint);
        BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.POST, refreshStudentInfoUrl, UserBO.class, null,
                new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO response) {
                        UserPrefs.saveUser(response, BasicInfoActivity.this);
                        dismissLoading();
                        refreshUserInfo(response);
                    }
                },
                new UrlConfig.VolleyErrorListener(this) {
                    @Override
                    public void onHttpError(HttpErrorBO httpError) {
                        dismissLoading();
                        if (httpError != null) {
                            showToast(httpError.getContent());
                        }
                    }
                });
        request.addParam("password", password);
        request.addParam("student_id", studentId);
        request.addParam("verify_code", verifyCode);
        request.addParam("jsession", jsession);
        if (save) {
            request.addParam("is_save", "1");
        }
        // Ten-second timeout with zero retries (backoff 1.0), so a slow or failed submission is
        // never sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        // Tagged with the class name rather than added plainly, unlike the other requests here.
        addRequestWithTag(request, getClass().getName());
    }

    /**
     * First attempt at refreshing student-system data, sending only info=1. On success it caches
     * the user, shows a success toast and redraws. On an HTTP error with a body it shows the
     * message and opens the credential dialog, which leads to submitJwAuth.
     */
    private void updateJwInfo() {
        showLoadingMessage(R.string.update_auth_jw_hint);
        BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.POST, refreshStudentInfoUrl, UserBO.class, null,
                new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO response) {
                        UserPrefs.saveUser(response, BasicInfoActivity.this);
                        dismissLoading();
                        showToast(getString(R.string.update_user_jw_info_success));
                        refreshUserInfo(response);
                    }
                },
                new UrlConfig.VolleyErrorListener(this) {
                    @Override
                    public void onHttpError(HttpErrorBO httpError) {
                        dismissLoading();
                        if (httpError != null) {
                            showToast(httpError.getContent());
                            showJwAuthDialog();
                        }
                    }
                });
        request.addParam("info", "1");
        addRequest(request);
    }

    /**
     * PUTs the new number and auth code. On success the number is stored in UserPrefs under both
     * "phone_number" and "username"; the user field and the views are left unchanged.
     */
    private void changePhoneNumber(final String phoneNumber, String authCode) {
        showLoadingMessage(R.string.change_phone_number_hint);
        ParamStringRequest request = new ParamStringRequest(Request.Method.PUT, changePhoneUrl, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        showToast(getString(R.string.update_phone_number_success));
                        UserPrefs.putValue(BasicInfoActivity.this, "phone_number", phoneNumber);
                        UserPrefs.putValue(BasicInfoActivity.this, "username", phoneNumber);
                    }
                },
                new UrlConfig.VolleyErrorListener(this) {
                    @Override
                    public void onHttpError(HttpErrorBO httpError) {
                        dismissLoading();
                        if (httpError != null) {
                            showToast(httpError.getContent());
                        }
                    }
                });
        request.addParam("phone_number", phoneNumber);
        request.addParam("auth_code", authCode);
        addRequest(request);
    }

    /**
     * For each field, uses the getter on the given user when it is non-null, and otherwise reads
     * UserPrefs under the matching key with "" as the default. Empty results are then skipped by
     * setTextIfPresent. Callers pass loadUser's object or a fresh server response.
     */
    public void refreshUserInfo(UserBO user) {
        showUserFields(user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "real_name", "") : user.getReal_name(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "gender", "") : user.getGender(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "birthday", "") : user.getBirthday(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "home", "") : user.getHome(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "love_status", "") : user.getLove_status(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "dorm", "") : user.getDorm(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "college", "") : user.getCollege(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "join_at", "") : user.getJoin_at(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "major", "") : user.getMajor(),
                user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "class_in", "") : user.getClass_in());
        // The activities and fonds values are JSON strings, rendered by showTopItems as at most
        // three titles.
        showTopItems(user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "activities", "") : user.getActivities(), activities_info);
        showTopItems(user == null ? (String) UserPrefs.getValue(BasicInfoActivity.this, "fonds", "") : user.getFonds(), fonds_info);
    }
}
