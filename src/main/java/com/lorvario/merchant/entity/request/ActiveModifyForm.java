/*
 * Changes title, description and status of the activity found by activityId.
 */
package com.lorvario.merchant.entity.request;

public class ActiveModifyForm {
    public String activityId;
    public String title;
    public String description;
    public String status;
}
