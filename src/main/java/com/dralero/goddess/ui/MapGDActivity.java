/*
 * Lets the user pick a place on a 2D map and returns it as the activity result. Enabling the
 * my-location layer makes the map call activate, which runs a single high-accuracy location fix.
 * The listener stores that position and city code, then searches nearby POIs; tapping the map or
 * pressing the toolbar search runs further POI searches. Each search result passes through
 * parseResult into a fresh adapter. Tapping a row packs its region names, title, detail and
 * coordinates into an Intent, sets RESULT_OK and finishes. The map view's lifecycle is forwarded
 * from the activity's own callbacks.
 */
package com.dralero.goddess.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.GDMapUtils;
import com.dralero.goddess.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class MapGDActivity extends BaseActivity implements LocationSource {

    @BindView(R.id.tv_toolbar_right)
    TextView search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AMap aMap;
    MapView mMapView = null;
    @BindView(R.id.et_search)
    EditText editText;
    @BindView(R.id.city)
    TextView city;
    /**
     * Last located position. It stays null until the first successful fix, and the toolbar search
     * refuses to run while it is null.
     */
    private LatLng latLng;
    private MarkerOptions markerOptions;
    /**
     * City code from the location fix, passed to every POI search. It is null until a fix arrives.
     */
    private String cityCode;
    private String selectName = "a";
    /**
     * Optional coordinate strings. When non-empty, parseResult marks any result whose coordinates
     * equal them exactly as selected.
     */
    String latValue;
    String lngValue;

    /**
     * Order matters here: views are bound before the map view receives onCreate, and initMap runs
     * after that so getMap returns a ready AMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_gd);
        ButterKnife.bind(this);
        search.setVisibility(View.VISIBLE);
        search.setText("搜索");
        showBack(this);
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        initMap();//初始化地图
    }

    /**
     * Configures the location dot, camera zoom and map-tap handling. Turning on the location layer
     * at the end is what makes the map call activate and start locating.
     */
    private void initMap() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置定位按钮
        aMap.getUiSettings().setCompassEnabled(true);//设置方向罗盘
        myLocationStyle = new MyLocationStyle();//我的位置点自定义
        myLocationStyle.interval(1000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。以毫秒为单位。默认1000ms，最小1000ms
        myLocationStyle.myLocationType(6);
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景
        // Alpha 0 for both the stroke and the fill makes the accuracy circle invisible, so only
        // the custom icon marks the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        BitmapDescriptor des = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_location);
        myLocationStyle.myLocationIcon(des);
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationStyle(myLocationStyle);
        // Zoom 19 is applied before any position is known, so the first fix appears already close
        // in.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // A tap replaces every overlay with one red marker at the tapped point, then searches near
        // that point. The current location fix, city and selected text are left unchanged.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                clearMarkers();
                initRemark(latLng,"");
                search("商务住宅",latLng);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources. The location client is only torn down in deactivate.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The toolbar search needs two things: a non-empty keyword and a completed location fix.
     * Otherwise it shows a toast; while no fix is known it also requests a new one.
     */
    @OnClick({R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                //搜索当前城市
                if("".equals(editText.getText().toString())){
                    showToast("请输入您要搜索的地点关键字");
                    return;
                }
                if(latLng==null){
                    if(mlocationClient!=null){
                        mlocationClient.startLocation();
                    }
                    showToast("正在获取您的位置，请稍后！");
                    return;
                }
                search(editText.getText().toString());
                break;
        }
    }

    /**
     * 根据地址搜索
     * @param keyWord
     */
    public void search(String keyWord){
        // Searches for the keyword around the last located position within cityCode. On success it
        // fills the list and animates the camera to the first result.
        KeyBoardUtils.hideInputMethod(this);
        GDMapUtils.searchPoi(this, keyWord, latLng, cityCode, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int errorCode) {
                Log.e("tag","onPoiSearched errorCode"+errorCode);
                if (poiResult!=null&&poiResult.getPois()!=null&&poiResult.getPois().size() > 0) {
                    parseResult(poiResult);
                    // parseResult has just replaced the adapter through initList, so index 0 is
                    // the first POI of this response. The list is non-empty because of the size
                    // check above.
                    List<SearchResult> list = adapter.getData();
                    SearchResult item = list.get(0);
                    LatLng latLng = item.getLatLng();
                    if(latLng!=null) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory
                                .newCameraPosition(new CameraPosition(latLng, 18, 30, 0));
                        aMap.animateCamera(cameraUpdate, 1000, new AMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                Log.e("tag","onPoiItemSearched");
            }
        });
    }

    /**
     * 根据地址搜索
     * @param keyWord
     */
    public void search(String keyWord,LatLng latLng){
        // Same search around an explicit point, but the keyboard and camera are not touched. The
        // location listener and map taps use it to list nearby POIs.
        GDMapUtils.searchPoi(this, keyWord, latLng, cityCode, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int errorCode) {
                Log.e("tag","onPoiSearched errorCode"+errorCode);
                if (poiResult!=null&&poiResult.getPois()!=null&&poiResult.getPois().size() > 0) {
                    parseResult(poiResult);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                Log.e("tag","onPoiItemSearched");
            }
        });
    }

    /**
     * 解析搜索结果
     * @param poiResult
     */
    private void parseResult(PoiResult poiResult){
        // Turns each POI into a SearchResult in response order, then replaces the whole list
        // through initList.
        ArrayList<PoiItem> pois = poiResult.getPois();
        List<SearchResult> list = new ArrayList<>();
        // Both values default to 0 when latValue or lngValue is unset. In that case only a POI at
        // exactly 0,0 would be marked selected.
        double selectLat = 0;
        double selectLng = 0;
        if(latValue!=null&&!"".equals(latValue)){
            selectLat = Double.valueOf(latValue);
        }
        if(lngValue!=null&&!"".equals(lngValue)){
            selectLng = Double.valueOf(lngValue);
        }
        for(int i=0;i<pois.size();i++){
            PoiItem poiItem = pois.get(i);
            SearchResult result = new SearchResult();
            result.setP(poiItem.getProvinceName());
            result.setC(poiItem.getCityName());
            result.setD(poiItem.getAdName());
            result.setDetail(poiItem.getSnippet());
            result.setTitle(poiItem.getTitle());
            result.setSelected(false);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            // A POI without a point takes the current fix instead, or 0,0 if there is none yet.
            // Every result therefore carries a non-null LatLng, which the item click and the
            // camera move rely on.
            if(latLonPoint==null){
               if(this.latLng!=null){
                   latLonPoint = new LatLonPoint(this.latLng.latitude,this.latLng.longitude);
               }else{
                   latLonPoint = new LatLonPoint(0.0,0.0);
               }
            }
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            // Exact double comparison. For example, latValue "34.75" matches only a POI whose
            // latitude parses to the same double, not one at 34.7500001.
            if(selectLat==latitude&&selectLng==longitude){
                result.setSelected(true);
            }else{
                result.setSelected(false);
            }
            result.setLatLng(new LatLng(latitude,longitude));
            list.add(result);
        }
        initList(list);
    }

    /**
     * 根据经纬度获取LatLng对象
     * @param lat
     * @param lng
     * @return
     */
    private LatLng getPoint(double lat,double lng){
        LatLng gps84 = new LatLng(lat,lng);
        return gps84;
    }

    /**
     * 清除map上所有覆盖物
     */
    private void  clearMarkers(){
        // Before initMap has run there is nothing to clear, so this returns without error.
        if (aMap == null) {
            return;
        }
        aMap.clear();
        aMap.invalidate();//刷新地图
    }


    /**
     * 定位服务的客户端
     */
    AMapLocationClient mlocationClient;
    /**
     * 定位服务的监听器
     * 当定位完成之后就会回调改监听器
     */
    private AMapLocationListener listener = new AMapLocationListener() {
        // Fires only for a fix with error code 0. Because the option is once-location, that
        // happens at most once per location request.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                if (mListener != null && aMapLocation != null) {
                    if (aMapLocation != null
                            && aMapLocation.getErrorCode() == 0) {
                        // Passing the fix to the map's callback is what draws the location dot.
                        // Without mListener the dot is not shown, but the position is still stored
                        // below.
                        mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    } else {
                        String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    }
                }
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //获取当前城市列表
                city.setText(aMapLocation.getCity());
                cityCode = aMapLocation.getCityCode();
                // The first fix immediately lists nearby POIs around the user, so the list is
                // populated before any typing.
                search("商务住宅",latLng);
            }
        }
    };

    /**
     * 定位显示的客户端
     */
    MyLocationStyle myLocationStyle;
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClientOption mLocationOption;//初始化定位参数
    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this when the location layer is enabled. The client is created only when
        // none exists, so repeated activations reuse a running client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this.listener);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode: the client delivers a single fix and stops, so the position is not
            // tracked continuously.
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     *
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed and nulled, so the next activate builds a new one and requests a
        // fresh fix.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 初始化标注
     */
    private void initRemark(LatLng latLng,String selectName) {
        // Adds a fixed, non-draggable red marker. Callers clear the map first, so at most one such
        // marker is shown.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_red_location));
        aMap.addMarker(options);
    }
    PoiAdapter adapter;
    /**
     * Builds a new layout manager and adapter on every call, so each search fully replaces the
     * previous results and their click handler.
     */
    public void initList(List<SearchResult> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiAdapter(R.layout.activity_map_item);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // Returns the tapped row to the caller. Coordinates are sent as strings, and -1 is
        // Activity.RESULT_OK.
        adapter.setOnItemClickListener((adapter, view, position) ->{
            SearchResult item = (SearchResult) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("p",item.getP());
            intent.putExtra("c",item.getC());
            intent.putExtra("d",item.getD());
            intent.putExtra("title",item.getTitle());
            intent.putExtra("detail",item.getDetail());
            intent.putExtra("lat",String.valueOf(item.getLatLng().latitude));
            intent.putExtra("lng",String.valueOf(item.getLatLng().longitude));
            setResult(-1,intent);
            finish();
        });
    }

    /**
     * Each row shows only the title and detail; the region fields and selection flag are not
     * displayed.
     */
    public class PoiAdapter extends BaseQuickAdapter<SearchResult,BaseViewHolder>{
        public PoiAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResult item) {
            helper.setText(R.id.address,item.getTitle());
            helper.setText(R.id.addressDesc,item.getDetail());
        }
    }
    /**
     * One POI row. The string getters return an empty string instead of null, so the Intent extras
     * and row texts never carry null. The LatLng is set by parseResult for every row.
     */
    public class SearchResult{
        private String title;
        private String p;
        private String c;
        private String d;
        private String detail;
        private LatLng latLng;

        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getP() {
            return p==null?"":p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getC() {
            return c==null?"":c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getD() {
            return d==null?"":d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public String getDetail() {
            return detail==null?"":detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

}
