/*
 * Defines SSH RSA algorithm names: the public key format name and an enum of host key algorithms
 * whose wire names convert back to constants.
 */
package ch.ethz.ssh2;

public class Constants {
	
	public static final String SSH_RSA_PUBLIC_KEY_FORMAT = "ssh-rsa"; 
	
	public static enum HOST_KEY_ALGORITHM {
		SSH_RSA("ssh-rsa"),RSA_SHA2_256("rsa-sha2-256"),RSA_SHA2_512("rsa-sha2-512");

		private final String value;

		HOST_KEY_ALGORITHM(String algorithm) {
			this.value = algorithm;
		}

		/**
		 * Scans every constant and returns null, not an exception, when no wire name matches.
		 */
		public static HOST_KEY_ALGORITHM fromValue(String value) {
			for (HOST_KEY_ALGORITHM instance : HOST_KEY_ALGORITHM.values()) {
				if (instance.getValue().equals(value)) {
					return instance;
				}
			}
			return null;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

}
