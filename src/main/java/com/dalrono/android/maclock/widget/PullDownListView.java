package com.dalrono.android.maclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrono.android.maclock.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、底部加载更多的ListView。
 * 头部固定占第一个位置（不可点击），所以数据行的position比下标大1；底部"更多"点击或滚动到底时加载。
 */
public class PullDownListView extends ListView implements AbsListView.OnScrollListener {

	private final static int RATIO = 3;// 手指移动距离与头部露出距离的比例

	private final static int DONE = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int RELEASE_TO_REFRESH = 2;
	private final static int REFRESHING = 3;

	/** 是否允许下拉刷新 */
	public boolean isRefreshable = true;
	/** 底部"更多"，没有更多数据时设为GONE */
	public View moreView;

	private LinearLayout headView;
	private ImageView arrowImageView;
	private ProgressBar headProgressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private TextView loadMoreView;
	private ProgressBar loadProgressBar;

	private int headContentHeight;
	private int state = DONE;
	private boolean isRecored;
	private int startY;
	private boolean isLoading;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		headView = (LinearLayout) inflater.inflate(R.layout.home_listview_header_more, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		headView.measure(0, 0);
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headContentHeight, 0, 0);
		addHeaderView(headView, null, false);

		moreView = inflater.inflate(R.layout.home_listview_footer_more, null);
		loadMoreView = (TextView) moreView.findViewById(R.id.load_more);
		loadProgressBar = (ProgressBar) moreView.findViewById(R.id.pull_to_refresh_progress);
		moreView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoad();
			}
		});
		addFooterView(moreView, null, false);

		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在底部时加载更多
		if (scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			onLoad();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0 && !isRecored) {
					isRecored = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				if (!isRecored && getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = tempY;
				}
				if (isRecored && state != REFRESHING) {
					int offset = (tempY - startY) / RATIO;
					if (offset <= 0) {
						state = DONE;
					} else if (offset >= headContentHeight) {
						state = RELEASE_TO_REFRESH;
					} else {
						state = PULL_TO_REFRESH;
					}
					if (state != DONE) {
						headView.setPadding(0, offset - headContentHeight, 0, 0);
					}
					changeHeaderViewByState();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderViewByState();
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
				}
				isRecored = false;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	// 根据状态改变头部
	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_refersh);
			break;
		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			headProgressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText("正在刷新...");
			break;
		case DONE:
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_refersh);
			break;
		}
	}

	private void onLoad() {
		if (loadListener != null && !isLoading && moreView.getVisibility() == View.VISIBLE) {
			isLoading = true;
			loadMoreView.setText("正在加载...");
			loadProgressBar.setVisibility(View.VISIBLE);
			loadListener.onLoad();
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setonLoadListener(OnLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	/** 刷新完成，收起头部 */
	public void onRefreshComplete() {
		state = DONE;
		lastUpdatedTextView.setText(getContext().getString(R.string.refersh_at)
				+ new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		changeHeaderViewByState();
	}

	/** 加载完成，恢复底部 */
	public void onLoadComplete() {
		isLoading = false;
		loadMoreView.setText("更多");
		loadProgressBar.setVisibility(View.GONE);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadListener {
		public void onLoad();
	}
}
