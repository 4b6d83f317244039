/*
 * Shows the logged-in user's collected cars as a paged list with pull-to-refresh and load-more,
 * and opens a car's detail screen on tap. The user id comes from the application object. The page
 * number is shared between the refresh and load-more callbacks and the request in getListData.
 * Responses replace the rows on page 1 and append to them on later pages, and load-more is enabled
 * only while the server reports a further page.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.CarListViewAdapter;
import com.evnetix.app.common.BaseApplication;
import com.evnetix.app.custom.XListView;
import com.evnetix.app.entity.CarList;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *@content :我的收藏
 * */

public class CollectionListActivity extends Activity implements XListView.IXListViewListener{
    private XListView listViewID;
    private CarListViewAdapter adapter;
    private ArrayList<CarList.CData> orderDatas;
    private int pageno=1;
    private BaseApplication baseApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectionlist_view);
        // The cast assumes the app is declared with this application class; with any other class
        // the cast throws.
        baseApplication=(BaseApplication) getApplicationContext();
        listViewID=(XListView) findViewById(R.id.listViewID);
        ImageView imageBack=(ImageView) findViewById(R.id.imageBack);
        orderDatas=new ArrayList<CarList.CData>();
        adapter=new CarListViewAdapter(this);
        listViewID.setAdapter(adapter);
        listViewID.setXListViewListener(this);
        listViewID.setPullRefreshEnable(true);
        // Load-more stays off until a response reports a non-zero next cursor.
        listViewID.setPullLoadEnable(false);
        getListData();
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarList.CData bean=(CarList.CData) listViewID.getItemAtPosition(position);
                if(bean!=null){
                    Intent intent=new Intent(CollectionListActivity.this, CarDetailsActivity.class);
                    intent.putExtra("data", "http://www.autotrade.example:/portal/mobile/car/detail?id="+bean.id);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        pageno=1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        pageno++;
        getListData();
    }

    /**
     * No loading dialog is used here; the pull header and footer are the only progress feedback,
     * and each callback stops both of them.
     */
    public void getListData(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        listViewID.setRefreshTime(updataTime);
        // The user id and page go into the query. The response is parsed with the same CarList
        // type the car list uses, so the same adapter can show it.
        VolleyRequest.RequestGet(CollectionListActivity.this, "http://www.autotrade.example/api/user/mycollection?token=null&user_id="+baseApplication.getUserID()+"&p="+pageno, "kingkong", new VolleyInterface(CollectionListActivity.this){
            @Override
            public void onSuccessfullyListener(String result) {
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                Gson gson=new Gson();
                CarList bean=gson.fromJson(result, CarList.class);
                if(bean!=null&&bean.status>0){
                    if(bean.next_cursor==0){
                        listViewID.setPullLoadEnable(false);
                    }else{
                        listViewID.setPullLoadEnable(true);
                    }
                    // Page 1 clears the held rows before adding, so a refresh replaces the rows
                    // rather than duplicating them.
                    if(pageno==1){
                        orderDatas.clear();
                    }
                    orderDatas.addAll(bean.data);
                    adapter.setDataLists(orderDatas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                // A failed load-more lowers the page again; for example, a failed request for page
                // 3 leaves page 2 as current, so the next load-more asks for page 3 again.
                if(pageno>1){
                    pageno--;
                }
            }
        });
    }
}
