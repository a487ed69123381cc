/*
 * Collects a roadside-assistance request on one screen and posts it as form fields to a single
 * fixed server address. Picking a service type from a hard-coded id/label list sets serviceType.
 * It also copies the current address and coordinates from AppState.locationInfo, storing the
 * coordinates in originPoint. For ids below 2 the user types a destination. searchPoi runs an
 * asynchronous AMap keyword search, showPoiChoices lets the user pick a hit into destPoint, and
 * estimateFare requests a driving route to price the trip. The submit handler refuses to send
 * until a type is chosen, and also a destination when the id is below 2.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.b.i;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.GoodsCategory;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.c.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForSosTestActivity extends Activity {

    private Button submitButton;
    private EditText phoneEdit;
    private EditText nameEdit;
    private EditText carNumEdit;
    private EditText remarkEdit;
    private TextView typeText;
    private EditText toAddressEdit;
    private TextView fromAddressText;
    private Button searchButton;
    private LinearLayout toLayout;
    private TextView priceText;

    /**
     * Every submission posts its whole params map to this one URL through PostRequestTask.
     */
    private String serverUrl = "http://Backend.test.roadhelp.example/api/appadd/";

    /**
     * Both are replaced with new objects on every searchPoi call.
     */
    PoiSearch.Query poiQuery;
    PoiSearch poiSearch;

    /**
     * originPoint is set each time a service type or a POI is picked, and destPoint only when a
     * POI is picked. Both stay null until then, which the submit handler checks for.
     */
    LatLonPoint originPoint;
    LatLonPoint destPoint;

    /**
     * 100 is not one of the ids in onSinglePicker's list, so it marks that no type has been chosen
     * yet, and submit rejects it.
     */
    private int serviceType = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_for_sos_test);
        phoneEdit = (EditText) findViewById(R.id.et_tel);
        nameEdit = (EditText) findViewById(R.id.et_name);
        carNumEdit = (EditText) findViewById(R.id.et_carnum);
        remarkEdit = (EditText) findViewById(R.id.et_remake);
        toAddressEdit = (EditText) findViewById(R.id.et_address_to);
        typeText = (TextView) findViewById(R.id.et_type);
        fromAddressText = (TextView) findViewById(R.id.tv_address_from);
        priceText = (TextView) findViewById(R.id.tv_price);

        submitButton = (Button) findViewById(R.id.bt_submit);
        searchButton = (Button) findViewById(R.id.bt_serch);
        toLayout = (LinearLayout) findViewById(R.id.ll_to);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed destination text is the search keyword. An empty string is passed
                // through unchanged.
                String soughtAddress = toAddressEdit.getText().toString().trim();
                searchPoi(v, soughtAddress);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = phoneEdit.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();
                String carNum = carNumEdit.getText().toString().trim();
                String remark = remarkEdit.getText().toString().trim();

                String serviceName = typeText.getText().toString().trim();

                String toAddress = toAddressEdit.getText().toString().trim();
                String fromAddress = fromAddressText.getText().toString().trim();
                // originPoint is only assigned inside the picker callbacks, so this check fails
                // until a service type has been picked.
                if (originPoint == null || serviceType == 100) {
                    ToastUtil.show(ForSosTestActivity.this, "请选择服务类型");
                    return;
                }
                String destLnglat = "";
                // Ids below 2 in the list (1, 0, -2, -1) are exactly those for which the picker
                // shows the destination row, so they require destPoint. For other types destLnglat
                // stays "" and is still sent.
                if (serviceType < 2) {
                    if (destPoint == null) {
                        ToastUtil.show(ForSosTestActivity.this, "请选择拖车目的地");
                        return;
                    } else {
                        // Longitude comes first. For example, lng 121.47 and lat 31.23 give
                        // "121.47,31.23", and originLnglat below uses the same order.
                        destLnglat = destPoint.getLongitude() + "," + destPoint.getLatitude();
                    }
                }

                String originLnglat = originPoint.getLongitude() + "," + originPoint.getLatitude();


                c_2.b("数据获取提交测试", phone + "," + name + "," + carNum + "," + remark + "," + serviceName + "," + toAddress + "," + fromAddress + "," + originLnglat + "," + destLnglat);

                // The text fields are checked after the coordinate checks, so a missing service
                // type is reported before a missing phone or name. Remark and toAddress may be
                // empty.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(carNum) || TextUtils.isEmpty(originLnglat) || TextUtils.isEmpty(fromAddress)) {
                    ToastUtil.show(ForSosTestActivity.this, "请填写完信息再提交");
                    return;
                }
                // These are the form field names the server receives. service_type carries the
                // chosen id as a decimal string, for example "-2".
                Map<String, String> params = new HashMap<String, String>();
                params.put("car_mobile", phone);
                params.put("car_number", carNum);
                params.put("car_name", name);
                params.put("service_type", serviceType + "");
                params.put("addr", fromAddress);
                params.put("addr_lnglat", originLnglat);
                params.put("dst_addr", toAddress);
                params.put("Dst_addr_lnglat", destLnglat);
                params.put("Remark", remark);
                // 异步发起请求
                new PostRequestTask(ForSosTestActivity.this, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        c_2.b("提交测试",response.toString());
                    }

                    @Override
                    public void onFailure(Object response) {
                        if(response!=null){
                            c_2.b("提交测试2",response.toString());
                        }
                    }
                }).execute(serverUrl, params);
            }
        });

        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the type text opens the service list built in onSinglePicker.
                onSinglePicker(v);
            }
        });

    }

    /**
     * Each entry pairs an id, which becomes serviceType and the sent service_type, with a label.
     * List order is display order, and the callback's index counts positions in this list, not
     * ids.
     */
    public void onSinglePicker(View view) {
        List<GoodsCategory> data = new ArrayList<GoodsCategory>();
        data.add(new GoodsCategory(1, "非事故拖车"));
        data.add(new GoodsCategory(0, "事故拖车"));
        data.add(new GoodsCategory(4, "搭电"));
        data.add(new GoodsCategory(2, "换胎"));
        data.add(new GoodsCategory(9, "快修"));
        data.add(new GoodsCategory(3, "查勘拍照"));
        data.add(new GoodsCategory(5, "送油送水"));
        data.add(new GoodsCategory(-2, "代办年检"));
        data.add(new GoodsCategory(7, "困境救援"));
        data.add(new GoodsCategory( 8, "吊车"));
        data.add(new GoodsCategory( 10, "地库牵引"));
        data.add(new GoodsCategory( -1, "代驾"));
        i<GoodsCategory> picker = new i<GoodsCategory>(this, data);
        picker.j(false);
        picker.b(1);
        picker.f(false);
        picker.a(new i.a_2<GoodsCategory>() {
            @Override
            public void a(int index, GoodsCategory category) {
                ToastUtil.show(
                        ForSosTestActivity.this,
                        "index=" + index + ", id=" +
                                category.getId() + ", name=" + category.getName());

                // The leading spaces are removed again by trim() when the submit handler reads
                // typeText.
                typeText.setText("  " + category.getName());
                serviceType = category.getId();

                // Picking a type is what first fills originPoint and the start address, so
                // submission depends on this callback having run.
                fromAddressText.setText(AppState.locationInfo.get("address"));
                originPoint = new LatLonPoint(Double.valueOf(AppState.locationInfo.get("lat")), Double.valueOf(AppState.locationInfo.get("lng")));

                // Ids 2 and above get a flat 80元 price and no destination row. Lower ids show the
                // row and clear the price until estimateFare fills it. For example, 换胎 (id 2)
                // hides the row and 事故拖车 (id 0) shows it.
                if (category.getId() >= 2 && category.getId() != 12) {
                    toLayout.setVisibility(View.GONE);
                    priceText.setText("80元");
                } else {
                    toLayout.setVisibility(View.VISIBLE);
                    priceText.setText("");
                }
            }
        });
        picker.t();

    }

    /**
     * The keyword search uses an empty category and city and asks for page 1 with at most 10
     * items. The hits arrive in onPoiSearched, which forwards them to showPoiChoices.
     */
    public void searchPoi(final View view, String address) {
        c_2.b("搜索", "准备搜索:" + address);
        poiQuery = new PoiSearch.Query(address, "", "");
        poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(1);// 设置查第一页
        //创建PoiSearch 对象
        poiSearch = new PoiSearch(this, poiQuery);

        //设置回调数据
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int errorCode) {
                c_2.b("搜索", errorCode + "");
                // The search continues only on errorCode 1000 with a non-null POI list. Any other
                // code, or a null result, shows a hint to add district and city to the keyword.
                if (errorCode != 1000 || result == null || result.getPois() == null) {
                    ToastUtil.show(ForSosTestActivity.this, "请再详细输入关键词,注意区和市");
                    return;
                }
                c_2.b("搜索", result.toString());
                final ArrayList<PoiItem> pois = result.getPois();
                for (PoiItem poi : pois) {
                    c_2.b("搜索结果1", poi.getTitle());
                }
                showPoiChoices(view, pois);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        //开始异步搜索
        poiSearch.searchPOIAsyn();
    }

    public void showPoiChoices(View view, final ArrayList<PoiItem> pois) {
        // A successful search with zero hits gets the same hint as a failed one.
        if (pois.size() == 0) {
            ToastUtil.show(this, "请再详细输入关键词,注意区和市");
            return;
        }
        List<GoodsCategory> data = new ArrayList<GoodsCategory>();
        for (PoiItem poi : pois) {
            // Every entry gets id 1, so ids cannot tell entries apart. The callback relies on
            // index instead, and index i in data matches pois.get(i) because both lists are filled
            // in the same order.
            data.add(new GoodsCategory(1, poi.getTitle()));
        }
        i<GoodsCategory> picker = new i<GoodsCategory>(this, data);
        picker.j(false);
        picker.b(1);
        picker.f(false);
        picker.a(new i.a_2<GoodsCategory>() {
            @Override
            public void a(int index, GoodsCategory category) {
                toAddressEdit.setText(category.getName());
                destPoint = pois.get(index).getLatLonPoint();

                // originPoint is refreshed here too, so the fare is measured from the latest
                // stored location even if it changed after the type was picked.
                originPoint = new LatLonPoint(Double.valueOf(AppState.locationInfo.get("lat")), Double.valueOf(AppState.locationInfo.get("lng")));

                // estimateFare only starts an asynchronous route query, and it is started through
                // ThreadUtil.runInBackground.
                ThreadUtil.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        estimateFare(originPoint, destPoint);
                    }
                });
            }
        });
        picker.t();
    }

    /**
     * Requests one driving route and prices its first path. Only onDriveRouteSearched has a body,
     * because only a drive query is issued.
     */
    public void estimateFare(LatLonPoint originPoint, LatLonPoint destPoint) {
        RouteSearch routeSearch = new RouteSearch(MyApplication.currentApp);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Failures and empty path lists return silently and leave priceText as it was,
                // which is empty after a low-id type was picked.
                if (errorCode != 1000 || result == null) {
                    return;
                }
                List<DrivePath> paths = result.getPaths();
                if (paths == null || paths.isEmpty()) {
                    return;
                }
                paths.get(0).getSteps();

                // The distance is truncated to whole metres.
                int dis = (int) paths.get(0).getDistance();

                // 15公里内150元，超出部分每公里加7元
                int startPrice = 150;
                int totalPrice = startPrice;

                // Each started kilometre beyond 15 km adds 7元, rounded up by adding 999 before the
                // integer division. For 17500 m, (2500+999)/1000 = 3, giving 150+21 = 171元. 15001
                // m gives 157元, and 15000 m or less stays at 150元.
                if (dis > 15000) {
                    totalPrice = startPrice + ((dis - 15000 + 999) / 1000) * 7;
                }
                priceText.setText(totalPrice + "元");
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {

            }
        });
        // The query uses mode 0 with null and empty extra arguments, and its result arrives in
        // onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(originPoint, destPoint), 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }
}
