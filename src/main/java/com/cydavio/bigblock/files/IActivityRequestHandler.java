/*
 * Declares host services for messages, user alerts and checking internet connectivity.
 */
package com.cydavio.bigblock.files;

public interface IActivityRequestHandler {

	public void ShowMessage(String text);

	public boolean hasInternetConnection();

	public void alertUser(final String s);
}
