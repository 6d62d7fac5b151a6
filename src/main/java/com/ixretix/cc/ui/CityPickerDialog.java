/*
 * Shows a two-wheel dialog for picking a province and then a city, using the cities.txt asset as
 * JSON with a provinces array and a citys array. The constructor builds the dialog and shows it at
 * once. Choosing a province refilters the city wheel. The confirm button passes the two
 * selections, joined by a space, to the listener, which can only be set after the dialog is
 * already visible.
 */
package com.ixretix.cc.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ixretix.cc.R;
import com.ixretix.cc.util.FileUtil;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择弹出框
 */
public class CityPickerDialog implements View.OnClickListener {
	private Context context;
	private Dialog dialog;
	private WheelView provinceWheel, cityWheel;
	private OnAreaSelectedListener listener;
	/**
	 * Raw asset text, kept so the province listener can parse it again on each selection; stays
	 * null if reading the asset fails.
	 */
	String citiesJson = null;
	JSONObject cityData;
	String provinces[];

	public CityPickerDialog(Context context) {
		this.context = context;
		initViews();
		show();
	}

	private void show() {
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void initViews() {

		dialog = new Dialog(context, R.style.DialogList);

		dialog.setContentView(R.layout.home_wheel_view);
		Button btnSure = (Button) dialog.findViewById(R.id.dlg_btn_sure);
		Button btnCancel = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		provinceWheel = (WheelView) dialog.findViewById(R.id.province);
		cityWheel = (WheelView) dialog.findViewById(R.id.city);

		//载入省份信息
		try {
			citiesJson = FileUtil.readStream(context.getAssets().open("cities.txt"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		loadProvinces(citiesJson,provinceWheel);
		//绑定省份选择器的监听器
		bindCityListener(cityWheel);

		//第一次进入重置城市选择器内容
		String city[] = {"北京市"};
		// The city wheel starts with this single fixed entry until a province is selected.
		cityWheel.setItems(Arrays.asList(city));
	}

	private void loadProvinces(String json,WheelView wheel) {
		JSONArray provinceJsonArr;
		JSONObject province;

		try {
			cityData = new JSONObject(json);
			provinceJsonArr = (JSONArray) cityData.get("provinces");
			int i = provinceJsonArr.length();
			provinces = new String[i];
			for (int j = 0; j < i; j++) {
				province = (JSONObject) provinceJsonArr.get(j);
				// Names are stored in array order, so a wheel position is the index of its
				// province in the provinces array.
				provinces[j] = (String) province.get("provinceName");
			}
			wheel.setItems(Arrays.asList(provinces));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindCityListener(final WheelView wheel) {
		provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int position, String provinceName) {
				JSONArray cityJsonArr;
				JSONObject city;

				try {
					cityData = new JSONObject(citiesJson);
					cityJsonArr = (JSONArray) cityData.get("citys");
					int i = cityJsonArr.length();
					// Sized for every city, then trimmed to the pos matches with Arrays.copyOf
					// before the wheel is updated.
					String cities[] = new String[i];
					int pos = 0;
					for (int j = 0; j < i; j++) {
						city = (JSONObject) cityJsonArr.get(j);
						// Keeps cities whose provinceId equals position + 1, so ids are 1-based in
						// provinces-array order; selecting the third province (position 2) keeps
						// cities with provinceId 3.
						if((Integer)city.get("provinceId") == position + 1) {
							cities[pos++] = (String) city.get("cityName");
						}

					}
					wheel.updateItems(Arrays.asList(Arrays.copyOf(cities,pos)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dlg_btn_cancel:
				dialog.dismiss();
				break;
			case R.id.dlg_btn_sure:
				dialog.dismiss();
				if (listener != null) {
					// The wheels still hold their selections after dismiss, so the area is read
					// afterwards.
					listener.onAreaSelected(getSelectedArea());
				}
				break;
		}
	}

	private String getSelectedArea() {
		return provinceWheel.getSeletedItem() + " " +
				cityWheel.getSeletedItem();
	}

	public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnAreaSelectedListener {
		void onAreaSelected(String area);
	}

}
