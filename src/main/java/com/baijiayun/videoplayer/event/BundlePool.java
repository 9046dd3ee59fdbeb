/*
 * Nothing is pooled: every obtain call returns a new Bundle with at most one entry. The int and
 * boolean forms store under "int_data" and "bool_data", the keys ControllerComponent reads back,
 * while the two-argument forms take the key from the caller.
 */
package com.baijiayun.videoplayer.event;

import android.os.Bundle;

import java.io.Serializable;

/** Bundles for player and component events, under the keys the components read. */
public class BundlePool {
    public static Bundle obtain() {
        return new Bundle();
    }

    public static Bundle obtain(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", value);
        return bundle;
    }

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", value);
        return bundle;
    }

    public static Bundle obtain(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle obtain(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }
}
