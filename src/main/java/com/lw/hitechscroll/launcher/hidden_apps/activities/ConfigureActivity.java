/*
 * Hosts the first-time lock setup as three fragment pages in a pager the user cannot swipe
 * between. onCreate applies the saved language, builds a full-screen window without a title, fills
 * the pager through setupPager and attaches a page-change listener. The activity, its context and
 * the pager are held in public static fields, and onDestroy clears them only when they still
 * belong to this instance.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.hidden_apps.NonSwipableViewPager;
import com.lw.hitechscroll.launcher.hidden_apps.password.SecurityAnswerFragment;
import com.lw.hitechscroll.launcher.hidden_apps.password.SecurityQuestionFragment;
import com.lw.hitechscroll.launcher.hidden_apps.password.SetPasswordFragment;

import java.util.ArrayList;

public class ConfigureActivity extends FragmentActivity {
  public static Context appContext;
  public static Activity activity;
  SharedPreferences prefs;
  public static ViewPager pager;
  int pageCount = 2;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Pages appear in the order they are added, so each fragment receives through newInstance the
   * same index (0, 1 or 2) that it occupies in the pager.
   */
  private void setupPager(ViewPager vp) {
    ConfigurePagerAdapter adapter = new ConfigurePagerAdapter(getSupportFragmentManager());
    adapter.addFragment(SetPasswordFragment.newInstance(0), "zero");
    adapter.addFragment(SecurityQuestionFragment.newInstance(1), "One");
    adapter.addFragment(SecurityAnswerFragment.newInstance(2), "Two");
    vp.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appContext = this;
    activity = this;

    prefs=appContext.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
    LauncherUtils.applyLanguage(appContext,prefs);

    // full screen without a title bar
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // setContentView must come after requestWindowFeature, because Android rejects window feature
    // requests once content has been added.
    setContentView(R.layout.configuration_activity);

    // The layout view must be a NonSwipableViewPager or this cast throws ClassCastException; the
    // result is kept in the ViewPager-typed static field.
    pager = (NonSwipableViewPager) findViewById(R.id.configure_pager);
    setupPager(pager);
    pager.setCurrentItem(0);
    // The listener is built with this activity as its argument and is notified on each page
    // change.
    pager.setOnPageChangeListener(new SecurityQuestionPageListener(this));

    LauncherUtils.setTransparentSystemBars(activity);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A newer screen may already have taken the fields; those stay.
    if (activity == this) {
      appContext = null;
      activity = null;
      pager = null;
    }
  }

  /**
   * The adapter is backed by two parallel lists, but getCount and getItem read only the fragment
   * list. A fragment must therefore be added before the pager asks for it, and getItem throws
   * IndexOutOfBoundsException for a position past the end.
   */
  public class ConfigurePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    public ConfigurePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
      titles.add(title);
    }
  }

}
