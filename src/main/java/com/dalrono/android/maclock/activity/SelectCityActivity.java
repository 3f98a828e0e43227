/*
 * Lets the user pick a weather city from a hot-city list or from search results. A header row
 * shows the current location city. Typing in the search box swaps the list's adapter, and flag
 * records which list is shown so onItemClick reads the matching data. Tapping a city saves it
 * through WeatherDataManager and finishes the screen.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.adapters.CityAdapter;
import com.dalrono.android.maclock.widget.adapters.SearchCityMsgAdapter;
import com.dalrono.common.weather.domain.HotcityDomain;
import com.dalrono.common.weather.domain.SeachAreaDomain;
import com.dalrono.common.weather.manager.AreaDataManager;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.util.List;

/**
 * 选择城市
 *
 */
public class SelectCityActivity extends Activity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener
{
	private EditText searchCon;
	private ImageView back, searchBtn;
	private TextView currentCityTv = null;
	private ListView cityListView;
	private List<HotcityDomain> citys;
	private List<SeachAreaDomain> searchList;
	private Context context;
	/**
	 * Set in onTextChanged and read in afterTextChanged, which runs after it for the same edit.
	 */
	private CharSequence inputText;// 当前输入的文本
	private int selectionStart,selectionEnd;
	/**
	 * 0 means the hot-city list is shown, 1 means search results; onItemClick picks its source
	 * list by this value.
	 */
	private int flag;
	private View headerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		initViews();
		
		getHotCitys();
		
		showCurrentCity();
	}

	private void initViews()
	{
		context = this;
		back = (ImageView) findViewById(R.id.back);
		searchCon = (EditText) findViewById(R.id.search_city_content);
		searchBtn = (ImageView) findViewById(R.id.search_city_btn);
		cityListView = (ListView) findViewById(R.id.city_list);
		headerView = View.inflate(context, R.layout.city_header_view, null);
		currentCityTv = (TextView) headerView.findViewById(R.id.header_view_current_city);
		
		// The header takes list position 0, so every data row is offset by one.
		cityListView.addHeaderView(headerView);
		cityListView.setDivider(null);
		
		back.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		searchCon.addTextChangedListener(this);
		
		currentCityTv.setClickable(false);
	}
	
	private void getHotCitys()
	{
		citys = AreaDataManager.queryAllHotCity(context);
		cityListView.setAdapter(new CityAdapter(context, citys));
		cityListView.setOnItemClickListener(this);
	}
	
	private void showCurrentCity()
	{
		String cityName = WeatherDataManager.getCurrentLocationCityName(context);
		currentCityTv.setText(getString(R.string.select_city_current)+cityName);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		inputText = s.toString().trim();
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		selectionStart = searchCon.getSelectionStart();
		selectionEnd = searchCon.getSelectionEnd();
		
		// Input is capped at 10 trimmed characters. Typing an 11th with the cursor at 11 calls
		// delete(10, 11), removing the character before the cursor. The text is then set back with
		// the cursor at the end.
		if(inputText.length() > 10){
			s.delete(selectionStart - 1, selectionEnd);
			searchCon.setText(s);
			searchCon.setSelection(s.length());
			ToastUtil.showToast(context, getString(R.string.select_city_error));
		}else{
			if(s.toString().trim().length() > 0){
				searchList = AreaDataManager.queryArea(context, s.toString());
				// An empty result gets a single placeholder row, so the list is not blank, and the
				// list is marked not clickable.
				if(searchList.size() == 0){
					SeachAreaDomain domain = new SeachAreaDomain();
					domain.setAreainfo("没有相关地区");
					searchList.add(domain);
					cityListView.setClickable(false);
				}else{
					cityListView.setClickable(true);
				}
				cityListView.setAdapter(new SearchCityMsgAdapter(context, searchList));
				flag = 1;
			}else{
				// Clearing the box restores the hot-city list and resets flag to 0.
				cityListView.setAdapter(new CityAdapter(context, citys));
				flag = 0;
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		if(view == back){
			finishAc();
		}
	}
	
	private void finishAc(){
		ToastUtil.cancelToast();
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Finishes with the slide animation, then still passes the key on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishAc();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is the header and is ignored. For example, position 3 maps to index 2 of
		// whichever list flag selects.
		if(position != 0){
			String cityName = null;
			String cityCode = null;
			if(flag == 0){
				cityName = citys.get(position-1).getCname();
				cityCode = citys.get(position-1).getCcode();
			}else if(flag == 1){
				cityName = searchList.get(position-1).getCityname();
				cityCode = searchList.get(position-1).getCitycode();
			}
			
			// The city is saved and the screen closed only when the chosen row has a non-empty
			// city name.
			if(!TextUtils.isEmpty(cityName)){
				WeatherDataManager.saveSelectCity(context, cityName, cityCode);
				Toast.makeText(context, getString(R.string.have_selected)+cityName, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		
	}
}
