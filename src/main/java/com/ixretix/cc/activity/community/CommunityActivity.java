/*
 * Shows a community feed screen, which can be scoped to one subject, with a CommunityFragment in
 * fragment_community and an add button. start packs three values into extras; readState takes them
 * from saved state when the activity is recreated, or from the intent on first launch, and
 * onSaveInstanceState writes them back under the same keys. onCreate binds the views before
 * initViews touches the button, and it adds the fragment only on first launch. The button asks
 * that fragment to open an editor for the current subject.
 */
package com.ixretix.cc.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.CommunitySubjectBO;

public class CommunityActivity extends BaseActivity {

    @Bind(R.id.fab_found_add)
    FloatingActionButton floatingActionButton;
    private boolean hasAddFloatButton;
    private CommunitySubjectBO subjectBO;
    private boolean isSubject;

    /**
     * These extra keys must match the ones readState and onSaveInstanceState use, or the values
     * come back as false or null.
     */
    public static void start(Activity ctx, boolean hasAddFloatButton, boolean isSubject, CommunitySubjectBO subjectBO) {
        Intent intent = new Intent(ctx, CommunityActivity.class);
        intent.putExtra("is_subject_tag", isSubject);
        intent.putExtra("has_add_float_btn_tag", hasAddFloatButton);
        intent.putExtra("subject_BO_tag", subjectBO);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        initTitleView();
        setDefaultBackIcon();
        // This must run before initViews, which dereferences floatingActionButton.
        ButterKnife.bind(this);
        readState(savedInstanceState);
        initViews();
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addCommunityFragment();
        }
    }

    private void readState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            hasAddFloatButton = savedInstanceState.getBoolean("has_add_float_btn_tag", false);
            subjectBO = savedInstanceState.getParcelable("subject_BO_tag");
            isSubject = savedInstanceState.getBoolean("is_subject_tag", false);
        } else {
            hasAddFloatButton = getIntent().getBooleanExtra("has_add_float_btn_tag", false);
            subjectBO = getIntent().getParcelableExtra("subject_BO_tag");
            isSubject = getIntent().getBooleanExtra("is_subject_tag", false);
        }
    }

    private void initViews() {
        // The title uses the subject's name whenever subjectBO is non-null.
        if (isSubject && subjectBO != null || (subjectBO != null)) {
            setTitle(subjectBO.getName());
        }
        // The button's visibility depends only on the flag passed to start, so a screen without it
        // never reaches onClick.
        floatingActionButton.setVisibility(hasAddFloatButton ? View.VISIBLE : View.GONE);
        floatingActionButton.setBackgroundTintList(getResources().getColorStateList(R.color.selector_fab_color));
    }

    private void addCommunityFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_community, CommunityFragment.newSubjectInstance(true, isSubject, subjectBO, isSubject)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("subject_BO_tag", subjectBO);
        outState.putBoolean("has_add_float_btn_tag", hasAddFloatButton);
        outState.putBoolean("is_subject_tag", isSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears floatingActionButton through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.fab_found_add)
    public void onClick(View v) {
        // Without a subject the tap does nothing. The cast assumes fragment_community holds the
        // CommunityFragment added in onCreate.
        if (subjectBO != null) {
            ((CommunityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_community))
                    .openEditor(subjectBO.getId(), true);
        }
    }

}
