/*
 * Three states a permission result can take: granted, denied, or not found.
 */
package com.wechat.runtimepermissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND,
}
