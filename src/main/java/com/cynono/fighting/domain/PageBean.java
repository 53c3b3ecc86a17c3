/*
 * Holds one page of prize rows, each row with its winning users.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class PageBean {


    /**
     * pageSize : 2
     * currentPage : 1
     * total : 7
     * totalPage : 4
     */

    public int pageSize;
    /**
     * In the sample above, 7 records at 2 per page round up to 4 pages.
     */
    public int currentPage;
    public int total;
    public int totalPage;
    public List<RowsBean> rows;

    /**
     * RowsBean and UsersBean are non-static inner classes, so each instance holds a reference to
     * an enclosing instance.
     */
    public class RowsBean {

        public String prizeId;
        public String itemName;
        public String itemImg;
        public int level;
        public String prizeName;
        public List<UsersBean> users;

        public class UsersBean {

            public String id;
            public String name;
            public String tel;
            public String img;
        }
    }
}
