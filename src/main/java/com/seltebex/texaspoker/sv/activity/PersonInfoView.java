/*
 * Hosts two tabs, each running a child activity from classes, and styles their indicators. Every
 * child intent carries the toTableView flag received by this activity. The initial tab is index 1
 * when buySuccess is true, otherwise 0. The selected tab gets the pressed image and white text,
 * and each tab change restyles all indicators.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.CommonTools;

public class PersonInfoView extends TabActivity {
    public ImageView tabimage;
    public TextView tabTV;
    public TabHost tabhost;
    public Button closeBtn;
    /**
     * tabImg, tabImgDown, classes and tabTitle are parallel arrays read by tab index, so they must
     * stay the same length. The loop runs over classes.length and indexes the others with it.
     */
    private int[] tabImg = { R.drawable.shop_btn_left, R.drawable.shop_btn_right };
    private int[] tabImgDown = { R.drawable.shop_btn_left_hl, R.drawable.shop_btn_right_hl };
    private Class[] classes = { PersoninfoActivity.class, PersonPropActivity.class};
    
    private int[] tabTitle = {R.string.personinfo_mineinfo, R.string.personinfo_mineprop};
    private String curTab;
    private boolean isToTableView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (SplashView.isHDDevice) {
            setContentView(R.layout.personinfoview_hd);
        }
        else {
            setContentView(R.layout.personinfoview);
        }
        closeBtn = (Button) findViewById(R.id.personinfoview_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PersonInfoView.this.finish();
            }
        });
        
        // Defaults to false when the extra is absent, and is forwarded unchanged to both tab
        // activities.
        isToTableView = getIntent().getBooleanExtra("toTableView", false);

        tabhost = getTabHost();
        tabhost.setup(getLocalActivityManager());
        tabhost.setPadding(tabhost.getPaddingLeft(), tabhost.getPaddingTop(),tabhost.getPaddingRight(), tabhost.getPaddingBottom());
        Intent in = getIntent();
        for (int i = 0; i < classes.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.tab_view, null);
            tabimage = (ImageView) view.findViewById(R.id.tab_icon);
            tabTV = (TextView) view.findViewById(R.id.tab_title);
            tabimage.setBackgroundResource(tabImg[i]);
            tabTV.setText(tabTitle[i]);                     
            // Each tab's tag is its index as text, "0" or "1". Its content is the child activity
            // started with the toTableView extra.
            tabhost.addTab(tabhost.newTabSpec("" + i).setIndicator(view)
						.setContent(new Intent(PersonInfoView.this, 
								classes[i]).putExtra("toTableView", isToTableView)));
            
            tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
        }
        // For example, a caller sending buySuccess=true opens directly on tab 1, the
        // PersonPropActivity tab.
        boolean buySuccess = in.getBooleanExtra("buySuccess", false);
        if (buySuccess) {
            tabhost.setCurrentTab(1);
        }
        else {
            tabhost.setCurrentTab(0);
        }
        // Applies the selected and unselected look once, because setCurrentTab during setup
        // happens before the change listener below is attached.
        TabWidget tabWidget = tabhost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            tabimage = (ImageView) view.findViewById(R.id.tab_icon);
            tabTV = (TextView) view.findViewById(R.id.tab_title);
            if (tabhost.getCurrentTab() == i) {
                tabimage.setBackgroundResource(tabImgDown[i]);
                tabTV.setTextColor(getResources().getColor(R.color.white));
            }
            else {
                tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
                tabimage.setBackgroundResource(tabImg[i]);
            }
        }
        // Restyles every indicator after each change, reading getCurrentTab rather than the tabId
        // string.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
                    View view = tabhost.getTabWidget().getChildAt(i);
                    tabimage = (ImageView) view.findViewById(R.id.tab_icon);
                    tabTV = (TextView) view.findViewById(R.id.tab_title);
                    if (tabhost.getCurrentTab() == i) {
                        tabimage.setBackgroundResource(tabImgDown[i]);
                        tabTV.setTextColor(getResources().getColor(R.color.white));
                    }
                    else {
                        tabimage.setBackgroundResource(tabImg[i]);
                        tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
                        // Records the click event whenever tab index 1 is not the current one
                        // after a change, that is, whenever the change lands on tab 0.
                        if (i == 1) {
                            CommonTools.trackButtonClick("A_我的道具", PersonInfoView.this);
                        }
                    }
                }
            }
        });
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
}
