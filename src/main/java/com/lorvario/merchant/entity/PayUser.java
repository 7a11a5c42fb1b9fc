/*
 * Serializable wrapper holding a paged list of UserInfo entries in PageUserVo, plus an int userSum
 * total.
 */
package com.lorvario.merchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 消费人员实体类
 */
public class PayUser implements Serializable {

    public PageUserVo payUserVOPageUtils;
    public int userSum;

    /**
     * Same counters as BasePage, but declared as a non-static inner class.
     */
    public class PageUserVo implements Serializable {

        public int pageSize;
        public int pageNum;
        public int totalRow;
        public int totalPage;
        public int start;
        public int end;
        public List<UserInfo> list;
    }


}
