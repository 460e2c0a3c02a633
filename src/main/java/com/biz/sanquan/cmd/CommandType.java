/*
 * Tells a command sent to the server apart from one the server answers with.
 */
package com.biz.sanquan.cmd;

public enum CommandType {
    request, response
}
