/*
 * Callbacks from the PPT view: animated-PPT loading, attach, errors, page changes with the user
 * number, and page-count changes.
 */
package com.baijiayun.livecore;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

/** The PPT view's status listener. */
public interface PPTStatusListener {
    void onAnimPPTLoadStart();

    void onAnimPPTLoadFinish();

    void onPPTViewAttached();

    void onPPTError(LPError error);

    void onPageChange(LPAnimPPTPageChangeEndModel model, String userNumber);

    void onH5PageCountChange(String uid, int count);
}
