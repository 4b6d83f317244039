/*
 * Holds only a status code and an info message.
 */
package com.evnetix.app.entity;

public class Register {
	public int status;
	public String info;
}
