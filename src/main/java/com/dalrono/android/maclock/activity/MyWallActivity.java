/*
 * Shows the user's own wall messages. On create, if any network is available, a background thread
 * fetches the list with arguments 0 and 1 and parses it into list with WallMessageParser. The
 * thread then posts 1, or -3 when the fetch returned null, to a Handler that creates or refreshes
 * the ListView adapter on the main thread. With no network, nothing is requested, no message is
 * shown and the list stays empty.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.android.maclock.alarm.parser.WallMessageParser;
import com.dalrono.android.maclock.alarm.task.GetWallListDataTask;
import com.dalrono.android.maclock.widget.adapters.WallMessageAdapter;
import com.dalrono.common.util.common.CommonNetworkUtil;

import java.util.ArrayList;

/**
 * 我的铁心墙
 *
 */
public class MyWallActivity extends Activity{
	private Context context;
	private WallMessageAdapter adapter;
	private ImageView back;
	private ListView listView;
    /**
     * Written by the worker thread before it sends its message and read by the handler afterwards;
     * null until a fetch succeeds.
     */
    private ArrayList<WallDomain>list=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_wall_layout);
		initViews();
		getWalls();
	}
	private void initViews(){
		context=this;
		listView=(ListView)findViewById(R.id.my_txwall_list);
		back=(ImageView)findViewById(R.id.back_btn);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
	}
	//获取铁心墙列表
		private void getWalls(){	
			// Offline, the method returns without a request or a toast.
			if(CommonNetworkUtil.checkNetwork(context)!=CommonNetworkUtil.NO_NETWORK){
				new Thread(){
					public void run() {
						String result=GetWallListDataTask.getWallListData(context, 0, 1);
						Message msg=new Message();
						// A null response is treated as a server error and reported with code -3.
						if(result!=null){
							list=WallMessageParser.getWallJson(result, context, 0, 1);
							msg.what=1;
						}else{
							msg.what=-3;//服务器异常
						}
						handler.sendMessage(msg);
						super.run();			
						};
				}.start();
		
			}
		}
	
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case -3://服务器异常
				Toast.makeText(context, "服务器异常！", Toast.LENGTH_SHORT).show();
				break;
			case 1://获取数据：
				// The first successful load builds the adapter around list; later loads only ask
				// the existing adapter to redraw.
				if(adapter==null){
					adapter=new WallMessageAdapter(context, list);
					listView.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
	
				break;		
			}
			super.handleMessage(msg);
		}
	};
}
