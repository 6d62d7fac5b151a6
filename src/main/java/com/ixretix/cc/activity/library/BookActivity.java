/*
 * Hosts one BookFragment that lists library search results. It starts either as a tag/keyword
 * search or as a new-book listing. The static starters put the search arguments into the intent,
 * and onCreate reads them back: from the intent on first launch, from saved state afterwards.
 * onCreate adds the fragment only on first launch and shows the keyword as the screen title.
 */
package com.ixretix.cc.activity.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class BookActivity extends BaseActivity {
    private String searchTag;
    private String searchString;
    private boolean searchNewBook;

    /**
     * The keyword is used as the fragment's search text and as the title, and the tag goes to the
     * fragment, which sends it as its index parameter.
     */
    public static void startSearchByTag(Activity activity, String tag, String keyword) {
        Intent intent = new Intent(activity, BookActivity.class);
        intent.putExtra("search_string", keyword);
        intent.putExtra("search_tag", tag);
        activity.startActivity(intent);
    }

    /**
     * No tag is put in the intent, so searchTag reads back as null, and the fragment sends the
     * keyword as a date with disp_new_book instead of running a title search.
     */
    public static void startNewBookSearch(Activity activity, String keyword) {
        Intent intent = new Intent(activity, BookActivity.class);
        intent.putExtra("search_string", keyword);
        intent.putExtra("search_new_book", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);

        initTitleView();
        setDefaultBackIcon();

        restoreSearchArgs(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here too would stack a second copy in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_book, BookFragment.newInstance(searchTag,
                    searchString, searchNewBook)).commit();
        }
        setTitle(searchString);
    }

    /**
     * Intent extras are read only on first creation; after a recreation the saved bundle is the
     * source, read with the same keys.
     */
    private void restoreSearchArgs(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            searchTag = getIntent().getStringExtra("search_tag");
            searchString = getIntent().getStringExtra("search_string");
            searchNewBook = getIntent().getBooleanExtra("search_new_book", false);
        } else {
            searchTag = savedInstanceState.getString("search_tag");
            searchString = savedInstanceState.getString("search_string");
            searchNewBook = savedInstanceState.getBoolean("search_new_book", false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("search_string", searchString);
        outState.putString("search_tag", searchTag);
    }
}
