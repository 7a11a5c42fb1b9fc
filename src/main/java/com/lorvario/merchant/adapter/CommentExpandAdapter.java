/*
 * Builds a two-level list on ExpandableRecyclerAdapter: header rows with an arrow view and child
 * rows with a single text. The view type at each position decides which holder is created and how
 * it is bound. Both holders read their text from the parent's visibleItems at the position they
 * are given. getSampleItems returns a fixed list of three groups, each made of one single-argument
 * CommentItem followed by three two-argument ones.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.CommentItem;

import java.util.ArrayList;

public class CommentExpandAdapter extends ExpandableRecyclerAdapter<CommentItem> {

    public static final int TYPE_PERSON = 1001;
    /**
     * Handed to each header holder together with its arrow view.
     */
    private LRecyclerView recyclerView;

    public CommentExpandAdapter(Context context, LRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // 进一步确定显示的View
        switch (viewType) {
            // 如果是父View, 设置父ViewHolder
            case TYPE_HEADER:
                return new CommentViewHolder(inflate(R.layout.item_comment_parrrent, viewGroup), recyclerView);

            // 如果是子View, 就设置子ViewHolder
            default:
                return new CommentChildViewHolder(inflate(R.layout.item_child_comment, viewGroup));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having made a CommentViewHolder for TYPE_HEADER
        // and a child holder for every other type, so the two methods must stay in step.
        if (getItemViewType(position) != TYPE_HEADER)
            ((CommentChildViewHolder) holder).bind(position);
        else
            ((CommentViewHolder) holder).bind(position);
    }

    public ArrayList<CommentItem> getSampleItems() {

        ArrayList<CommentItem> list = new ArrayList<>();
        list.add(new CommentItem("我的圈子"));
        list.add(new CommentItem("中海国际社区", "Stay"));
        list.add(new CommentItem("玉林路街", "Stay"));
        list.add(new CommentItem("蜀西路精品街", "Stay"));
        list.add(new CommentItem("附近圈子"));
        list.add(new CommentItem("中海国际社区", "Stay"));
        list.add(new CommentItem("玉林路街", "Stay"));
        list.add(new CommentItem("蜀西路精品街", "Stay"));
        list.add(new CommentItem("热门圈子"));
        list.add(new CommentItem("中海国际社区", "Stay"));
        list.add(new CommentItem("玉林路街", "Stay"));
        list.add(new CommentItem("蜀西路精品街", "Stay"));
        return list;
    }

    public class CommentChildViewHolder extends ViewHolder {

        TextView tvName;

        public CommentChildViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.content);
        }

        /**
         * pos is the position passed from onBindViewHolder, used directly as the index into
         * visibleItems.
         */
        public void bind(int pos) {
            tvName.setText(visibleItems.get(pos).Text);
        }
    }

    public class CommentViewHolder extends HeaderViewHolder {

        TextView tvType;

        public CommentViewHolder(View itemView, LRecyclerView recyclerView) {
            super(itemView, itemView.findViewById(R.id.item_arrow), recyclerView);
            tvType = itemView.findViewById(R.id.type);
        }

        @Override
        public void bind(int pos) {
            // The HeaderViewHolder's own binding for this position runs first, and then the header
            // label is set.
            super.bind(pos);
            tvType.setText(visibleItems.get(pos).Text);
        }
    }
}
