package com.evmetro.znj.util;

import android.net.Uri;

/**
 * Result of loading an image as a bitmap (or another decoded type).
 */
public interface FrescoBitmapCallback<T> {

    void onSuccess(Uri uri, T result);

    void onFailure(Uri uri, Throwable throwable);

    void onCancel(Uri uri);
}
