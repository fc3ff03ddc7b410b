package com.dratalor.videodownloader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and titles are kept in two parallel lists. addFragment appends to both, so a position matches
 * in getItem and getPageTitle.
 */
public final class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    {
        fragments=new ArrayList<>();
        titles=new ArrayList<>();
    }


    public FragmentListAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
    public void addFragment(Fragment f,String title)
    {
      fragments.add(f);
      titles.add(title);
    }


    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
  public CharSequence getPageTitle(int position) {
        return titles.get(position);
  }


}
