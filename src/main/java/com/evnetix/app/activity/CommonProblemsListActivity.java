/*
 * Loads the full list of common questions in one request when the screen is created and opens a
 * detail screen for the tapped question. The response is parsed with Gson into CommonProblems, and
 * its data is handed to the adapter. A tap reads the item back from the list, puts its id into the
 * page address and passes its title along.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.CommonProblemsListViewAdapter;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.entity.CommonProblems;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

/**
 *@content :常见问题列表
 * */

public class CommonProblemsListActivity extends Activity {
    private ListView listViewID;
    private CommonProblemsListViewAdapter adapter;
    private DialogLoadingView loadingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_view);
        listViewID=(ListView) findViewById(R.id.listViewID);
        adapter=new CommonProblemsListViewAdapter(this);
        loadingView=new DialogLoadingView(this,null);
        listViewID.setAdapter(adapter);
        ImageView imageBack=(ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // One request with no paging, so the whole list arrives at once.
        getListData();
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id is appended to the detail page address, and the title is passed
                // separately as the title extra.
                CommonProblems.CPData bean=(CommonProblems.CPData) listViewID.getItemAtPosition(position);
                if(bean!=null){
                    Intent intent=new Intent(CommonProblemsListActivity.this, CommonProblemsDetailsActivity.class);
                    intent.putExtra("data", "http://www.autotrade.example/mobile/info/faqdetail?id="+bean.id);
                    intent.putExtra("title", bean.title);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Shows the loading dialog for the request and dismisses it on both outcomes, so it does not
     * stay up after a response or an error. The adapter's data is set only when the parsed status
     * is above zero.
     */
    public  void getListData(){
        loadingView.show();
        VolleyRequest.RequestGet(CommonProblemsListActivity.this, "http://www.autotrade.example/api/info/faq", "kingkong", new VolleyInterface(CommonProblemsListActivity.this){

            @Override
            public void onSuccessfullyListener(String result) {
                loadingView.dismiss();
                Gson gson=new Gson();
                CommonProblems bean=gson.fromJson(result, CommonProblems.class);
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
