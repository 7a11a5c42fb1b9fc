/*
 * Drives MainActivity's circle tab under Robolectric. It checks how many pictures each post shows
 * on each of the three pager pages. It checks that tapping a tab header moves the pager and moves
 * the highlight colour to that header. It checks that the first entry of the my-circle popup
 * closes the popup and opens AddCircleActivity. pictures() takes a page's fragment straight from
 * the adapter and counts the children of every post's nine-grid layout.
 */
package com.lorvario.merchant.ui.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CustomFragmentPagerAdapter;
import com.lorvario.merchant.ui.activity.AddCircleActivity;
import com.lorvario.merchant.ui.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CircleFragmentTest extends AppTestCase {

    /** The number of pictures in each post that the page shows on screen. */
    private static List<Integer> pictures(ViewPager pager, int page) {
        // Treats the fragment's root view as the list of posts. Every direct child must hold a
        // layout_nine_grid, or findViewById returns null and the count throws a
        // NullPointerException.
        ViewGroup feed = (ViewGroup) ((CustomFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            counts.add(((ViewGroup) feed.getChildAt(i).findViewById(R.id.layout_nine_grid)).getChildCount());
        }
        return counts;
    }

    @Test
    public void theCircleTabSwitchesFeedsAndItsMenuOpensACircleScreen() {
        MainActivity main = merchant("13540000001", "圈子一店");
        click(main, R.id.main_circle);
        ViewPager pager = view(main, R.id.viewpager);
        // Page 0 is expected to show three posts, with 2, 1 and 9 pictures in that order.
        assertEquals(asList(2, 1, 9), pictures(pager, 0));
        // The highlight colour is read from resources, so the header colours are compared with the
        // theme's values rather than fixed numbers.
        int highlight = main.getResources().getColor(R.color.main_header_menu_1);
        click(main, R.id.tab_friend_dynamic);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(highlight, ((TextView) view(main, R.id.friend_dynamic)).getCurrentTextColor());
        assertEquals(asList(1, 4, 3), pictures(pager, 1));
        click(main, R.id.tab_stores_dynamic);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(highlight, ((TextView) view(main, R.id.stores_dynamic)).getCurrentTextColor());
        // The header that was selected before must fall back to the grey colour once another
        // header takes the highlight.
        assertEquals(main.getResources().getColor(R.color.color_666666), ((TextView) view(main, R.id.friend_dynamic)).getCurrentTextColor());
        assertEquals(asList(9, 2), pictures(pager, 2));

        click(main, R.id.my_circle);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) menu.getContentView();
        assertEquals("加入圈子", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("关注的店铺", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(0).performClick();
        assertFalse(menu.isShowing());
        assertEquals("加入圈子", text(next(AddCircleActivity.class), R.id.title));
    }
}
