package com.cynono.fighting.domain;

import java.util.List;

/**
 * One page of lottery activities. A row has the same fields as ActivityDetail.
 */
public class LotteryActivities {
    public List<RowsBean> rows;

    public static class RowsBean extends ActivityDetail {
    }
}
