/*
 * Shows the result of an empty-classroom query. The room list arrives as a parcelable extra,
 * survives recreation through the saved state, and is exposed through getRooms. The intent extra
 * and the saved bundle use the same key, so restoreRooms can read from either.
 */
package com.ixretix.cc.activity.classroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.BuildingRoomBO;

import java.util.ArrayList;
import java.util.List;

public class EmptyRoomResultActivity extends BaseActivity {

    private ArrayList<BuildingRoomBO> rooms;

    public static void start(Activity activity, ArrayList<BuildingRoomBO> rooms) {
        Intent intent = new Intent(activity, EmptyRoomResultActivity.class);
        intent.putParcelableArrayListExtra("building_room_list_tag", rooms);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_room_result);
        initToolbar();
        initTitleView();
        restoreRooms(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current list out, so a recreated activity reads it from here and not from the
        // intent.
        outState.putParcelableArrayList("building_room_list_tag", rooms);
    }

    private void restoreRooms(Bundle savedInstanceState) {
        // After recreation, the saved list takes priority over the intent's. On first start the
        // list comes from the extra, and it is null if that extra was absent.
        if (savedInstanceState != null) {
            rooms = savedInstanceState.getParcelableArrayList("building_room_list_tag");
        } else {
            rooms = getIntent().getParcelableArrayListExtra("building_room_list_tag");
        }
    }

    /**
     * Returns the list restored in onCreate, which may be null when no extra was supplied.
     */
    public List<BuildingRoomBO> getRooms() {
        return rooms;
    }

}
