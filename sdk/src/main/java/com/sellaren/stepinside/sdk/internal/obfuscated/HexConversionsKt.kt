/*
 * Extension helpers that forward byte-array/hex-string conversion to ByteUtils. toLowerHexString
 * lowercases using the default locale.
 */
@file:JvmName("HexConversionsKt")

package com.sellaren.stepinside.sdk.internal.obfuscated

import java.util.Locale

fun ByteArray.toHexString(): String = ByteUtils.bytesToHexString(this)

fun ByteArray.toLowerHexString(): String = this.toHexString().lowercase(Locale.getDefault())

fun String.toByteArray(): ByteArray = ByteUtils.hexStringToByteArray(this)
