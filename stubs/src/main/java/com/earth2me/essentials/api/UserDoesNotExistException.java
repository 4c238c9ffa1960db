// Stand-in for Essentials' UserDoesNotExistException.
package com.earth2me.essentials.api;

/**
 * Checked error whose message names the missing user.
 */
public class UserDoesNotExistException extends Exception {
	public UserDoesNotExistException(String name) {
		super("No such user: " + name);
	}
}
