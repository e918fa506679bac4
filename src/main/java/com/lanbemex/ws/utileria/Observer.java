/*
 * Callback interface: update hands any object to whatever implements it.
 */
package com.lanbemex.ws.utileria;

public interface Observer {

	public void update(Object obj);
}
