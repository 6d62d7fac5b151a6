/*
 * Shows a two-wheel picker in which the first wheel lists campus names and the second lists the
 * buildings of whichever campus is selected. The constructor builds the dialog and fills both
 * wheels, starting with the buildings of the first campus; showPicker then displays it. Choosing
 * another campus swaps the second wheel's items. The confirm button hands the selected building,
 * with its campus name set, to the registered listener.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.BuildingBO;
import com.ixretix.cc.bean.BuildingCampusBO;

import java.util.ArrayList;
import java.util.List;

public class BuildingWheelDialog implements View.OnClickListener{

	private Context context;
	private Dialog dialog;
	private WheelView campusWheel;
	private WheelView buildingWheel;
	/**
	 * Read by both name builders and by onClick; the campus wheel's index points into this list,
	 * and the building wheel's index points into that campus's building list.
	 */
	private List<BuildingCampusBO> campuses;
	private BuildingSelectListener listener;
	
	public static interface BuildingSelectListener {
		
		public void onBuildingSelected(BuildingBO building);
	}
	
	public BuildingWheelDialog(Context context, List<BuildingCampusBO> campuses) {
		this.context = context;
		this.campuses = campuses;
		initViews();
	}
	
	public void showPicker() {
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	private void initViews() {
		dialog = new Dialog(context, R.style.DialogList);
		dialog.setContentView(R.layout.dlg_building_wheel_view);
		Button sure = (Button) dialog.findViewById(R.id.dlg_btn_sure);
		Button cancel = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
		sure.setOnClickListener(this);
		cancel.setOnClickListener(this);
		TextView textView = (TextView) dialog.findViewById(R.id.dlg_txv_title);
		textView.setText(R.string.dialog_building_campus_selected_building_hint);
		campusWheel = (WheelView) dialog.findViewById(R.id.section_1);
		buildingWheel = (WheelView) dialog.findViewById(R.id.section_2);
		campusWheel.setItems(getCampusNames());
		// Index 0 seeds the second wheel, so with an empty campus list it starts with no items.
		buildingWheel.setItems(getBuildingNames(0));
		
		// Refresh the building wheel whenever another campus is chosen
		campusWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				
				buildingWheel.updateItems(getBuildingNames(selectedIndex));
			}
			
		});
	}
	
	public List<String> getCampusNames() {
		
		List<String> campusNames = new ArrayList<String>();
		
		for(BuildingCampusBO campus : campuses) {
			campusNames.add(campus.getCampus_name());
		}
		
		return campusNames;
	}
	
	/**
	 * An out-of-range index yields an empty list rather than failing; with two campuses, an index
	 * of 2 returns no names.
	 */
	public List<String> getBuildingNames(int selectCampusIndex) {
		
		List<String> buildingNames = new ArrayList<String>();
		
		if(campuses.size() > selectCampusIndex) {
			
			BuildingCampusBO campusBO = campuses.get(selectCampusIndex);
			
			for(BuildingBO building : campusBO.getBuildings()) {
				buildingNames.add(building.getBuilding_name());
			}
		}
		
		return buildingNames;
	}
	
	public void setBuildingSelectListener(BuildingSelectListener listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.dlg_btn_cancel:
			dialog.dismiss();
			break;

		case R.id.dlg_btn_sure:

			// The dialog is dismissed first, so the listener runs after it has closed.
			dialog.dismiss();

			if (listener != null) {
				List<BuildingBO> buildings = campuses.get(campusWheel.getSeletedIndex()).getBuildings();
				// A campus with no buildings produces no callback at all.
				if (!buildings.isEmpty()) {
					BuildingBO bo = buildings.get(buildingWheel.getSeletedIndex()).copy();
					// The campus name comes from the campus selected at the moment of confirming,
					// so the listener gets the building together with its campus.
					bo.setCampus_name(campuses.get(campusWheel.getSeletedIndex()).getCampus_name());
					listener.onBuildingSelected(bo);
				}
			}

			break;

		default:

			break;
		}
	}
}
