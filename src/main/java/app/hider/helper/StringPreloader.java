package app.hider.helper;

import app.tile.config.StringDecryptor;

/**
 * Runs the string decoder once; the result is not used.
 */
public class StringPreloader {

    public static void touchDecoder(String inputText) {
        StringDecryptor.decrypt(
            new byte[]{}, 
            new byte[]{}
        );
    }
}
