// Stand-in for the face-check SDK (com.authreal.api): the callback that receives its result JSON.
package com.authreal.api;

public interface OnResultListener {
    void onResult(String json);
}
