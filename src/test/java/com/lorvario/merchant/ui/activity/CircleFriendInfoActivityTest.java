/*
 * Follows a merchant's circle screens: from the main circle tab to a friend's page, into one post
 * with its pictures and replies, then to the followed-stores list and the add-circle screen. On
 * the post, a reply span is clicked to open the reply bar. Back then closes the bar without
 * leaving the screen.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.ui.view.CommentListTextView;

import org.junit.Test;

public class CircleFriendInfoActivityTest extends AppTestCase {

    @Test
    public void aFriendsPageOpensAPostWithItsRepliesAndTheStoresAndCirclesScreens() {
        MainActivity main = merchant("13540000003", "圈子三店");
        click(main, R.id.main_circle);
        click(main, R.id.image_friend);
        CircleFriendInfoActivity friend = next(CircleFriendInfoActivity.class);
        assertEquals("圈友信息", text(friend, R.id.title));
        ViewGroup firstPost = view(friend, R.id.layout_item);
        // The first post's picture grid holds two pictures.
        assertEquals(2, ((ViewGroup) firstPost.findViewById(R.id.layout_nine_grid)).getChildCount());
        firstPost.performClick();

        DynamicInfoActivity post = next(DynamicInfoActivity.class);
        assertEquals("这件衣服不错吧，明天想去中海看看--0", text(post, R.id.theme));
        CommentListTextView comments = view(post, R.id.commentlist);
        assertEquals("是的氛围  回复  十点半：都十分让人", comments.getText().toString().split("\n")[0]);
        View replyBar = view(post, R.id.layout_content);
        assertEquals(View.GONE, replyBar.getVisibility());
        Spanned text = (Spanned) comments.getText();
        // The first clickable span in the reply text is clicked directly; it shows the reply bar
        // and focuses the edit field.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(comments);
        idle();
        assertEquals(View.VISIBLE, replyBar.getVisibility());
        assertTrue(view(post, R.id.comment_edit).hasFocus());
        // With the reply bar open, back only hides the bar, so the post screen must not finish.
        post.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.GONE, replyBar.getVisibility());
        assertFalse(post.isFinishing());

        // The friend page is still open behind the post, so its buttons can be clicked directly.
        click(friend, R.id.layout_attention_stores);
        AttentionStoresActivity stores = next(AttentionStoresActivity.class);
        assertEquals("关注的店铺", text(stores, R.id.title));
        LRecyclerView list = view(stores, R.id.recyclerView);
        list.refresh();
        // After a refresh, scrolling to row 21 must load more, since the adapter is expected to
        // count 42 items.
        list.scrollToPosition(21);
        idle();
        assertEquals(42, list.getAdapter().getItemCount());
        click(friend, R.id.layout_add_circle);
        assertEquals("加入圈子", text(next(AddCircleActivity.class), R.id.title));
    }
}
