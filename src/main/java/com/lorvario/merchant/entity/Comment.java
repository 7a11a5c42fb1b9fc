/*
 * Holds a comment thread's title, message and raw ItemComment list, and converts that list into
 * CommentListTextView.CommentInfo objects for display.
 */
package com.lorvario.merchant.entity;

import com.lorvario.merchant.ui.view.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 评论实体类
 */
public class Comment {
    public String message; //消息
    public String time; //当期时间
    public String title; //标题
    public List<ItemComment> commentList; //评论列表

    public List<CommentListTextView.CommentInfo> mCommentInfos; //评论列表数据信息

    /**
     * Static nested, so it can be created without a Comment.
     */
    public static class ItemComment{
        public String name; //昵称
        public String name2; //评论专用
        public String content; //评论内容
    }

    /**
     * 获取评论所需的数据
     */
    public void getCommentInfos(){
        // Rebuilt on every call, dropping earlier contents; if commentList is null or empty the
        // result is an empty list, not null.
        mCommentInfos = new ArrayList<>();
        if (commentList!=null && commentList.size()>0){
            for (int i =0;i < commentList.size();i++){
                // Each ID is the list index, so two comments get IDs 0 and 1; name goes to
                // setNickname and name2 to setTonickname.
                mCommentInfos.add(
                        new CommentListTextView.CommentInfo()
                                .setID(i)
                                .setComment(commentList.get(i).content)
                                .setNickname(commentList.get(i).name)
                                .setTonickname(commentList.get(i).name2));
            }
        }
    }

}
