/*
 * Supplies the username and password used to answer authentication challenges.
 */
package it.app3.android.libs.network.auth;

import org.apache.http.auth.UsernamePasswordCredentials;

public interface CredentialsProvider {
	UsernamePasswordCredentials getCredentials();
}
