/*
 * Fragment pager adapter whose page count is fixed when it is constructed. Position 0 builds an
 * EmailRootTabFragment, position 1 a DocumentsRootTabFragment, and any other position returns
 * null.
 */
package com.solritra.broker.modules.verification;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solritra.broker.modules.profile.DocumentsRootTabFragment;
import com.solritra.broker.modules.profile.EmailRootTabFragment;

public class VerificationPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    VerificationPagerAdapter(FragmentManager manager, int pageCount) {
        super(manager);

        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is built on each call; FragmentPagerAdapter calls getItem only
                // when it has no fragment yet for that position.
                return EmailRootTabFragment.newInstance(false);
            case 1:
                return new DocumentsRootTabFragment();
            default:
                return null;
        }
    }
}
