/*
 * Ties a user id and a store id to a session id.
 */
package com.lorvario.merchant.entity;

public class Conversation {

    public String userId;
    public String storeId;
    public String sessionId;
}
