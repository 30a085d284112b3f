package com.pelrevel.nim.api.result.entity;

/**
 * The detail of one of the caller's task submissions.
 */
public class MyTaskDetailEntity {
}
