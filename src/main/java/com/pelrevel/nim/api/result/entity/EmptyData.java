package com.pelrevel.nim.api.result.entity;

/**
 * The result of a request that answers no data.
 */
public class EmptyData {
}
