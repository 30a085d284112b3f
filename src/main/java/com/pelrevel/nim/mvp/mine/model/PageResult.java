package com.pelrevel.nim.mvp.mine.model;

import java.util.List;

/**
 * A page of a list the server keeps: the rows asked for and how many rows there are in all.
 */
public class PageResult<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
