/*
 * Shows each Comment as a titled row whose replies appear in a CommentListTextView, and passes
 * nickname taps to a CommentListener. The tapped row's position is also kept in replyPosition, so
 * callers can tell which comment a reply belongs to after show is called.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.Comment;
import com.lorvario.merchant.listener.CommentListener;
import com.lorvario.merchant.ui.view.CommentListTextView;

/**
 * 动态详情评论列表适配器
 */
public class DynamicInfoAdapter extends ListBaseAdapter<Comment> {

    private CommentListener listener;

    /**
     * Stays 0 until the first nickname tap, then holds the position of the last row where a
     * nickname was tapped.
     */
    public int replyPosition = 0;

    public DynamicInfoAdapter(Context mContext, CommentListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_dynamicinfo;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LinearLayout commentLayout = holder.getView(R.id.layout_comments);
        TextView theme = holder.getView(R.id.theme);
        CommentListTextView rvList = holder.getView(R.id.commentlist);
        final Comment item = mDataList.get(position);
        theme.setText(item.title);

        // The reply list is capped at six lines and given a "view more" label, and a space-padded
        // "reply" is set as its talk text.
        rvList.setMaxlines(6);
        rvList.setMoreStr("查看更多");
        rvList.setTalkStr("  回复  ");
        rvList.setData(item.mCommentInfos);
        rvList.setonCommentListener(new CommentListTextView.onCommentListener() {
            @Override
            public void onOtherClick() {

            }

            @Override
            public void onNickNameClick(int index, CommentListTextView.CommentInfo info) {
                // Only nickname taps are acted on. replyPosition is set before show, so a listener
                // that reads it inside show already sees this row.
                replyPosition = position;
                listener.show(info.getComment(), position);
            }

            @Override
            public void onToNickNameClick(int index, CommentListTextView.CommentInfo info) {

            }

            @Override
            public void onCommentItemClick(int index, CommentListTextView.CommentInfo info) {

            }
        });
    }
}
