/*
 * Hosts a single ColumnArticleFragment for one column, given either as a separate id and name or
 * as a parcelable ColumnBO. Both static starters put extras under the keys that loadArguments
 * reads back. onSaveInstanceState writes the same keys, so a recreated activity restores from its
 * saved bundle instead of the intent. The fragment reads the column object back through getColumn
 * to build its header.
 */
package com.ixretix.cc.activity.tings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.ColumnBO;

/**
 * Shows the articles of a column.
 */
public class ColumnArticleActivity extends BaseActivity {

    private String columnId;
    private String columnName;
    /**
     * Null when started by id and name; in that case the fragment adds no column header.
     */
    private ColumnBO columnBo;

    /**
     * Starts the activity with a column id and name.
     */
    public static void startWithIdAndName(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, ColumnArticleActivity.class);
        intent.putExtra("column_id_tag", id);
        intent.putExtra("column_name_tag", name);
        activity.startActivity(intent);
    }

    /**
     * Starts the activity with a column.
     */
    public static void startWithBo(Activity activity, ColumnBO bo) {
        Intent intent = new Intent(activity, ColumnArticleActivity.class);
        intent.putExtra("column_bo_tag", bo);
        activity.startActivity(intent);
    }

    /**
     * Read by ColumnArticleFragment.setupHeader after it casts its activity.
     */
    public ColumnBO getColumn() {
        return columnBo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_article);
        setDefaultBackIcon();
        initTitleView();
        loadArguments(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void loadArguments(Bundle savedInstanceState) {
        // A saved bundle wins over the intent because it holds the values already settled on the
        // first creation.
        if (savedInstanceState != null) {
            columnId = savedInstanceState.getString("column_id_tag");
            columnName = savedInstanceState.getString("column_name_tag");
            columnBo = savedInstanceState.getParcelable("column_bo_tag");
        } else {
            columnId = getIntent().getStringExtra("column_id_tag");
            columnName = getIntent().getStringExtra("column_name_tag");
            columnBo = getIntent().getParcelableExtra("column_bo_tag");
        }

        // a column object overrides the separate id and name
        if (columnBo != null) {
            // For example, id "12" and name "News" together with an object whose id is 7 and title
            // "Tech" end up as "7" and "Tech".
            columnId = String.valueOf(columnBo.getId());
            columnName = columnBo.getTitle();
        }
    }

    private void addFragment() {
        getSupportFragmentManager().beginTransaction().
                add(R.id.fragment_column_article, ColumnArticleFragment.newInstance(columnId, columnName, true)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("column_id_tag", columnId);
        outState.putString("column_name_tag", columnName);
        outState.putParcelable("column_bo_tag", columnBo);
    }
}
