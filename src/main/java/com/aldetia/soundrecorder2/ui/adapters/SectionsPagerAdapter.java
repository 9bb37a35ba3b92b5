/*
 * Supplies the two pages of a ViewPager: the recorder screen and the recordings list, both
 * obtained from their getInstance methods. instantiateItem stores whichever fragment
 * FragmentPagerAdapter returns, whether restored or newly created, in a map keyed by position, so
 * getFragment can reach a page once it has been instantiated. When the twoPane resource is true,
 * each page takes half the width so both show side by side.
 */
package com.aldetia.soundrecorder2.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment;

import java.util.HashMap;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count, and each position indexes its title.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    /**
     * Filled only in instantiateItem, so getFragment returns null for a page that has not been
     * instantiated yet.
     */
    HashMap<Integer, Fragment> fragmentHashMap = new HashMap<>();
    private final Context mContext;
    private RecorderFragment recorderFragment;
    private RecordsListFragment recordsListFragment;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        Log.e("newInstance", "sectionpageradapter");
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    public Fragment getFragment(int position) {
        return fragmentHashMap.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0)
       return RecorderFragment.getInstance();
        else if (position == 1)
            return RecordsListFragment.getInstance();

        // Any position other than 0 or 1 returns null. With getCount at 2, the pager does not
        // request other positions.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);

    }

    @Override
    public float getPageWidth(int position) {
        // A result of 0.5 makes each page half the pager's width, so the two pages fill it
        // together.
        return mContext.getResources().getBoolean(R.bool.twoPane) ? 0.5f : 1f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns a fragment already held by the FragmentManager if one exists, and
        // otherwise calls getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        switch (position) {

            case 0:
                recorderFragment = (RecorderFragment) fragment;
                fragmentHashMap.put(position,fragment);
                break;
            case 1:
                recordsListFragment = (RecordsListFragment) fragment;
                fragmentHashMap.put(position,fragment);
                break;

        }

        return fragment;
    }
}
