/*
 * Hosts two fragments in one container and switches between them from two bottom tab labels.
 * showTab hides whichever fragments already exist, then shows the chosen one, or creates it and
 * adds it under its tag on first use, and recolors both tabs. Fragments are found by tag rather
 * than kept in fields, so the ones the FragmentManager restores are reused and not added twice.
 */
package cc.telnero.djbkapp.duojinbaika;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.home.HomeFragment;
import cc.telnero.djbkapp.duojinbaika.activity.home.MineFragment;

/**
 * 主界面：底部两个标签切换首页与我的
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG_HOME = "home";
    private static final String TAG_MINE = "mine";

    private TextView mTabHome;
    private TextView mTabMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabHome = findViewById(R.id.tab_home);
        mTabMine = findViewById(R.id.tab_mine);
        mTabHome.setOnClickListener(this);
        mTabMine.setOnClickListener(this);
        showTab(TAG_HOME);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the mine tab selects the home tab.
        showTab(v.getId() == R.id.tab_mine ? TAG_MINE : TAG_HOME);
    }

    private void showTab(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment home = fm.findFragmentByTag(TAG_HOME);
        Fragment mine = fm.findFragmentByTag(TAG_MINE);
        if (home != null) ft.hide(home);
        if (mine != null) ft.hide(mine);
        Fragment target = TAG_HOME.equals(tag) ? home : mine;
        if (target == null) {
            target = TAG_HOME.equals(tag) ? new HomeFragment() : new MineFragment();
            ft.add(R.id.fl_content, target, tag);
        } else {
            ft.show(target);
        }
        // commitNow applies the transaction at once, so the next findFragmentByTag already sees a
        // fragment added here.
        ft.commitNow();
        mTabHome.setTextColor(TAG_HOME.equals(tag) ? Color.parseColor("#FF5A3C") : Color.parseColor("#999999"));
        mTabMine.setTextColor(TAG_MINE.equals(tag) ? Color.parseColor("#FF5A3C") : Color.parseColor("#999999"));
    }
}
