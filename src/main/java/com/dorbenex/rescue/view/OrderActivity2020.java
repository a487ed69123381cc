/*
 * Shows the signed-in account's order history as a pull-to-refresh list that loads ten orders per
 * page. onCreate builds the list and starts page 1; pulling down reloads page 1, and scrolling
 * near the end requests the next page. Both go through OrderLoadTask, which fetches a JSON array
 * in the background and then fills the shared orders list on the UI thread. The isLoading,
 * isLastPage, page and loadMode fields carry state between these paths and stop overlapping loads.
 * onResume separately fetches a comma-separated list and sets hasPermission, which decides whether
 * the shop-change entry opens AddBattery.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.adapter.BaseListAdapter;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.Identifiable;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.ScreenUtil;
import com.common.log.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the list's scroll, item-click and refresh listener and as the adapter's row
 * binder, so all list callbacks land in this one object.
 */
public class OrderActivity2020 extends Activity implements View.OnClickListener, AbsListView.OnScrollListener,
AdapterView.OnItemClickListener, BaseListAdapter.ViewBinder, PullToRefreshBase.OnRefreshListener<ListView>{
    private ImageView backButton ;
    
    private PullToRefreshListView listView;
    private BaseListAdapter<OrderInfo> adapter;
    /**
     * Starts false and is only ever set to true, by checkPermission; it gates the click on
     * dpChangeView.
     */
    private boolean hasPermission = false;
    /**
     * One-based page number substituted into the history URL together with the fixed page size of
     * 10.
     */
    private int page ;
    /**
     * Set when a load task is constructed and cleared when its result is shown; refresh and scroll
     * triggers do nothing while it is true.
     */
    private boolean isLoading ;
    private boolean isLastPage ;
    /**
     * Records whether the current load came from a pull refresh or a scroll, because every task is
     * built with LOAD_BY_PAGE and only this field tells them apart.
     */
    private int loadMode;
	private Context context;
	private TextView dpChangeView;
	int lastOrderId;
	/**
	 * The adapter holds this same list, so the task changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<OrderInfo> orders;
	private View footerView;
	private View loadingView;
	private View progressBar;
	private View noMoreView;
	
	
	
	/**
	 * Adapter callback for each row; it assumes every item in the list is an OrderInfo.
	 */
	@Override
	public void setViewValue(View view, Identifiable item, int position) {
		bindOrderView(view, (OrderInfo) item, position);
	}
	 
	
    private static Activity instance = null;

	/**
	 * Creates one shared instance lazily, checking for null both before and after taking the class
	 * lock so that concurrent callers receive the same object.
	 */
	public static Activity getInstance() {
		if (null == instance) {
			synchronized (OrderActivity2020.class) {
				if (null == instance)
					instance = new OrderActivity2020();
			}
		}
		return instance;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_order);
		
		context = this;
		this.listView = (PullToRefreshListView)findViewById(R.id.lv_order);
		orders = new ArrayList<OrderInfo>();
		adapter = new BaseListAdapter<OrderInfo>(this, orders, R.layout.record_item, this);
		footerView = getLayoutInflater().inflate(R.layout.list_foot_no_more,null);
		loadingView = footerView.findViewById(R.id.loading);
		noMoreView = footerView.findViewById(R.id.no_more_hint);
		progressBar = findViewById(R.id.progressBar);
		
        dpChangeView = (TextView) findViewById(R.id.tv_changedp);
        backButton = (ImageView) findViewById(R.id.iv_mine);	
        backButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		finish();
        	}
        }); 
        
        dpChangeView.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		if(hasPermission){
        			Intent intent = new Intent(context, AddBattery.class);
        			startActivity(intent);
        		}else{
        			ToastUtil.show(context, "您没有这个权限");
        		}
        		
        	}
        }); 
        
        
        this.page = 1;
        this.isLoading = false;
        this.isLastPage = false;	
        lastOrderId = 0;
        
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
		
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(this.adapter);
		
        
		// On a fresh create the list is empty and nothing is loading, so this always starts page 1
		// here.
		if (orders.isEmpty() && !isLoading) {
            OrderLoadTask orderLoadTask = new OrderLoadTask(LOAD_BY_PAGE);
            orderLoadTask.executeOnExecutor(AppConfig.EXECUTOR,
                    String.format(AppConfig.ORDER_HISTORY_URL, page, 10));
        }
		
	}
	
	/**
	 * Binds one row, using the tag to reuse a holder so that findViewById runs only when a row
	 * view is first created.
	 */
	public void bindOrderView(View view, OrderInfo info, int position){
		
		Logger.log("订单详情",info.toString());
		OrderViewHolder viewHolder;
		if (view.getTag() == null) {
			viewHolder = new OrderViewHolder();
			viewHolder.dateText = (TextView) view.findViewById(R.id.date);
			viewHolder.statusText = (TextView) view.findViewById(R.id.order_status);
			viewHolder.startAddressText = (TextView)view.findViewById(R.id.destination1);
			viewHolder.endAddressText = (TextView)view.findViewById(R.id.destination2);
			viewHolder.priceText = (TextView)view.findViewById(R.id.price);
			viewHolder.serviceText =(TextView)view.findViewById(R.id.service_type);
			viewHolder.typeText = (TextView)view.findViewById(R.id.order_type);
			viewHolder.carNumberText  = (TextView)view.findViewById(R.id.carNumber);
			viewHolder.lineView = view.findViewById(R.id.v_tuoline);
			viewHolder.pointImage = (ImageView)view.findViewById(R.id.iv_tuopoint);
			view.setTag(viewHolder);
		}
		viewHolder = (OrderViewHolder) view.getTag();
		viewHolder.serviceText.setText(info.getService());
		
		// Rows are recycled, so visibility, text and gravity changed for an earlier order must be
		// reset before this order is applied.
		viewHolder.startAddressText.setText("");
		viewHolder.endAddressText.setText("");
		viewHolder.pointImage.setVisibility(View.VISIBLE);
		viewHolder.lineView.setVisibility(View.VISIBLE);
		viewHolder.startAddressText.setVisibility(View.VISIBLE);
		viewHolder.endAddressText.setGravity(Gravity.BOTTOM);
		if("抛单".equals(info.getType())){
			viewHolder.typeText.setText(info.getType());
		}else{
			viewHolder.typeText.setText("内部");
		}
		
		
		// With no destination address, the row collapses to one centred address and hides the
		// marker, the connecting line and the start field.
		if(info.getCar_dst_addr()==null||info.getCar_dst_addr().isEmpty()){
			viewHolder.pointImage.setVisibility(View.GONE);
			viewHolder.lineView.setVisibility(View.GONE);
			viewHolder.startAddressText.setVisibility(View.GONE);
			viewHolder.endAddressText.setText(info.getCar_addr());
			viewHolder.endAddressText.setGravity(Gravity.CENTER);
		}else{
			viewHolder.startAddressText.setText(info.getCar_addr());
			viewHolder.endAddressText.setText(info.getCar_dst_addr());
		}
		
		if(info.getPrice()!=null){
			int amount1 = (int) Double.parseDouble(info.getPrice());
			viewHolder.priceText.setText(amount1+"元");
			if("抛单".equals(info.getType())){
				viewHolder.priceText.setText(info.getThrow_price()+"元");
			}
		}
		
		
		viewHolder.dateText.setText(info.getDate());
		
		// Only the paid status gets the completed styling and a visible price; every other status
		// uses the closed styling, hides the price and shows the status text unchanged.
		if("已支付".equals(info.getStatus_desc())){
			viewHolder.priceText.setVisibility(View.VISIBLE);
			viewHolder.serviceText.setBackgroundResource(R.drawable.yiwancheng_one);
			viewHolder.typeText.setBackgroundResource(R.drawable.yiwancheng_two);
			viewHolder.priceText.setBackgroundResource(R.drawable.yiwancheng_three);
			viewHolder.statusText.setBackgroundResource(R.drawable.yiwancheng_four);
			viewHolder.statusText.setText("已完成");
		}else{
			viewHolder.serviceText.setBackgroundResource(R.drawable.yiguanbi_one);
			viewHolder.typeText.setBackgroundResource(R.drawable.yiguanbi_two);
			viewHolder.priceText.setVisibility(View.GONE);
			viewHolder.statusText.setBackgroundResource(R.drawable.yiguanbi_three);
			viewHolder.statusText.setText(info.getStatus_desc());
		}
		
	}
	
	private class OrderViewHolder {
		TextView dateText;
		TextView startAddressText;
		TextView endAddressText;
		TextView serviceText;
		TextView priceText;
		TextView statusText;
		TextView typeText;
		TextView carNumberText;
		View 	 lineView;
		ImageView pointImage;
	}
	
	
	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The adapter reported by the list counts header and footer rows. A position on the added
		// footer yields null, which the check below skips.
		ListAdapter mAdapter = (ListAdapter) parent.getAdapter();
		OrderInfo orderInfo = (OrderInfo) mAdapter.getItem(position);
		Log.d("orderinfo_activity", "ok");
		if (null != orderInfo) {
			Intent intent = new Intent(getApplicationContext(), OrderInfoActivity.class);
			intent.putExtra("id", orderInfo.getOrderId());
			startActivity(intent);
			this.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_anim_default);
			
		}
		
	}
	
	/**
	 * Used both as the task's loadType and as a loadMode value; LOAD_ON_SCROLLED is only ever a
	 * loadMode.
	 */
	private static final int LOAD_BY_PAGE = 1;
	private static final int LOAD_ON_SCROLLED = 2;
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLoading) {
			Log.d("action_refresh","onRefresh");
			// Resetting to page 1 makes showOrders clear the old orders, and loadMode LOAD_BY_PAGE
			// keeps it from running the repeated-last-order check.
			page = 1;
			loadMode = LOAD_BY_PAGE;
			OrderLoadTask orderLoadTask = new OrderLoadTask(LOAD_BY_PAGE);
			orderLoadTask.executeOnExecutor(AppConfig.EXECUTOR,
					String.format(AppConfig.ORDER_HISTORY_URL,page, 10));
        }
		
	}
	
	private class OrderLoadTask extends AsyncTask<String, Integer, JSONArray> {

		
        private int loadType;

        /**
         * The flag is raised here, on the UI thread before the task runs, so a second trigger that
         * arrives while the request is in flight is rejected.
         */
        private OrderLoadTask(int loadType) {
            this.loadType = loadType;
            if (loadType == LOAD_BY_PAGE) {
                isLoading = true;
            }
        }

        @Override
        protected JSONArray doInBackground(String... params) {
            return fetchOrders(params);
        }

        /**
         * An empty body, an I/O error and malformed JSON all return null, which showOrders treats
         * as a network failure.
         */
        protected JSONArray fetchOrders(String... urlStrings) {
            String recordString = null;
            try {
                recordString = ScreenUtil.httpGet(getApplicationContext(), urlStrings[0]);
                if (ScreenUtil.isEmpty(recordString)) {
                    return null;
                }
                return new JSONArray(recordString);
            	
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            showOrders(result);
        }

        protected void showOrders(JSONArray result) {

        	// Refresh completion is signalled before the null check, so the pull header stops even
        	// when the request fails.
        	progressBar.setVisibility(View.GONE);
        	if(loadType == LOAD_BY_PAGE){
        		listView.onRefreshComplete();
        	}
        	
        	if(result==null){
        		ToastUtil.show(context,"网络未连接");
        		isLoading = false;
        		return;
        	}
        	// a scrolled page ending on the same order as before means there are no more pages
        	OrderInfo firstOrderInfo = new OrderInfo(result.optJSONObject(result.length() - 1));
        	// loadType is LOAD_BY_PAGE for every task created here, so in practice loadMode
        	// decides; only scroll loads compare the new page's last order with lastOrderId.
        	if (lastOrderId == firstOrderInfo.getOrderId() && loadType == LOAD_BY_PAGE && loadMode==LOAD_ON_SCROLLED) {
				Log.d("info_fresh", "error---" + firstOrderInfo.getOrderId());
				if (loadType == LOAD_BY_PAGE) {
					isLastPage = true;
					noMoreView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					listView.onRefreshComplete();
				}
				isLoading = false;
				return;
			}
            int fetchNum = 0;
            if (result != null ) {
                Log.d("info_fresh","ok");
                if (result.length() > 0) {
                	
                    // Page 1 replaces the list, which covers both the first load and a pull
                    // refresh; later pages append.
                    if (loadType == LOAD_BY_PAGE && page == 1) {
                    	
                    	orders.clear();
                    }

                    fetchNum = result.length();
                    	
                    	if (fetchNum > 0) {
                    		for (int i = 0; i < fetchNum; i++) {
                    			OrderInfo orderInfo = new OrderInfo(result.optJSONObject(i));
                    			Log.d("info_fresh",result.optJSONObject(i).toString());
                    			if(loadType == LOAD_BY_PAGE){
                    				orders.add(orderInfo);
                    			}
                    			
                    		}
                    		
                    	}
                    	if (loadType == LOAD_BY_PAGE && result.length() > 0) {
                    		lastOrderId = orders.get(orders.size() -1).getId();
                    		adapter.notifyDataSetChanged();
                    		
                    	}
                }
            }
            // Fewer results than the requested page size of 10 marks the end. For example, 7
            // orders set isLastPage and show the no-more hint, and a full 10 hide it so that
            // scrolling can continue.
            if(fetchNum < 10){
            	if (loadType == LOAD_BY_PAGE) {
            		isLastPage = true;
            		noMoreView.setVisibility(View.VISIBLE);
            		loadingView.setVisibility(View.GONE);
               }
            }else{
            	if (loadType == LOAD_BY_PAGE) {
            		noMoreView.setVisibility(View.GONE);
            		isLastPage = false;
               }
            }
           

            // The empty view is inflated and attached only once. Later empty results reuse it and
            // only switch the message according to the current connectivity.
            if (orders.isEmpty() && loadType == LOAD_BY_PAGE) {
                View emptyView = ((ListView) listView.getRefreshableView()).getEmptyView();
                if (null == emptyView) {
                    emptyView = getLayoutInflater().inflate(R.layout.list_empty_view, null);
                    ((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
                }
                ImageView imageView = (ImageView) emptyView.findViewById(R.id.img_empty_hint);
                TextView textView = (TextView) emptyView.findViewById(R.id.text_empty_hint);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                if (com.dorbenex.rescue.utils.NetworkUtils.isConnected(OrderActivity2020.this.getApplicationContext())) {
                    textView.setText(R.string.msg_record_empty);
                } else {
                    textView.setText(R.string.msg_net_disconnected);
                }
            }

            // Cleared last, after the list and footer are updated, so a scroll event during this
            // method cannot start another load.
            if (loadType == LOAD_BY_PAGE) {
                isLoading = false;
            }

            super.onPostExecute(result);
        }

    }
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires once scrolling stops within five rows of the end. For example, with getCount() at
		// 21 (header and footer rows included), a last visible position of 16 or more triggers the
		// load.
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount()-5 
				&& !isLastPage && !isLoading){
			Log.d("action_refresh","onScrollStateChanged");
			((ListView) listView.getRefreshableView()).removeFooterView(footerView);
			((ListView) listView.getRefreshableView()).addFooterView(footerView);
			// The no-more hint is hidden while the next page loads; showOrders decides whether to
			// show it again.
			noMoreView.setVisibility(View.GONE);
			
				// The page is advanced before the request and is not rolled back if the load fails
				// or hits the repeated-order check.
				page++;
				loadMode = LOAD_ON_SCROLLED;
				OrderLoadTask orderLoadTask = new OrderLoadTask(LOAD_BY_PAGE);
				orderLoadTask.executeOnExecutor(AppConfig.EXECUTOR,
						String.format(AppConfig.ORDER_HISTORY_URL, page, 10));
			
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The seconds timestamp in the query makes the URL change every second.
		final String url = "https://app.rescue.example/dianpin.txt?v="+System.currentTimeMillis()/1000;
		ThreadUtil.runInBackground(new Runnable(){
			@Override
			public void run(){
				// The account id is turned into a string and matched exactly against the fetched
				// entries.
				checkPermission(AppState.cid+"",url);
			}
			
		});
		
	}
	
	
	// grants access to the shop change entry when the account is in the fetched list
	private void checkPermission(final String permission,String url){
		
		 GetRequestTask  getRequestTask = new GetRequestTask(this, new ResponseCallback() {
				
				@Override
				public void onSuccess(Object result) {
					Logger.log("order", result.toString());
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result.toString());
						
						// Entries are compared without trimming, so in "12, 34" the second entry
						// is " 34" and does not match "34".
						String[] permissionList = jsonObject.getString("dianpin").split(",");
						
						for(String item:permissionList){
							if(!(permission.equals(item))){
								continue;
							}
							
							// The flag is set on the UI thread, where the click listener reads it.
							// A match only ever sets it to true, and failures or parse errors
							// leave it unchanged.
							ThreadUtil.runOnUiThread(new Runnable(){
								@Override
								public void run(){
									hasPermission = true;
								}
							});
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
				}
				
				@Override
				public void onFailure(Object error) {
					
				}
			});
			
		 	// The callback results are used only on success; onFailure does nothing, so a failed
		 	// request keeps the previous permission state.
		 	getRequestTask.execute(url);
	}
	
	
	
	
}
