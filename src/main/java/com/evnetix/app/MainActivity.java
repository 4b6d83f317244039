/*
 * Hosts four tab fragments in one container and switches between them when one of four radio
 * buttons is clicked, and makes the back key need two presses to close the screen. onCreate first
 * looks up any fragments the system restored under their tags, then initViews wires the buttons
 * and opens the first tab. Each switch method runs one transaction that hides every fragment
 * already held and then adds or shows the chosen one, so fragments are created only when first
 * needed and stay alive while hidden. A static flag and a delayed handler message share the
 * back-press state.
 */
package com.evnetix.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.evnetix.app.fragment.CarFragment;
import com.evnetix.app.fragment.FindFragment;
import com.evnetix.app.fragment.MineFragment;
import com.evnetix.app.fragment.RecyclingFragment;

public class MainActivity extends FragmentActivity {

	private FragmentManager fragmentManager; 
	/**
	 * Each fragment field stays null until its tab is first opened or a restored fragment is found
	 * by tag; the switch methods rely on null meaning the fragment has not been added yet.
	 */
	private CarFragment carFragment;
	private FindFragment findFragment;
	private RecyclingFragment recyclingFragment;
	private MineFragment mineFragment;
	private RadioButton btnCarID,btnFindID,btnMineID,btnRecyclingID;
	/**
	 * Static, so it is shared by every instance of this activity; it is true only during the
	 * two-second window after a first back press.
	 */
	private static boolean isExit = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentManager=getSupportFragmentManager();
		// 界面重建时取回系统恢复的Fragment，不再重复添加
		carFragment=(CarFragment) fragmentManager.findFragmentByTag("car");
		findFragment=(FindFragment) fragmentManager.findFragmentByTag("find");
		recyclingFragment=(RecyclingFragment) fragmentManager.findFragmentByTag("recycling");
		mineFragment=(MineFragment) fragmentManager.findFragmentByTag("mine");
		// Must run after the tag lookups above, because it opens the first tab and that switch
		// chooses between add and show by whether the field is null.
		initViews();
		
	}
	
	/**
	 * Adds a hide to the given transaction for every fragment already created; null fields are
	 * skipped, so before any tab is opened it adds nothing. The caller commits the transaction.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {  
	   if(carFragment != null) {
           fragmentTransaction.hide(carFragment);
       }
	   
	   if(mineFragment != null) {
           fragmentTransaction.hide(mineFragment);
       }	
	   
	   if(findFragment != null) {
           fragmentTransaction.hide(findFragment);
       }
	   
	   if(recyclingFragment != null) {
           fragmentTransaction.hide(recyclingFragment);
       }	   


   }  
	
	
	/**
	 * One listener is shared by all four buttons and picks the switch method from the clicked
	 * view's id; the cast assumes it is only set on radio buttons.
	 */
	class MyRadioButtonClickListener implements View.OnClickListener {  
      
        
        @Override  
        public void onClick(View v) {  
            RadioButton btn = (RadioButton) v;  
  
            switch (btn.getId()) {  
            case R.id.btnCarID://车源
                CarIn();  
                break;  
            case R.id.btnFindID://看车
            	FindIn(); 
                break;  
            case R.id.btnRecyclingID://回收
            	RecyclingIn(); 
                break;  
            case R.id.btnMineID://我的
            	MineIn();
                break;  
  
            default:  
                break;  
            }  
        }  
  
    }  

	private void initViews() {
		btnCarID=(RadioButton) findViewById(R.id.btnCarID);
		btnFindID=(RadioButton) findViewById(R.id.btnFindID);		
		btnMineID=(RadioButton) findViewById(R.id.btnMineID);
		btnRecyclingID=(RadioButton) findViewById(R.id.btnRecyclingID);
		
		MyRadioButtonClickListener listener = new MyRadioButtonClickListener(); 
		btnCarID.setOnClickListener(listener);
		btnFindID.setOnClickListener(listener);
		btnMineID.setOnClickListener(listener);
		btnRecyclingID.setOnClickListener(listener);
		// Opens the first tab at start so the container is not left empty.
		CarIn();
	}
	/**
	 * Same steps as the other three switch methods: hide all, then add under its tag on first use
	 * or show it on later uses. The tag is what onCreate uses to find the fragment again after
	 * re-creation, and committing while allowing state loss lets the switch go through even after
	 * state was saved.
	 */
	public void  CarIn(){
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		if(carFragment == null) {
            carFragment = new CarFragment();
            fragmentTransaction.add(R.id.content, carFragment, "car");
        } else {
            fragmentTransaction.show(carFragment);
        }
		fragmentTransaction.commitAllowingStateLoss();
	}	
	
	public void  FindIn(){
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		if(findFragment == null) {
			findFragment = new FindFragment();
           fragmentTransaction.add(R.id.content, findFragment, "find");
       } else {
           fragmentTransaction.show(findFragment);
       }
		fragmentTransaction.commitAllowingStateLoss();
	}	

	public void  RecyclingIn(){
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		if(recyclingFragment == null) {
            recyclingFragment = new RecyclingFragment();
            fragmentTransaction.add(R.id.content, recyclingFragment, "recycling");
        } else {
            fragmentTransaction.show(recyclingFragment);
        }
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	public void  MineIn(){
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		if(mineFragment == null) {
            mineFragment = new MineFragment();
            fragmentTransaction.add(R.id.content, mineFragment, "mine");
        } else {
            fragmentTransaction.show(mineFragment);
        }
		fragmentTransaction.commitAllowingStateLoss();
	}	
	 @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        boolean ret;  
	        // Back is handled here instead of by the superclass, so the default finish does not
	        // run; exit decides whether to close.
	        if (keyCode == KeyEvent.KEYCODE_BACK) { 
	        	exit();
	            ret = false;  
	        } else {  
	            ret = super.onKeyDown(keyCode, event);  
	        }  
	        return ret;  
	  
	    }

	  /**
	   * First press sets the flag, shows a hint and posts a message due in 2000 ms that clears it;
	   * a second press before then finishes the activity. For example, presses 1.5 s apart close
	   * the screen, while presses 3 s apart only show the hint again.
	   */
	  private void exit() {    
	        if (!isExit) {    
	            isExit = true;    
	            Toast.makeText(this, "再按一次退出程序",Toast.LENGTH_LONG).show();    
	            //利用handler延迟发送更改状态信息    
	            mHandler.sendEmptyMessageDelayed(0, 2000);    
	        } else {          
	            finish();   
	        }   
	  } 
	  /**
	   * Every message it receives resets the exit flag, whatever its what value.
	   */
	  Handler mHandler = new Handler(){    
	        @Override    
	        public void handleMessage(Message msg) {    
	            super.handleMessage(msg);    
	            isExit = false;   
	        }    
	  };  
}
