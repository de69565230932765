package it.app3.android.libs.network.cache;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers authentication challenges with the connection's credentials. They are read at challenge
 * time, so later changes apply without reinstalling.
 */
class CredentialAuthenticator extends Authenticator {

	final ImageLoader loader;
	
	CredentialAuthenticator(ImageLoader loader){
		this.loader= loader;
	}
	
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		PasswordAuthentication ret = null;
		ret = new PasswordAuthentication(loader.connection.getCredentials().getCredentials().getUserName(), 
					loader.connection.getCredentials().getCredentials().getPassword().toCharArray());
		return ret;
	}
}
