/*
 * List item for an expandable adapter that carries display text.
 */
package com.lorvario.merchant.entity;

import com.lorvario.merchant.adapter.ExpandableRecyclerAdapter;

public class CommentItem extends ExpandableRecyclerAdapter.ListItem{
    public String Text;

    public CommentItem(String Text) {
        super(1000);
        this.Text = Text;
    }

    /**
     * Passes 1001 instead of 1000 and joins both parts with a space: "red" and "XL" give "red XL".
     */
    public CommentItem(String Text,String Series) {
        super(1001);
        this.Text = Text+" "+Series;
    }
}
