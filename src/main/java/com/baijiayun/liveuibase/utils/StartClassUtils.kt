package com.baijiayun.liveuibase.utils

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom

/** Only the teacher starts the class. */
fun enableStartClass(liveRoom: LiveRoom) = liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
