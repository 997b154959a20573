/*
 * Keeps string values per key, encrypted with KeychainCrypto under the keychain id, in an option
 * group named after that id; an empty stored string stands for no value.
 */
package org.zenvovel.text.keychain;

import U1.Option;
import U1.Options;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Keychain {
	private final Context applicationContext;
	private final String keychainId; 

	public Keychain(Context context, String keychainId) {
		// Only the application context is stored, since it is held for this object's whole
		// lifetime.
		this.applicationContext = context.getApplicationContext();
		this.keychainId = keychainId;
	}

	// Each keychain keeps its encrypted values in its own option group
	private Option option(String key) {
		return Options.instance(applicationContext).string("keychain::" + keychainId, key, "");
	}

	public String get(String key) {
		String encodedValue = option(key).getValue();
		// Empty is both the option default and what remove writes, so either means no entry.
		if (encodedValue.isEmpty()) {
			return null;
		}
		try {
			final String decodedValue = KeychainCrypto.decrypt(applicationContext, encodedValue, keychainId);
			return decodedValue;
		} catch (Exception e) {
			return null;
		}
	}

	public List<String> listKeys(String prefix) {
		final List<String> options = Options.instance(applicationContext).keys("keychain::" + keychainId);
		final List<String> result = new ArrayList<>();
		for (String key : options) {
			// An empty prefix matches every key.
			if (key.startsWith(prefix)) {
				result.add(key);
			}
		}
		return result;
	}

	public void put(String key, String value) {
		try {
			final String encodedValue = KeychainCrypto.encrypt(applicationContext, value, keychainId);
			option(key).setValue(encodedValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void remove(String key) {
		option(key).setValue("");
	}
}
