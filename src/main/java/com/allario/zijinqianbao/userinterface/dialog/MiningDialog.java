/*
 * Declares a class with no fields, constructors or methods.
 */
package com.allario.zijinqianbao.userinterface.dialog;

public class MiningDialog
{
}
