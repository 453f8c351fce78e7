/*
 * Stand-in for SmartRefreshLayout's header/footer contract (com.scwang.smartrefresh): a small
 * working replacement written from the app's calls. A view the refresh layout shows while the user
 * pulls (progress 0..1) and while the refresh or load runs.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    View getView();

    /** Theme colours: [0] primary, [1] accent. */
    void setPrimaryColors(int... colors);

    /** How far the pull has gone towards the trigger distance (1 = triggered or running). */
    void onPulling(float progress);
}
