/*
 * Lists the entries for one brand id handed in by the caller, fetched once from the server when
 * the screen is created, and opens a car list for a tapped entry. The id and title come from the
 * starting intent. The request parses the response with Gson and hands its data to the adapter,
 * and the list view reads each item back from the adapter when it is tapped.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.BrandListViewAdapter;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.entity.BrandList;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

public class BrandListActivity extends Activity {
    /**
     * Brand id from the intent; it is -1 when the extra is missing and is sent in the query string
     * as it stands.
     */
    private int id;
    private String title;
    private ListView listViewID;
    private DialogLoadingView loadingView;
    private BrandListViewAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandlist_view);
        id=getIntent().getIntExtra("id", -1);
        title=getIntent().getStringExtra("title");
        listViewID=(ListView) findViewById(R.id.listViewID);
        TextView titleID=(TextView) findViewById(R.id.titleID);
        ImageView imageBack=(ImageView) findViewById(R.id.imageBack);
        adapter=new BrandListViewAdapter(this);
        loadingView=new DialogLoadingView(this,null);
        listViewID.setAdapter(adapter);
        // A missing or empty title is shown as empty text rather than null.
        titleID.setText(TextUtils.isEmpty(title)?"":title);
        getBrandListData();
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item back from the adapter; its id and title are passed on so the car
                // list can use them for its query and heading.
                BrandList.BData bean=(BrandList.BData) listViewID.getItemAtPosition(position);
                if(bean!=null){
                    Intent intent=new Intent(BrandListActivity.this, CarListActivity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("title", bean.title);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Shows the loading dialog and dismisses it on both success and error. The list is replaced
     * only when the parsed status is above zero; otherwise, and on error, the rows already shown
     * stay as they were.
     */
    public void getBrandListData(){
        loadingView.show();
        VolleyRequest.RequestGet(BrandListActivity.this, "http://www.autotrade.example/api/series/brand?id="+id, "kingkong", new VolleyInterface(BrandListActivity.this){
            @Override
            public void onSuccessfullyListener(String result) {
                loadingView.dismiss();
                Gson gson=new Gson();
                BrandList bean=gson.fromJson(result, BrandList.class);
                if(bean!=null&&bean.status>0){
                    adapter.setDataLists(bean.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                loadingView.dismiss();
            }
        });
    }

}
