/*
 * Provides the entry screen for building search. On creation it loads search pages, each carrying
 * labels, into the recycler view. A query submitted with the keyboard's search action or a tapped
 * label opens BuildingsActivity with that string as the search tag. The clear icon is visible only
 * while the field has text, and the cancel button finishes the screen.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.BuildingSearchPageRecyclerAdapter;
import com.ixretix.cc.bean.BuildingSearchBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class BuildingSearchActivity extends BaseActivity {
    private static final String searchUrl = UrlConfig.getApiUrl() + "api/buildings/search_page/";

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.clean_text_imv)
    ImageView cleanTextImv;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private BuildingSearchPageRecyclerAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_search);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new BuildingSearchPageRecyclerAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        // The pages load only after the adapter is set, so the response always has an adapter to
        // fill.
        loadSearchPages();
    }

    @OnClick(R.id.btnCancel)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.clean_text_imv)
    public void cleanTextOnClick() {
        // Setting empty text fires onTextChanged with length 0, which hides the clear icon.
        editText.setText("");
    }

    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as text
        // appears.
        cleanTextImv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnEditorAction(value = R.id.editText)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Only the search action is handled and reported as consumed, and other actions return
        // false. The text is sent as it stands, even when empty, and the field is cleared after
        // the launch.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            BuildingsActivity.start(this, editText.getText().toString());
            editText.setText("");
            ret = true;
        }
        return ret;
    }

    private void loadSearchPages() {
        // The results replace the adapter's items, and each BuildingSearchBO holds the labels that
        // openSearchResult reads.
        addRequest(new ListRequest(Request.Method.GET, searchUrl, BuildingSearchBO.class, null,
                new Response.Listener<List<BuildingSearchBO>>() {
                    @Override
                    public void onResponse(List<BuildingSearchBO> response) {
                        searchAdapter.setItems(response);
                    }
                }, new UrlConfig.VolleyErrorListener(getApplicationContext()) {
            // The override only calls super, so HTTP errors get the shared listener's handling.
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                super.onHttpError(httpError);
            }
        }));
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BuildingSearchActivity.class));
        // Fade animations replace the default transition for this launch.
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * position selects a search page and searchLabelIndex one of its labels, and that label string
     * becomes the search tag.
     */
    public void openSearchResult(int position, int searchLabelIndex) {
        BuildingSearchBO searchBO = searchAdapter.getItem(position);
        String tag = (String) searchBO.getLabels().get(searchLabelIndex);
        BuildingsActivity.start(this, tag);
    }
}
