/*
 * Fills the top-subject strip above the topic list with up to four slots, each an icon and a name.
 * refresh fetches the top subjects from labelUrl with top_subject=1. An empty answer hides the
 * strip and asks the fragment to remove it as a header; otherwise the subjects are bound slot by
 * slot. A slot tap opens that subject's topic list, except the fourth slot, which opens the full
 * subject list.
 */
package com.ixretix.cc.activity.community;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.CommunitySubjectBO;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

import app.log.Logger;

/**
 * 问答: 话题列表header-专题区
 */
public class CommunityHeaderSubjectHolder {

    public static final String labelUrl = UrlConfig.getApiUrl() + "api/cc_community/subject_label/";
    @Bind({R.id.community_subject_imv_0, R.id.community_subject_imv_1, R.id.community_subject_imv_2, R.id.community_subject_imv_3})
    List<ImageView> imageViews;

    @Bind({R.id.community_subject_tv_0, R.id.community_subject_tv_1, R.id.community_subject_tv_2, R.id.community_subject_tv_3})
    List<TextView> textViews;

    @Bind({R.id.community_subject_0, R.id.community_subject_1, R.id.community_subject_2, R.id.community_subject_3})
    List<View> views;
    private View rootView;
    /**
     * Stays null until the first non-empty response arrives.
     */
    private List<CommunitySubjectBO> subjects;
    private CommunityFragment fragment;

    public CommunityHeaderSubjectHolder(CommunityFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // Global.indexTagAction is run over the four containers; onClick relies on each container
        // carrying an Integer under R.id.index_tag.
        ButterKnife.apply(views, Global.indexTagAction);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Fills one slot per view from subjects at the same index, for as many slots as there are
     * subjects.
     */
    private void bindSubjects() {

        for (int i = 0; i < views.size() && i < subjects.size(); ++i) {
            CommunitySubjectBO bo = subjects.get(i);
            textViews.get(i).setText(bo.getName());
            final int position = i;
            // If the response holds 2 subjects, only slots 0 and 1 are filled, and slots 2 and 3
            // keep whatever they showed before.
            Glide.with(fragment).load(bo.getIcon_url()).asBitmap()
                    .centerCrop().priority(Priority.HIGH).into(new BitmapImageViewTarget(imageViews.get(i)) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Uses the captured copy of i, because the anonymous target needs a final
                    // variable and must write into the same slot it was created for.
                    imageViews.get(position).setImageBitmap(resource);
                }
            });
        }
    }

    @OnClick({R.id.community_subject_0, R.id.community_subject_1, R.id.community_subject_2, R.id.community_subject_3})
    public void onClick(View v) {
        int index = (int) v.getTag(R.id.index_tag);
        // Slots 0 to 2 need subjects already loaded, with more than index entries. Slot 3 opens
        // the full subject list whatever subject it shows. Any other tag value is only logged.
        switch (index) {
            case 0:
            case 1:
            case 2:
                CommunityActivity.start(fragment.getActivity(), true, true, subjects.get(index));
                break;
            case 3:
                CommunitySubjectActivity.start(fragment.getActivity());
                break;
            default:
                Logger.error("subject index error");
                break;
        }
    }

    private void loadSubjects() {
        ListRequest request = new ListRequest<CommunitySubjectBO>(labelUrl, CommunitySubjectBO.class, null, new Response.Listener<List<CommunitySubjectBO>>() {
            @Override
            public void onResponse(List<CommunitySubjectBO> response) {
                // An empty list hides the strip and has the fragment remove it from the adapter;
                // the previous subjects are not cleared.
                if (response.size() <= 0) {
                    rootView.setVisibility(View.GONE);
                    fragment.notifyAdapter();
                } else {
                    rootView.setVisibility(View.VISIBLE);
                    subjects = response;
                    bindSubjects();
                }
            }
        }, new UrlConfig.VolleyErrorListener(fragment.getContext()) {
            // The empty override means a failed load changes nothing, and the strip keeps its last
            // content.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        request.addParam("top_subject", "1");
        fragment.addRequest(request);

    }

    public void refresh() {
        loadSubjects();
    }
}
