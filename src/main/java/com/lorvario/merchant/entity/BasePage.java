/*
 * Generic page of items with row, page, size and start/end counts.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class BasePage<T> {

    public int totalRow;
    public int pageNum;
    public int pageSize;
    public int totalPage;
    public int start;
    public int end;
    public List<T> list;
}
