/*
 * Shows a fixed page listing how experience points are earned and spent. Each entry is built as a
 * small HTML snippet so that a single TextView can mix colors. All text is set once in onCreate.
 * The only interaction is the back button, which closes the page with a slide-right transition.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;

public class GetEmpiricalActivity extends Activity  {
	private ImageView back;
	private TextView getOne;
	private TextView getTwo;
	private TextView getThree;
	private TextView getFour;
	
	private TextView useOne;
	private TextView useTwo;
	private TextView useThree;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_empirical);
		
		back = (ImageView) findViewById(R.id.back_btn);
		getOne = (TextView) findViewById(R.id.get_empirical_one);
		getTwo = (TextView) findViewById(R.id.get_empirical_two);
		getThree = (TextView) findViewById(R.id.get_empirical_three);
		getFour = (TextView) findViewById(R.id.get_empirical_four);
		
		useOne = (TextView) findViewById(R.id.use_empirical_one);
		useTwo = (TextView) findViewById(R.id.use_empirical_two);
		useThree = (TextView) findViewById(R.id.use_empirical_three);
		
		// Each string joins font tags: the item number, the body text and, in the first two items,
		// the point amount each get their own color, which Html.fromHtml turns into styled spans.
		String getOnestr = "<font color='#2fbde1'>1.</font>"+"<font color= '#666666'>注册成为贴心闹钟正式会员可以获得</font>"+"<font color= '#65cc72'>10</font>"+"<font color= '#666666'>个经验值</font>";
		String getTwostr = "<font color='#2fbde1'>2.</font>"+"<font color= '#666666'>登录贴心闹钟可以获取</font>"+"<font color= '#65cc72'>5</font>"+"<font color= '#666666'>个经验值</font>";
		String getThreestr = "<font color='#2fbde1'>3.</font>"+"<font color= '#666666'>将意见反馈给贴心客服可以获得一定的经验值，每天只能获取两次，但是意见反馈次数不限</font>";
		String getFourstr = "<font color='#2fbde1'>4.</font>"+"<font color= '#666666'>以后还会有其他方式获取或者兑换经验值</font>";
		
		String useOnestr = "<font color='#2fbde1'>1.</font>"+"<font color= '#666666'>下载贴心主题需要消费一定数量的经验值</font>";
		String useTwostr = "<font color='#2fbde1'>2.</font>"+"<font color= '#666666'>下载贴心铃声需要消费一定数量的经验值</font>";
		String useThreestr = "<font color='#2fbde1'>3.</font>"+"<font color= '#666666'>之后还会有其他的功能需要消费一定数量的经验值</font>";
		
		// The point amounts shown are fixed in these strings and are not read from any stored
		// setting.
		getOne.setText(Html.fromHtml(getOnestr));
		getTwo.setText(Html.fromHtml(getTwostr));
		getThree.setText(Html.fromHtml(getThreestr));
		getFour.setText(Html.fromHtml(getFourstr));
		
		useOne.setText(Html.fromHtml(useOnestr));
		useTwo.setText(Html.fromHtml(useTwostr));
		useThree.setText(Html.fromHtml(useThreestr));
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetEmpiricalActivity.this.finish();
				// Called right after finish so the given animations replace the default exit
				// transition.
				GetEmpiricalActivity.this.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		});
	}

}
