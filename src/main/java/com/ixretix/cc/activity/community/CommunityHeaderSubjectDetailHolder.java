/*
 * Fills the subject detail header of the topic list with one subject's icon, title, description
 * and counters. The constructor binds the views and draws the subject it is given at once.
 * updateSubject then fetches a fresh copy from subjectUrl and redraws it when the response
 * arrives. A tap on the description opens the related article when there is one.
 */
package com.ixretix.cc.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.bean.CommunitySubjectBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * 问答: 话题列表header-话题详情
 */
public class CommunityHeaderSubjectDetailHolder {
    private static final String subjectUrl = UrlConfig.getApiUrl() + "api/cc_community/subject_label/";
    @Bind(R.id.subject_icon_imv)
    ImageView subjectIconImv;
    @Bind(R.id.subject_title)
    TextView subjectTitle;
    @Bind(R.id.subject_desc_txv)
    TextView subjectDescTxv;
    @Bind(R.id.page_view_txv)
    TextView pageViewTxv;
    @Bind(R.id.participations_txv)
    TextView participationsTxv;
    @Bind(R.id.subject_desc_right_imv)
    ImageView subjectDescRightImv;
    private CommunityFragment fragment;
    private View rootView;
    private CommunitySubjectBO subject;

    /**
     * subject must be non-null here, since bindSubject reads its fields right away.
     */
    public CommunityHeaderSubjectDetailHolder(CommunityFragment fragment, View root, CommunitySubjectBO subject) {
        this.fragment = fragment;
        this.rootView = root;
        this.subject = subject;
        ButterKnife.bind(this, rootView);
        bindSubject();
    }

    public View getView() {
        return rootView;
    }

    private void bindSubject() {
        Glide.with(fragment).load(subject.getIcon_url())
                .centerCrop().into(subjectIconImv);
        subjectTitle.setText(subject.getTitle());
        subjectDescTxv.setText(subject.getDesc());
        pageViewTxv.setText(subject.getPage_view());
        participationsTxv.setText(subject.getParticipations());
        // A related_article id greater than 0 shows the arrow and enables the participation text.
        // With 0, the arrow is GONE and the text is disabled.
        subjectDescRightImv.setVisibility(subject.getRelated_article() > 0 ? View.VISIBLE : View.GONE);
        participationsTxv.setEnabled(subject.getRelated_article() > 0);
    }

    private void loadSubject() {
        // The GET carries id=<subject id>. The response replaces the held subject and is drawn at
        // once; requests go through the fragment's addRequest.
        BeanRequest request = new BeanRequest<CommunitySubjectBO>(Request.Method.GET, subjectUrl, CommunitySubjectBO.class, null, new Response.Listener<CommunitySubjectBO>() {
            @Override
            public void onResponse(CommunitySubjectBO response) {
                subject = response;
                bindSubject();
            }
        }, null);
        request.addParam("id", String.valueOf(subject.getId()));
        fragment.addRequest(request);
    }

    public void updateSubject(CommunitySubjectBO subject) {
        // A null argument keeps the current subject, and a reload happens only if some subject is
        // held.
        if (subject != null)
            this.subject = subject;
        if (this.subject != null)
            loadSubject();
    }

    @OnClick(R.id.subject_desc_lly)
    public void onClick(View v) {
        // An id of 0 or less makes the tap do nothing.
        if (subject.getRelated_article() > 0)
            ArticleActivity.startById(fragment.getActivity(), subject.getRelated_article());
    }
}
