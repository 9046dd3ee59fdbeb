package com.baijiayun.bjyutils.kt

/**
 * Masks the middle four digits of an 11-digit phone number ("13812345678" -> "138****5678"), so a user
 * named by their phone is not shown in full; other names come back unchanged.
 */
fun getEncodePhoneNumber(name: String?): String? =
    if (name != null && name.length == 11 && name.all { it in '0'..'9' }) name.replaceRange(3, 7, "****") else name
