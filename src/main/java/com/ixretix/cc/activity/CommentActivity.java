/*
 * Hosts the comment fragment for one object, identified by a source string and an object id. Both
 * arrive as intent extras and survive recreation through the saved-state bundle. The fragment
 * reads them back through getRequestParams. Back presses and emoji-panel callbacks are passed to
 * the fragment found by R.id.fragment_comment.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity
        implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    private String source;
    private String objectId;

    /**
     * Callers pass both keys, and restoreState later reads them from the intent under the same
     * names.
     */
    public static void start(Activity activity, String source, String objectId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("object_id", objectId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initToolbar();
        // This runs before the fragment's onActivityCreated loads comments, so source and objectId
        // are set when getRequestParams is first called.
        restoreState(savedInstanceState);
        setTitle("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("source", source);
        outState.putString("object_id", objectId);
    }

    /**
     * A saved bundle takes precedence over the intent, so after recreation the values from
     * onSaveInstanceState are used; a missing key gives null.
     */
    private void restoreState(Bundle savedInstanceState) {  //恢复保存的状态，没有则从intent读取
        if (savedInstanceState != null) {
            source = savedInstanceState.getString("source");
            objectId = savedInstanceState.getString("object_id");
        } else {
            source = getIntent().getStringExtra("source");
            objectId = getIntent().getStringExtra("object_id");
        }
    }

    @Override
    public void onBackPressed() {
        CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment);
        // The activity closes only when isPanelShown returns false; true means the fragment has
        // taken the back press.
        if (!commentFragment.isPanelShown()) {
            super.onBackPressed();  //返回上一个活动
        }
    }

    public Map<String, String> getRequestParams() {
        // Each call builds a new map from the current fields through an anonymous HashMap
        // subclass; null values are stored as they are.
        return new HashMap<String, String>() {{  //匿名内部类进行初始化
            put("source", source);
            put("object_id", objectId);
        }};
    }

    @Override
    public void onEmojiconBackspaceClicked(View backspaceView) {
        CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment);
        // Forwards the emoji panel's backspace to the fragment's input bar.
        commentFragment.deleteEmoji(backspaceView);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment);  //获取评论的片段
        commentFragment.insertEmoji(emojicon);  //传递emoji表情给评论片段
    }
}
