/*
 * Supplies the three tabs of a pager from one position index, used by both getItem and
 * getPageTitle. getCount fixes the number of tabs, and both switches send position 2, along with
 * any other position, to their default branch. Each fragment is created through its newInstance
 * factory whenever the pager asks for it.
 */
package com.norvelin.violet_paradise.Activity.Activity.Adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvelin.violet_paradise.Activity.Activity.Fragment.CallStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.MessageStorageFragment;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.PermissionFragment;

/**
 * The three fixed tabs of OtherSettingActivity: permissions, SMS settings and call settings. The
 * position picks both the fragment and its title.
 */
public class NumberPermissionAdapter extends FragmentPagerAdapter {

    public NumberPermissionAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Raising this count without a new case in both switches would repeat the call tab.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PermissionFragment.newInstance();
            case 1:
                return MessageStorageFragment.newInstance();
            // Position 2 lands here, so the call tab has no case of its own.
            default:
                return CallStorageFragment.newInstance();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "دسترسی ها";
            case 1:
                return "پیامک";
            // This must match getItem's default branch so the call tab gets its own title.
            default:
                return "تماس";
        }
    }

}
