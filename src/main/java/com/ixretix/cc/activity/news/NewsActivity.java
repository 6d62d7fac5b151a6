/*
 * Hosts a single news fragment chosen by the type tag passed through start(). The tag is kept in
 * saved state across recreation. The fragment is added only on first creation, because after that
 * the fragment manager restores it.
 */
package com.ixretix.cc.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class NewsActivity extends BaseActivity {

    private String typeTag;

    /**
     * Carries the type tag in the intent under "type_tag", which restoreType reads back.
     */
    public static void start(Activity activity, String typeTag) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("type_tag", typeTag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initTitleView();
        setDefaultBackIcon();

        restoreType(savedInstanceState);

        // On recreation the fragment manager restores the previously added fragment, so adding
        // again here would stack a second copy.
        if(savedInstanceState == null){
            initViews() ;
        }
    }

    private void restoreType(Bundle savedInstanceState) {
        if(savedInstanceState == null){
            typeTag = getIntent().getStringExtra("type_tag") ;
        }else{
            typeTag = savedInstanceState.getString("type_tag") ;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type_tag", typeTag);
    }

    private void initViews(){
        // typeTag must not be null, since a switch on a null String throws NullPointerException.
        // Any tag other than "vote", "comment" or "notice" leaves the container empty. Here the
        // comment fragment is built with initData true.
        switch (typeTag){
            case "vote":
                getSupportFragmentManager().beginTransaction().add(
                        R.id.fragment_news, NewsVoteFragment.newInstance(true, null)).commit();
                break ;
            case "comment":
                getSupportFragmentManager().beginTransaction().add(
                        R.id.fragment_news, NewsCommentFragment.newInstance(true, "comments_to_me")).commit();
                break ;
            case "notice":
                getSupportFragmentManager().beginTransaction().add(
                        R.id.fragment_news, HistoryNoticeFragment.newInstance(true)).commit();
                break ;
        }
    }

}
