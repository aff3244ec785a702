/*
 * Holds one calculation history record whose three fields map to the JSON keys calculation, result
 * and time through Gson.
 */
package com.calculator.app.hider.space.calc

import com.google.gson.annotations.SerializedName
import app.tile.config.StringDecryptor

data class HistoryEntry(
    @SerializedName("calculation") val calculation: String,
    @SerializedName("result") val result: String,
    @SerializedName("time") val time: String
) {
    /**
     * Builds the text by putting a decrypted string before each field.
     */
    override fun toString(): String {
        return "${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}$calculation${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}$result${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}$time)"
    }

}
