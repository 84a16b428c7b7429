/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.allario.zijinqianbao.events;

public class AddressEvent {
}
