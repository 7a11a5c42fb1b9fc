/*
 * Message entry with title, content, sender, time, icon and a boolean msgState.
 */
package com.lorvario.merchant.entity;

public class PageUtilsOfMessage {
    public String id;
    public String msgTitle;
    public String msgContent;
    public String senderName;
    public String time;
    public boolean msgState;
    public String senderId;
    public String iconImg;
}
