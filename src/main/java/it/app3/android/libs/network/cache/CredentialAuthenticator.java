package it.app3.android.libs.network.cache;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers authentication challenges from the connection's own host with the connection's
 * credentials; other hosts get none. They are read at challenge time, so later changes apply
 * without reinstalling.
 */
class CredentialAuthenticator extends Authenticator {

	final ImageLoader loader;
	
	CredentialAuthenticator(ImageLoader loader){
		this.loader= loader;
	}
	
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		PasswordAuthentication ret = null;
		if (getRequestingHost() != null && getRequestingHost().equalsIgnoreCase(loader.connection.getHost()))
			ret = new PasswordAuthentication(loader.connection.getCredentials().getCredentials().getUserName(), 
					loader.connection.getCredentials().getCredentials().getPassword().toCharArray());
		return ret;
	}
}
