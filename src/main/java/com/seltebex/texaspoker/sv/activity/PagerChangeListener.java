/*
 * Keeps a ViewPager's page-indicator dots and two buttons in step with the selected page. On each
 * selection the dot at the page index gets gift_dot and every other dot gets gift_dot_hl. The
 * selected page view is then tagged with the player and set as the tag of both buttons, so their
 * click handlers can find the current page through getTag().
 */
package com.seltebex.texaspoker.sv.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.TablePlayer;

import java.util.List;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * One dot per page, in page order; the array must be non-null because onPageSelected walks it
     * unconditionally.
     */
    private ImageView[] indicators           = null;
    private List<View>  listView;

    private Button      btn1;
    private Button      btn2;
    private TablePlayer player;

    public PagerChangeListener(ImageView[] indicators, List<View> list, Button btn1, Button btn2, TablePlayer player) {
        this.indicators = indicators;
        this.listView = list;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.player = player;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        for (int i = 0; i < indicators.length; i++) {
            if (arg0 == i) {
                indicators[i].setBackgroundResource(R.drawable.gift_dot);
            } else {
                indicators[i].setBackgroundResource(R.drawable.gift_dot_hl);
            }
        }

        // 把当前页面挂到按钮上
        if (null == listView || listView.size() == 0)
            return;
        // arg0 must be a valid index into the page list, or get throws IndexOutOfBoundsException.
        View cur = listView.get(arg0);
        if (null != player) {
            // The page keeps its previous tag when no player was given.
            cur.setTag(player);
        }

        if (null != btn1)
            btn1.setTag(cur);

        if (null != btn2)
            btn2.setTag(cur);
    }
}
