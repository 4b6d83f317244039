/*
 * Shows a paged list of cars for one series id, with pull-to-refresh, load-more, a filter screen
 * and a detail screen for each car. The page number and filter string are shared state: refresh
 * and a new filter set the page back to 1, load-more raises it, and getCarListData builds one
 * request from id, filter and page. The response callback replaces the list on page 1 or appends
 * to it on later pages, and turns load-more on or off from the server's next cursor.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.CarListViewAdapter;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.custom.XListView;
import com.evnetix.app.entity.CarList;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CarListActivity extends Activity implements XListView.IXListViewListener{
    private int id;
    private String title;
    private XListView listViewID;
    private DialogLoadingView loadingView;
    private CarListViewAdapter adapter;
    /**
     * Rows gathered across pages; they are cleared only when a page 1 result arrives.
     */
    private ArrayList<CarList.CData> listDatas;
    /**
     * Filter query fragment returned by the filter screen; when it is empty, a default with every
     * filter set to 0 is used.
     */
    private String param;
    /**
     * Page number sent as p, starting at 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageno=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlist_view);
        id=getIntent().getIntExtra("id", -1);
        title=getIntent().getStringExtra("title");
        listDatas=new ArrayList<>();
        loadingView=new DialogLoadingView(this,null);
        adapter=new CarListViewAdapter(this);
        TextView titleID=(TextView) findViewById(R.id.titleID);
        TextView rightID=(TextView) findViewById(R.id.rightID);
        titleID.setText(TextUtils.isEmpty(title)?"":title);
        ImageView imageBack=(ImageView) findViewById(R.id.imageBack);
        listViewID=(XListView) findViewById(R.id.listViewID);
        listViewID.setAdapter(adapter);
        listViewID.setXListViewListener(this);
        listViewID.setPullRefreshEnable(true);
        // Load-more stays off until a response reports a non-zero next cursor.
        listViewID.setPullLoadEnable(false);
        getCarListData();
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        rightID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CarListActivity.this, ScreenAcitivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                // The filter screen gets the id and title, and its result comes back through
                // onActivityResult.
                startActivityForResult(intent,1);

            }
        });
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarList.CData bean=(CarList.CData) listViewID.getItemAtPosition(position);
                if(bean!=null){
                    Intent intent=new Intent(CarListActivity.this, CarDetailsActivity.class);
                    intent.putExtra("data", "http://www.autotrade.example:/portal/mobile/car/detail?id="+bean.id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent replaces the filter and restarts at page 1, whatever the request or
        // result code. A missing param extra leaves the filter null, so the default filter is
        // used.
        if (data != null) {
            param=data.getStringExtra("param");
            pageno=1;
            getCarListData();
        }
    }

    @Override
    public void onRefresh() {
        pageno=1;
        getCarListData();
    }

    @Override
    public void onLoadMore() {
        pageno++;
        getCarListData();
    }
    /**
     * The URL joins series id, filter and page; for example, id 5 with the default filter and page
     * 2 ends in series_id=5&model=0&...&configure=0&p=2.
     */
    public void getCarListData(){
        if(TextUtils.isEmpty(param)){
            param="model=0&year=0&out_color=0&fuel=0&engine=0&area=0&stock=0&configure=0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        // The time shown as the last refresh is taken when the request starts, not when the
        // response arrives.
        listViewID.setRefreshTime(updataTime);
        loadingView.show();
        VolleyRequest.RequestGet(CarListActivity.this, "http://www.autotrade.example/api/car/ioslists?series_id="+id+"&"+param+"&p="+pageno, "kingkong", new VolleyInterface(CarListActivity.this){
            @Override
            public void onSuccessfullyListener(String result) {
                loadingView.dismiss();
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                Gson gson=new Gson();
                CarList bean=gson.fromJson(result, CarList.class);
                if(bean!=null&&bean.status>0){
                    // A next cursor of zero means there is no further page, so load-more is
                    // switched off.
                    if(bean.next_cursor==0){
                        listViewID.setPullLoadEnable(false);
                    }else{
                        listViewID.setPullLoadEnable(true);
                    }
                    // Page 1 replaces the rows and later pages append; for example, 20 rows from
                    // page 1 plus 20 from page 2 gives 40.
                    if(pageno==1){
                        listDatas.clear();
                    }
                    listDatas.addAll(bean.data);
                    adapter.setDataLists(listDatas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                loadingView.dismiss();
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                // Undoes the raise made by onLoadMore so the next attempt asks for the same page;
                // page 1 stays as it is.
                if(pageno>1){
                    pageno--;
                }
            }
        });
    }


}
