package com.velvario.wherecollect.net.entity.base;

/**
 * Parent of request bodies. It adds no fields: the user travels as the request's token.
 */
public class RequestBase {
}
