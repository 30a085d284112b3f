package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A page of a red-packet record list: the rows asked for and how many rows there are in all.
 */
public class RedPackPage<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
