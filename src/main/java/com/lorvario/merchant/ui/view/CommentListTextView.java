/*
 * Renders a list of CommentInfo into one SpannableStringBuilder, with each piece wrapped in a
 * ClickableSpan that reports its kind and row index to onCommentListener. render rebuilds the
 * whole text from infos, maxlines and the expanded flag. setData resets expanded, and the more
 * link sets it and renders again. LinkMovementMethod delivers span taps, and the spanClicked flag
 * lets the view's own click listener tell a span tap from a tap on plain text.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;

import java.util.List;

/**
 * Comments as one text, a line each: "nickname[ talk tonickname]：comment". Names and comments are
 * tappable; beyond maxlines comments a "more" link shows the rest. Taps elsewhere go to
 * onOtherClick.
 */
public class CommentListTextView extends TextView {

    private int maxlines = 6;
    private String moreStr = "查看更多";
    private String talkStr = "回复";
    private List<CommentInfo> infos;
    private boolean expanded;
    /**
     * Set by a span tap so that the view's click handler for the same tap skips onOtherClick; the
     * handler then resets it.
     */
    private boolean spanClicked;
    private onCommentListener listener;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!spanClicked && listener != null) {
                    listener.onOtherClick();
                }
                spanClicked = false;
            }
        });
    }

    /**
     * The maxlines, moreStr and talkStr setters only take effect on the next render, so call them
     * before setData.
     */
    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentInfo> infos) {
        this.infos = infos;
        expanded = false;
        render();
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int size = infos == null ? 0 : infos.size();
        // Example: with 10 comments and maxlines 6, six lines plus a more line are shown. After
        // more is tapped, all 10 show and the more line disappears, because shown then equals
        // size.
        int shown = expanded ? size : Math.min(size, maxlines);
        for (int i = 0; i < shown; i++) {
            final int index = i;
            // Reached only when size is above 0, so infos is non-null here.
            final CommentInfo info = infos.get(i);
            if (i > 0) {
                text.append("\n");
            }
            append(text, info.nickname, 1, index, info);
            // The talkStr and tonickname part is added only when tonickname is non-empty. A null
            // nickname or comment is appended as an empty span.
            if (!TextUtils.isEmpty(info.tonickname)) {
                text.append(talkStr);
                append(text, info.tonickname, 2, index, info);
            }
            text.append("：");
            append(text, info.comment, 3, index, info);
        }
        if (shown < size) {
            text.append("\n");
            // The more span gets index 0 and a null info, which its kind-0 branch never passes on.
            append(text, moreStr, 0, 0, null);
        }
        setText(text);
    }

    /**
     * kind 0 = more link, 1 = nickname, 2 = reply-to nickname, 3 = comment text.
     */
    private void append(SpannableStringBuilder text, String s, final int kind, final int index, final CommentInfo info) {
        int start = text.length();
        text.append(s == null ? "" : s);
        // Comment text is drawn in color_333333; the names and the more link use color_478ce2.
        final int color = getResources().getColor(kind == 3 ? R.color.color_333333 : R.color.color_478ce2);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                spanClicked = true;
                if (kind == 0) {
                    // Expansion stays until setData is called again.
                    expanded = true;
                    render();
                } else if (listener != null) {
                    if (kind == 1) {
                        listener.onNickNameClick(index, info);
                    } else if (kind == 2) {
                        listener.onToNickNameClick(index, info);
                    } else {
                        listener.onCommentItemClick(index, info);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // Replaces the default link look with the fixed color and no underline.
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Each setter returns this, so one comment can be built in a single chained expression.
     */
    public static class CommentInfo {
        private int id;
        private String comment;
        private String nickname;
        private String tonickname;

        public CommentInfo setID(int id) {
            this.id = id;
            return this;
        }

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public String getComment() {
            return comment;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }
    }

    public interface onCommentListener {
        void onOtherClick();

        void onNickNameClick(int index, CommentInfo info);

        void onToNickNameClick(int index, CommentInfo info);

        void onCommentItemClick(int index, CommentInfo info);
    }
}
