package com.baijiayun.livecore.ppt.listener;

import android.util.Log;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;
import com.baijiayun.livecore.PPTStatusListener;

/**
 * No-op adapter for PPTStatusListener, so callers override only the callbacks they need; errors are
 * still logged by default.
 */
public class SimplePPTStatusListener implements PPTStatusListener {
    @Override
    public void onAnimPPTLoadStart() {

    }

    @Override
    public void onAnimPPTLoadFinish() {

    }

    @Override
    public void onPPTViewAttached() {

    }

    /**
     * Only errors produce output here; the other callbacks do nothing unless overridden.
     */
    @Override
    public void onPPTError(LPError error) {
        Log.e("SimplePPTStatusListener", "onPPTError: " + error);
    }

    @Override
    public void onPageChange(LPAnimPPTPageChangeEndModel model, String userNumber) {

    }

    @Override
    public void onH5PageCountChange(String uid, int count) {

    }
}
