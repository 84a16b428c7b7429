/*
 * Declares an empty class with no fields or methods.
 */
package com.allario.zijinqianbao.entity;

public class MallActRentEntity {
}
