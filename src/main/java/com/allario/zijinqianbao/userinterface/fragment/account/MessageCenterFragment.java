/*
 * Two-tab message center. Page 0 holds platform notices and page 1 holds the user's own messages.
 * A radio group and a view pager are kept in step in both directions: checking a button turns the
 * page, and swiping checks the matching button.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * 消息中心
 */

public class MessageCenterFragment extends HP_Fragment {

    @Bind(R.id.radioGroup) RadioGroup radioGroup;
    @Bind(R.id.viewPager) ViewPager viewPager;

    @Override protected int getContentRes() {
        return R.layout.fragment_message_center;
    }

    @Override protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, R.string.msg_center);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbNotice maps to page 1, so an extra radio button
                // would also open the user messages page.
                viewPager.setCurrentItem(checkedId == R.id.rbNotice ? 0 : 1);
            }
        });
        // The child fragment manager makes the two page fragments belong to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new MessageTabAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override public void onPageSelected(int position) {
                // The check fires onCheckedChanged, which asks for the page already shown.
                // ViewPager does nothing for the current item, so the two listeners do not keep
                // calling each other.
                radioGroup.check(position == 0 ? R.id.rbNotice : R.id.rbMsg);
            }

            @Override public void onPageScrollStateChanged(int state) { }
        });
    }

    static class MessageTabAdapter extends FragmentPagerAdapter {

        MessageTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new page fragment is built on each call; FragmentPagerAdapter only calls this when
            // no fragment for that position already exists.
            return position == 0 ? PlatformNoticeFragment.getInstance() : MessageUserFragment.getInstance();
        }

        @Override
        public int getCount() {
            // Must match the two branches in getItem and the two-way page/button mapping above.
            return 2;
        }
    }
}
