/*
 * Wraps a single shared StringFog XOR decoder; decrypt passes the value and key straight to it.
 */
package app.tile.config;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringDecryptor {
	public static final StringFogImpl stringFog = new StringFogImpl();

	public static String decrypt(byte[] value, byte[] key) {
		return stringFog.decrypt(value, key);
	}
}
